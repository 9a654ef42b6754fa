/*
 * Click handler bound to one employee that opens the employee's detail page in the web activity,
 * building the address from the server root and the employee's user id.
 */
package com.renrato.superpei.features.main.adapter;

import android.content.Intent;
import android.view.View;

import com.renrato.superpei.features.main.model.Employee;
import com.renrato.superpei.features.person.WebViewActivity;
import com.renrato.superpei.network.NetBase;

/**
 * 打开该员工的详细资料页（与 ChatActivity.clickUser 同一地址）
 */
class ItemClickListener implements View.OnClickListener {

    private final CompanyListAdapter adapter;
    private final Employee employee;

    ItemClickListener(CompanyListAdapter adapter, Employee employee) {
        this.adapter = adapter;
        this.employee = employee;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebViewActivity.class);
        // For a user id of 42 the extra holds whatever getServer returns followed by
        // superpei/details/42, and the web activity reads it under the key "url".
        intent.putExtra("url", NetBase.getServer() + "superpei/details/" + employee.getUserId());
        adapter.context.startActivity(intent);
    }
}
