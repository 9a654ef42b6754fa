/*
 * Shows the description text of a Company. newInstance stores the company in the fragment
 * arguments, and onCreate reads it back. onCreateView then inflates the layout, binds the text
 * view and fills it. Because the company is kept in the arguments, it is restored when the system
 * recreates the fragment.
 */
package com.renrato.superpei.features.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrato.superpei.R;
import com.renrato.superpei.features.main.model.Company;

public class CompanyIntrFragment extends Fragment {


    private Company company;

    public static CompanyIntrFragment newInstance(Company company) {
        CompanyIntrFragment fragment = new CompanyIntrFragment();
        Bundle args = new Bundle();
        args.putParcelable("company", company);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which relies on company being set, and a fragment built
        // without newInstance has no arguments to read here.
        company = (Company) getArguments().get("company");

    }

    @Bind(R.id.introText)
    TextView mIntroText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view is returned unattached and the fragment manager
        // adds it to its container.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_company_intr, null);
        ButterKnife.bind(this, v);
        mIntroText.setText(company.getDescription());
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
