/*
 * Hosts three swipeable pages under a three-tab header: recommended, hot, and a third page chosen
 * from the stored "sex" value. onCreateView binds the views, builds matching lists of pages,
 * labels and underline views, and hands the pages to a ViewPager. Tapping a tab jumps the pager to
 * that index. Each page change recolors the labels and underlines so that only the selected tab is
 * highlighted. onResume and onPause report this page to MobclickAgent analytics.
 */
package com.renrato.superpei.SuperChallenge.Common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.R;
import com.renrato.superpei.SuperChallenge.BoyFragment;
import com.renrato.superpei.SuperChallenge.GirlFragment;
import com.renrato.superpei.SuperChallenge.HotFragment;
import com.renrato.superpei.SuperChallenge.RecommendFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MainChallengeFragment extends Fragment {
    @Bind(R.id.btn_recommend)
    LinearLayout mRecommendButton;
    @Bind(R.id.btn_hot)
    LinearLayout mHotButton;
    @Bind(R.id.btn_my)
    LinearLayout mMyButton;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    @Bind(R.id.tv_hot)
    TextView tvHot;
    @Bind(R.id.tv_my)
    TextView tvMy;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.line3)
    View line3;
    /**
     * Index i in fragmentList, textList and lineList belongs to the same tab, so the three lists must
     * stay the same length and order.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<TextView> textList;
    private ArrayList<View> lineList;
    private RecommendFragment recommendFragment;
    private HotFragment hotFragment;
    private Fragment sexFragment;
    private BoyFragment boyFragment;
    private GirlFragment girlFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.super_fragment_main, null);
        ButterKnife.bind(this, view);
        // The child fragments live in fields and are created only when null, so a recreated view
        // reuses the same instances. The three lists are rebuilt every time from the newly bound
        // views.
        fragmentList = new ArrayList<>();
        if (hotFragment == null)
            hotFragment = new HotFragment();
        if (recommendFragment == null)
            recommendFragment = new RecommendFragment();
        if (boyFragment == null)
            boyFragment = new BoyFragment();
        if (girlFragment == null)
            girlFragment = new GirlFragment();
        textList = new ArrayList<>();
        lineList = new ArrayList<>();
        textList.add(tvRecommend);
        textList.add(tvHot);
        textList.add(tvMy);
        lineList.add(line1);
        lineList.add(line2);
        lineList.add(line3);
        fragmentList.add(recommendFragment);
        fragmentList.add(hotFragment);
        // A stored value of "0" picks BoyFragment and any other value picks GirlFragment. Either
        // one fills index 2, the page behind the third tab.
        if (DataStoreUtils.getData(getActivity(), "sex").equals("0")) {
            sexFragment = boyFragment;
        } else {
            sexFragment = girlFragment;
        }
        fragmentList.add(sexFragment);
        for (int i = 0; i < fragmentList.size(); i++) {
            Logger.d(String.valueOf(fragmentList.get(i)));
        }
        // A limit of 2 keeps pages up to two positions away from the current one. With three
        // pages, this keeps all of them alive whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        // getChildFragmentManager nests the pages inside this fragment. FragmentPagerAdapter calls
        // getItem only for a position whose fragment is not already attached, and it returns the
        // instances held in fragmentList.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 1 paints tvHot and line2 in main_red. It resets
                // tvRecommend and tvMy to text_grey and line1 and line3 to white.
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (i == position) {
                        textList.get(position).setTextColor(getResources().getColor(R.color.main_red));
                        lineList.get(position).setBackgroundColor(getResources().getColor(R.color.main_red));
                    } else {
                        textList.get(i).setTextColor(getResources().getColor(R.color.text_grey));
                        lineList.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }


    @OnClick(R.id.btn_recommend)
    public void clickRecommendButton() {
        // The button indices 0, 1 and 2 match the order in which pages were added to fragmentList.
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.btn_hot)
    public void clickHotButton() {
        viewPager.setCurrentItem(1);

    }

    @OnClick(R.id.btn_my)
    public void clickMyButton() {
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same name, so the analytics service
        // can pair them into one visit of this page.
        MobclickAgent.onPageStart("MainChallengeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainChallengeFragment");
    }
}
