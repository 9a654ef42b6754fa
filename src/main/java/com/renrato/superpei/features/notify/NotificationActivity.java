/*
 * Hosts the notification screens as tabs over a ViewPager and shows a count badge on the second
 * tab. onCreate binds the views, registers on the EventBus, attaches NotificationPagerAdapter,
 * links the tabs to the pager, then puts a custom badge view on tab index 1. AppointmentBus later
 * sets and shows that badge from each AppointmentEvent.
 */
package com.renrato.superpei.features.notify;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.event.AppointmentEvent;
import com.renrato.superpei.features.notify.adapter.NotificationPagerAdapter;
import com.renrato.superpei.util.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationActivity extends BaseActivity {
    private NotificationPagerAdapter pagerAdapter;

    @Bind(R.id.tabs) TabLayout tabLayout;
    @Bind(R.id.view_pager) ViewPager viewPager;
    @Bind(R.id.back_button) ImageView mBackButton;
    BadgeView badgeView;
    TextView badgeText;

    /**
     * Runs on the main thread because it updates a view, and it depends on badgeView having been
     * set in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppointmentBus(AppointmentEvent event) {
        badgeView.setBadgeCount(event.count);
        badgeView.show();
    }

    @OnClick(R.id.back_button)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter =
                new NotificationPagerAdapter(fragmentManager);

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages, so getTabAt(1) below needs
        // at least two pages.
        tabLayout.setupWithViewPager(viewPager);

        // the second tab shows a badge with a count
        View view = LayoutInflater.from(this).inflate(R.layout.view_notify_tab_badge, null);
        badgeView = (BadgeView)view.findViewById(R.id.badge_view);
        badgeText = (TextView) view.findViewById(R.id.badge_text);
        tabLayout.getTabAt(1).setCustomView(view);

        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the register in onCreate, so the bus stops calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
