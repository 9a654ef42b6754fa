/*
 * Shows one company. It reads a Company from the launching intent and puts its icon and name in a
 * header. Below that, a tabbed pager built by CompanyPagerAdapter from the same company fills the
 * screen. The tab layout takes its tabs from the pager's adapter, and the back view closes the
 * screen.
 */
package com.renrato.superpei.features.main;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.features.main.adapter.CompanyPagerAdapter;
import com.renrato.superpei.features.main.model.Company;

public class CompanyActivity extends BaseActivity {

    @Bind(R.id.tab)
    TabLayout mTab;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private CompanyPagerAdapter adapter;
    @Bind(R.id.companyIcon)
    SimpleDraweeView mCompanyIcon;
    @Bind(R.id.companyText)
    TextView mCompanyText;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout, and every @Bind field is null before it.
        ButterKnife.bind(this);
        // The launching intent must carry a parcelable Company under the key "company", because
        // every following line dereferences it.
        Company company = getIntent().getParcelableExtra("company");
        // The icon value is parsed as a URI string and handed to the Fresco view to load.
        mCompanyIcon.setImageURI(Uri.parse(company.getCompanyIcon()));
        mCompanyText.setText(company.getCompanyName());
        FragmentManager fm = getSupportFragmentManager();
        adapter = new CompanyPagerAdapter(fm, company);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so that the tab layout can build one tab per adapter page.
        mTab.setupWithViewPager(mViewPager);
        // The title is the company name followed by a fixed label.
        mTitle.setText(company.getCompanyName() + " 认证员工");
    }
}
