/*
 * Lists the current user's one-to-one conversations stored in Realm, newest first, and moves a
 * conversation to the top when a message is sent or received. onCreateView loads every Chat owned
 * by the user's phone, sorted by time descending, into chats, which is the list ChatListAdapter
 * draws. Both bus handlers lead to handleNewMessage. It either rewrites a listed Chat inside a
 * Realm transaction or, when the other party is not listed yet, looks that Chat up in Realm and
 * puts it first. Messages whose chat type is not Chat are ignored.
 */
package com.renrato.superpei.features.notify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.renrato.superpei.R;
import com.renrato.superpei.database.Chat;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.event.MessageSentEvent;
import com.renrato.superpei.features.notify.adapter.ChatListAdapter;
import com.renrato.superpei.view.DividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDateTime;

public class ChatFragment extends Fragment {

    /**
     * The adapter draws this same list, so order here is display order and index 0 is the top row.
     */
    private ArrayList<Chat> chats = new ArrayList<>();
    private ChatListAdapter adapter;

    @Bind(R.id.list) SuperRecyclerView mChatList;

    /**
     * Reacts only to new-message notifications and drops other notifier events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EMMessageBus(EMNotifierEvent event) {
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
            EMMessage emMessage = (EMMessage) event.getData();
            handleNewMessage(emMessage);
        }
    }


    /**
     * Messages this user sends take the same path, so a reply also lifts its conversation to the
     * top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendMessageBus(MessageSentEvent event) {
        handleNewMessage(event.message);
    }

    private void handleNewMessage(EMMessage emMessage) {
        if (emMessage.getChatType() ==  EMMessage.ChatType.Chat) {
            // the other party of the conversation
            String otherUser = emMessage.direct == EMMessage.Direct.SEND ? emMessage.getTo() : emMessage.getFrom();
            for (int i = 0; i < chats.size(); i++) {
                // Conversations are matched on the other party's id held in you, and the first
                // match wins.
                if (chats.get(i).getYou().equals(otherUser)) {
                    // update the conversation and move it to the top
                    Chat chat = chats.remove(i);

                    // Only the day part of the message time is kept, so two messages from the same
                    // day store equal time values.
                    String date = new LocalDateTime(emMessage.getMsgTime()).toString("yyyy-MM-dd");
                    Realm realm = Realm.getDefaultInstance();
                    // Setters on a managed Realm object must run inside a write transaction, so
                    // every setter below sits between this begin and the commit.
                    realm.beginTransaction();
                    chat.setTime(date);
                    String body;
                    // Text messages show their own text, while images and all other types get
                    // fixed placeholder texts.
                    switch (emMessage.getType()) {
                        case TXT:
                            body = ((TextMessageBody) emMessage.getBody()).getMessage();
                            break;
                        case IMAGE:
                            body = "图片";
                            break;
                        default:
                            body = "此消息此版本不支持";
                    }
                    chat.setBody(body);
                    chat.setMessageId(emMessage.getMsgId());

                    // Sender details are refreshed only from received messages. Missing attributes
                    // fall back to defaults, such as the bundled default avatar and auth 0.
                    if (emMessage.direct == EMMessage.Direct.RECEIVE) {
                        chat.setNickname(emMessage.getStringAttribute("nickname", "匿名"));
                        chat.setAvatar(emMessage.getStringAttribute("avatar", "res:///" + R.mipmap.default_avatar));
                        chat.setInfo(emMessage.getStringAttribute("info", ""));
                        chat.setAuth(emMessage.getIntAttribute("auth", 0));
                        chat.setUserId(emMessage.getStringAttribute("userId", ""));
                    }

                    realm.commitTransaction();
                    realm.close();
                    // Putting the Chat back at index 0 after the removal above moves it to the
                    // top. A full redraw is used because two positions change.
                    chats.add(0, chat);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }

            // The party is not listed yet, so this looks for a stored Chat with this owner and
            // this other party; if there is none, nothing is shown. Each equalTo narrows the same
            // query object, so ignoring its return value loses no condition.
            RealmQuery<Chat> res = RealmQuery.createQuery(Realm.getDefaultInstance(),
                    Chat.class);
            res.equalTo("owner", UserAction.getUser().getPhone());
            if (emMessage.direct == EMMessage.Direct.SEND) {
                res.equalTo("you", emMessage.getTo());
            }else {
                res.equalTo("you", emMessage.getFrom());
            }
            if (res.findFirst() != null) {
                chats.add(0, res.findFirst());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_notify_chat, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Selects every conversation owned by the current user, keyed by phone; the same query is
        // reused below for the count check and the sorted fetch.
        RealmQuery<Chat> res = RealmQuery.createQuery(Realm.getDefaultInstance(),
                Chat.class);
        res.equalTo("owner", UserAction.getUser().getPhone());
        com.orhanobut.logger.Logger.d(res.findAll().size() + "个");

        adapter = new ChatListAdapter(chats, getActivity());
        mChatList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mChatList.setAdapter(adapter);
        mChatList.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, R.color.divider));
        // The stored conversations replace the kept list, sorted by time, newest first.
        chats.clear();
        // When nothing is stored, the list stays empty and the adapter is not notified.
        if (res.findAll().size() != 0) {
            chats.addAll(res.findAllSorted("time", Sort.DESCENDING));
            adapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
