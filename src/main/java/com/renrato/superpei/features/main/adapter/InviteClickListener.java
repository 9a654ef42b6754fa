/*
 * Click handler bound to one employee; it opens an invitation to that employee through the owning
 * adapter's context, passing the employee's user id.
 */
package com.renrato.superpei.features.main.adapter;

import android.view.View;

import com.renrato.superpei.features.main.model.Employee;
import com.renrato.superpei.util.ChatNavigator;

/**
 * 约见该员工
 */
class InviteClickListener implements View.OnClickListener {

    private final CompanyListAdapter adapter;
    private final Employee employee;

    InviteClickListener(CompanyListAdapter adapter, Employee employee) {
        this.adapter = adapter;
        this.employee = employee;
    }

    @Override
    public void onClick(View v) {
        ChatNavigator.startInvite(adapter.context, employee.getUserId());
    }
}
