/*
 * Pages through a conversation's messages 20 at a time, starting on the last page. onCreate loads
 * the conversation named by the "id" extra, computes the page count and fills nowList, the list
 * the ChatHistoryAdapter displays. The arrow handlers change nowPage, refill that same list
 * through moveDataToList and notify the adapter.
 */
package com.renrato.superpei.Chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Chat.Adapter.ChatHistoryAdapter;
import com.renrato.superpei.R;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看聊天记录
 */
public class ChatHistoryActivity extends Activity {

    /**
     * All messages of the conversation; pages are cut from it by index, the last page holding the
     * highest indices.
     */
    private List<EMMessage> messages;

    @Bind(R.id.history_list)
    ListView mHistoryList;
    @Bind(R.id.tv_page)
    TextView mPageText;
    @Bind(R.id.left_button)
    ImageView mLeftButton;
    @Bind(R.id.right_button)
    ImageView mRightButton;

    private EMConversation conversation;
     private ArrayList<EMMessage> nowList;
    private int nowPage;
    private int allPage;
    private ChatHistoryAdapter adapter;

    private final static int PAGE_SIZE = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_hall_history);
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);


        // 获取到与聊天对象的会话
        Intent i = getIntent();
        conversation = EMChatManager.getInstance().getConversation(i.getStringExtra("id"));
        // When the conversation reports more than 20 messages, it loads from the database the
        // messages before the first one held, total minus 20 of them, so that getAllMessages below
        // can include them.
        if (conversation.getAllMsgCount() > 20) {
            conversation.loadMoreGroupMsgFromDB(conversation.getMessage(0).getMsgId(), conversation.getAllMsgCount() - 20);
        }

        messages = conversation.getAllMessages();
        Logger.d("" + messages.size());
        nowList = new ArrayList<>();

        // 45 messages give ceil(45/20) = 3 pages; an empty conversation gives 0, so nowPage is 0
        // and both arrows do nothing.
        allPage = (int) Math.ceil((double) messages.size() / PAGE_SIZE);
        nowPage = allPage;
        mPageText.setText(nowPage + "/" + allPage);
        moveDataToList(allPage, PAGE_SIZE);
        adapter = new ChatHistoryAdapter(nowList, ChatHistoryActivity.this);
        mHistoryList.setAdapter(adapter);

    }

    @OnClick(R.id.btn_back)
    public void clickBackButton() {
        finish();
    }

    @OnClick(R.id.left_button)
    public void clickLeftButton() {
        if (nowPage > 1) {
            nowPage--;
            moveDataToList(nowPage, PAGE_SIZE);
            mPageText.setText(nowPage + "/" + allPage);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.right_button)
    public void clickRightButton() {
        // Also stops paging when the list is empty, because nowPage and allPage are both 0.
        if (nowPage != allPage) {
            nowPage++;
            moveDataToList(nowPage, PAGE_SIZE);
            mPageText.setText(nowPage + "/" + allPage);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Copies page index into nowList, highest index first. With 45 messages and 3 pages, page 3
     * has start 45 and takes messages 44 down to 25, and page 2 has start 25 and takes 24 down to
     * 5. Page 1 gets start 5, which is below 20, so start and number both become 45 % 20 = 5 and
     * it takes 4 down to 0.
     */
    private void moveDataToList(int index, int number) {
        int start = messages.size() - (allPage - index) * number;
        Logger.d("" + start);
        if (start < number) {
            start = messages.size() % number;
            number = messages.size() % number;
        }
        Logger.d(start + "----" + number + "----" + messages.size());
        // Cleared in place rather than replaced, because the adapter holds this list object.
        nowList.clear();
        for (int i = start; i > start - number; i--) {
            nowList.add(messages.get(i - 1));
        }
    }

}
