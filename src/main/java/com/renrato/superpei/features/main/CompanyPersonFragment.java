/*
 * Lists a company's employees page by page. onCreateView sets up the list with a new, empty
 * employees list and a CompanyListAdapter, attaches refresh and load-more listeners, and requests
 * the first page. loadFirstPage and loadNextPage build the same query from the company name, page
 * and pageSize. They differ only in how page moves and in which callback receives the result. Both
 * deliver their result on the main thread.
 */
package com.renrato.superpei.features.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.renrato.superpei.R;
import com.renrato.superpei.features.main.adapter.CompanyListAdapter;
import com.renrato.superpei.features.main.api.CompanyService;
import com.renrato.superpei.features.main.model.Company;
import com.renrato.superpei.features.main.model.Employee;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompanyPersonFragment extends Fragment {


    private Company company;

    public static CompanyPersonFragment newInstance(Company company) {
        CompanyPersonFragment fragment = new CompanyPersonFragment();
        Bundle args = new Bundle();
        args.putParcelable("company", company);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because the first page request reads the company name.
        company = getArguments().getParcelable("company");
    }

    @Bind(R.id.list)
    SuperRecyclerView mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_company_person, null);
        ButterKnife.bind(this, v);
        // employees and adapter are rebuilt each time the view is created, so a recreated view
        // starts from an empty list.
        employees = new ArrayList<>();
        adapter = new CompanyListAdapter(employees, getActivity());
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mList.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, R.color.divider));
        mList.setRefreshListener(new RefreshListener(this));
        mList.setOnMoreListener(new LoadMoreListener(this));
        // Runs on every view creation, so a rebuilt view fetches page 0 again.
        loadFirstPage();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    CompanyListAdapter adapter;
    ArrayList<Employee> employees;

    /**
     * Page index sent with each request. loadFirstPage resets it to 0 and loadNextPage raises it
     * by one before sending, so a first load followed by two more sends 0, 1 and then 2.
     */
    int page = 0;

    /**
     * Fixed at 10 and sent as pageSize with every request.
     */
    private int pageSize = 10;

    final void loadFirstPage() {
        // Resetting to 0 means later loadNextPage calls count up from the first page again.
        page = 0;
        // The company is identified only by its name, and NetBase.getUrl turns this map into the
        // argument that getCompanyEmployees takes.
        Map<String, Object> data = new HashMap();
        data.put("company", company.getCompanyName());
        data.put("page", page);
        data.put("pageSize", pageSize);
        // The request runs on the RxJava IO scheduler and its result is delivered on the Android
        // main thread, so the callback can update the list views.
        NetBase.getInstance().create(CompanyService.class)
                .getCompanyEmployees(NetBase.getUrl(data))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FirstPageCallback(this));
    }

    final void loadNextPage() {
        // Incremented before the map is built, so the request carries the new number, which is 1
        // right after the first page.
        page++;
        Map<String, Object> data = new HashMap();
        data.put("company", company.getCompanyName());
        data.put("page", page);
        data.put("pageSize", pageSize);
        NetBase.getInstance().create(CompanyService.class)
                .getCompanyEmployees(NetBase.getUrl(data))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NextPageCallback(this));
    }
}
