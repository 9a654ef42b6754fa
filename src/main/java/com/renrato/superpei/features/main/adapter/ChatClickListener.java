/*
 * Opens ChatActivity with the tapped row's Employee as the chat partner.
 * ChatNavigator.saveChatUser stores the icon, phone, nickname, company status, a literal 1 and the
 * user id on the intent before the activity starts.
 */
package com.renrato.superpei.features.main.adapter;

import android.content.Intent;
import android.view.View;

import com.renrato.superpei.features.chat.ChatActivity;
import com.renrato.superpei.features.main.model.Employee;
import com.renrato.superpei.util.ChatNavigator;

/**
 * 与该员工聊天（列表中的都是认证员工）
 */
class ChatClickListener implements View.OnClickListener {

    private final CompanyListAdapter adapter;
    private final Employee employee;

    ChatClickListener(CompanyListAdapter adapter, Employee employee) {
        this.adapter = adapter;
        this.employee = employee;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from, and started on, the adapter's context.
        Intent intent = new Intent(adapter.context, ChatActivity.class);
        // The literal 1 is passed for every employee in this list.
        ChatNavigator.saveChatUser(intent, employee.getUserIcon(), employee.getPhone(),
                employee.getNickname(), employee.getCompanyStatus(), 1, employee.getUserId());
        adapter.context.startActivity(intent);
    }
}
