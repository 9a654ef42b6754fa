/*
 * Supplies the company page's two tabs from the one Company given at construction. Position 0
 * builds the introduction fragment, and any other position builds the verified-employee fragment.
 * The titles follow the same split.
 */
package com.renrato.superpei.features.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renrato.superpei.features.main.CompanyIntrFragment;
import com.renrato.superpei.features.main.CompanyPersonFragment;
import com.renrato.superpei.features.main.model.Company;

/**
 * 公司页两个标签：公司介绍、认证员工
 */
public class CompanyPagerAdapter extends FragmentPagerAdapter {

    private Company company;

    public CompanyPagerAdapter(FragmentManager fm, Company company) {
        super(fm);
        this.company = company;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 2, so only positions 0 and 1 reach this point, and both hand the same
        // Company to their fragment.
        return position == 0 ? CompanyIntrFragment.newInstance(company)
                : CompanyPersonFragment.newInstance(company);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "公司介绍" : "认证员工";
    }
}
