/*
 * Subscriber for the first page of employees in CompanyPersonFragment. It replaces the list with
 * that page and stops the pull-to-refresh spinner.
 */
package com.renrato.superpei.features.main;

import com.renrato.superpei.features.main.repo.EmployeesRepo;

import rx.Subscriber;

/**
 * 第一页员工：替换列表并结束下拉刷新
 */
class FirstPageCallback extends Subscriber<EmployeesRepo> {

    private final CompanyPersonFragment fragment;

    FirstPageCallback(CompanyPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // On a network error the old rows stay and only the spinner stops.
        fragment.mList.setRefreshing(false);
    }

    @Override
    public void onNext(EmployeesRepo repo) {
        // The list is cleared before the reply is checked, so a failed or empty page leaves an
        // empty list.
        fragment.employees.clear();
        if (repo.getCode() == 0 && repo.getData() != null && repo.getData().getEmployees() != null) {
            fragment.employees.addAll(repo.getData().getEmployees());
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.mList.setRefreshing(false);
    }
}
