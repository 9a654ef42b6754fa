/*
 * Hosts a tabbed pager of VIP pages supplied by VipPagerAdapter, with the tabs mirrored from the
 * pager by setupWithViewPager. An intent extra "page" equal to "invite" opens the second tab; any
 * other value keeps the first. Views are bound in onCreate and unbound in onDestroy.
 */
package com.renrato.superpei.features.vip;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.features.vip.adapter.VipPagerAdapter;

public class VipActivity extends BaseActivity {
    private VipPagerAdapter pagerAdapter;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.mBackButton)
    ImageView mBackButton;

    @OnClick(R.id.mBackButton)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new VipPagerAdapter(fm);
        viewPager.setAdapter(pagerAdapter);
        // Tabs exist only after this call, so getTabAt(1) below must come after it.
        tabLayout.setupWithViewPager(viewPager);
        if (getIntent().hasExtra("page")) {
            switch (getIntent().getStringExtra("page")) {
                case "invite":
                    // Index 1 is the adapter's second page, and selecting its tab also moves the
                    // pager.
                    tabLayout.getTabAt(1).select();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
