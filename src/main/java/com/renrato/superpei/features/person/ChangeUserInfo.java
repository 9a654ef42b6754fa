/*
 * Builds the profile screen entirely in code: a bar with back, title and save, then tabs over a
 * two-page pager. The activity never calls its pages directly. It learns of edits only through
 * AlreadyChangedUserEvent on the EventBus, and it asks for a save only by posting FinishEvent. The
 * changed flag is the state shared by the event handler, the save button and leave().
 */
package com.renrato.superpei.features.person;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.event.AlreadyChangedUserEvent;
import com.renrato.superpei.event.FinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改资料(ChangeUserInfoFragment)和认证(UserAuthFragment)两页，extra page=auth 时打开认证页。
 * 资料有改动时显示“保存”；保存或带着改动离开都发出 FinishEvent，保存成功后页面关闭（再按返回则不保存离开）。
 */
public class ChangeUserInfo extends BaseActivity {

    /**
     * Set INVISIBLE rather than GONE, so it keeps its width and the weighted title does not shift
     * when it appears.
     */
    TextView mSaveButton;
    /**
     * Set from each change event and cleared only by leave().
     */
    boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 12dp converted to pixels; at density 2.0 this is 24px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        TextView title = new TextView(this);
        title.setText("个人资料");
        title.setGravity(Gravity.CENTER);
        mSaveButton = new TextView(this);
        mSaveButton.setText("保存");
        mSaveButton.setPadding(pad, pad, pad, pad);
        mSaveButton.setVisibility(View.INVISIBLE);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a save request without clearing changed, so a later back press posts
                // another one.
                EventBus.getDefault().post(new FinishEvent());
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mSaveButton);

        TabLayout tabLayout = new TabLayout(this);
        ViewPager viewPager = new ViewPager(this);
        // FragmentPagerAdapter needs the pager to have an id, because it builds its fragment tags
        // from it.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the fragment manager holds no fragment for that position yet,
                // so a fragment restored after recreation is reused rather than replaced.
                return position == 0 ? new ChangeUserInfoFragment() : new UserAuthFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "资料" : "认证";
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(tabLayout);
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Registered only after the save button exists, since the handler writes to it.
        EventBus.getDefault().register(this);

        // Opens the auth page when launched with page=auth. Any other value, or none, stays on the
        // first page.
        if ("auth".equals(getIntent().getStringExtra("page"))) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * MAIN mode because the handler changes view visibility, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangedUserBus(AlreadyChangedUserEvent event) {
        changed = event.changed;
        mSaveButton.setVisibility(changed ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    /**
     * Clearing changed before posting means a second press, if the page is still open, finishes
     * without another save request.
     */
    void leave() {
        if (changed) {
            changed = false;
            EventBus.getDefault().post(new FinishEvent());
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
