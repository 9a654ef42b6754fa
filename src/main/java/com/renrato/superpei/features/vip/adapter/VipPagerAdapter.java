/*
 * Supplies the two tabs of the membership pager. Position 0 is a small fragment whose centered
 * text opens the purchase activity, and any other position yields the invite code fragment. Titles
 * follow the same split, and getCount fixes the pager at two pages.
 */
package com.renrato.superpei.features.vip.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrato.superpei.features.vip.BuyVipActivity;
import com.renrato.superpei.features.vip.VipInviteFragment;

/**
 * 会员页的两个标签：0 开通会员（进入 BuyVipActivity），1 邀请码
 */
public class VipPagerAdapter extends FragmentPagerAdapter {

    public VipPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
        // creating a new instance on each call is expected.
        return position == 0 ? new BuyVipFragment() : new VipInviteFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "开通会员" : "邀请码";
    }

    /**
     * 开通会员页：点击进入购买
     */
    public static class BuyVipFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A plain TextView serves as the button, so this page needs no layout resource.
            TextView button = new TextView(getActivity());
            button.setText("开通会员");
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), BuyVipActivity.class));
                }
            });
            return button;
        }
    }
}
