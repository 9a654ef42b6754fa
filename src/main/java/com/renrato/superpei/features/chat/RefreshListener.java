/*
 * Pull-to-refresh handler for the chat list. It loads up to 20 older messages from the local store
 * and keeps the previously first message in view.
 */
package com.renrato.superpei.features.chat;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉加载更早的 20 条聊天记录
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ChatActivity activity;

    RefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.messages.isEmpty()) {
            int before = activity.messages.size();
            // The id of the oldest shown message is the cursor for loading earlier messages.
            activity.conversation.loadMoreMsgFromDB(activity.messages.get(0).getMsgId(), 20);
            // The list is rebuilt from the conversation so the older messages come in front.
            activity.messages.clear();
            activity.messages.addAll(activity.conversation.getAllMessages());
            activity.chatAdapter.notifyDataSetChanged();
            // The new size minus the old size is the old first message's new index; for example,
            // 15 shown plus 20 loaded gives 35 - 15 = 20.
            activity.mListView.getRecyclerView().scrollToPosition(activity.messages.size() - before);
        }
        // The spinner is stopped even when the list was empty and nothing loaded.
        activity.mListView.setRefreshing(false);
    }
}
