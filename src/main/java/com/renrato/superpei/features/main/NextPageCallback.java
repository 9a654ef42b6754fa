/*
 * Subscriber for a following page of employees. A valid page is appended to
 * CompanyPersonFragment.employees. The load-more spinner is hidden whether the page was valid,
 * empty or failed.
 */
package com.renrato.superpei.features.main;

import com.renrato.superpei.features.main.repo.EmployeesRepo;

import rx.Subscriber;

/**
 * 下一页员工：追加到列表并收起加载更多
 */
class NextPageCallback extends Subscriber<EmployeesRepo> {

    private final CompanyPersonFragment fragment;

    NextPageCallback(CompanyPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        fragment.mList.hideMoreProgress();
    }

    @Override
    public void onNext(EmployeesRepo repo) {
        // Unlike the first page, nothing is cleared here, so a bad reply keeps the existing rows.
        if (repo.getCode() == 0 && repo.getData() != null && repo.getData().getEmployees() != null) {
            fragment.employees.addAll(repo.getData().getEmployees());
        }
        // The adapter is notified even when nothing was added.
        fragment.adapter.notifyDataSetChanged();
        fragment.mList.hideMoreProgress();
    }
}
