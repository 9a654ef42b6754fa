/*
 * One-to-one chat screen with a single peer, identified by the phone extra. onCreate binds the
 * views, subscribes to the event bus and sets up emoji input, then reads the peer details and the
 * stored conversation and shows its history. Outgoing text and image messages both pass through
 * sendMessage. sendMessage appends each one to the list that backs the adapter, hands it to the
 * chat manager and upserts a per-peer summary row in Realm. Event-bus handlers run on the main
 * thread: they append incoming messages from this peer, resend messages for this peer, and send
 * images picked for this chat.
 */
package com.renrato.superpei.features.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.renrato.superpei.R;
import com.renrato.superpei.event.ImageSendEvent;
import com.renrato.superpei.event.MessageSentEvent;
import com.renrato.superpei.event.ResendMessageEvent;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.database.Chat;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.chat.adapter.ChatAdapter;
import com.renrato.superpei.features.person.WebViewActivity;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.ImagePicker;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class ChatActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @Bind(R.id.editText)
    EmojiconEditText mEditText;
    @Bind(R.id.emojicons)
    FrameLayout mEmojiLayout;
    @Bind(R.id.back)
    ImageView mBackButton;
    @Bind(R.id.send)
    TextView mSendButton;
    @Bind(R.id.list)
    SuperRecyclerView mListView;
    @Bind(R.id.portrait)
    SimpleDraweeView portrait;
    @Bind(R.id.friend_name)
    TextView nickname;
    @Bind(R.id.more)
    ImageView mMoreButton;
    @Bind(R.id.title)
    LinearLayout mTitleLinear;

    InputMethodManager inputMethodManager;
    /**
     * Same list instance the adapter displays, so every add must be followed by a notify call on
     * chatAdapter to keep the screen in step.
     */
    ArrayList<EMMessage> messages;
    ChatAdapter chatAdapter;
    /**
     * Stored conversation for the peer's phone; it is null until initData runs.
     */
    EMConversation conversation;
    /**
     * phone is the peer key used for the conversation, the receipt, the incoming-message filter
     * and the picker tag; userId feeds the profile link and the summary row.
     */
    private String phone, userId;


    /**
     * Precondition: initData must already have created messages, chatAdapter and conversation.
     */
    private void loadMessages() {
        conversation.markAllMessagesAsRead();
        final List<EMMessage> msgs = conversation.getAllMessages();
        messages.addAll(msgs);
        chatAdapter.notifyDataSetChanged();
        // The refresh listener is attached only after the initial history has been copied in.
        mListView.setRefreshListener(new RefreshListener(this));
        // Jumps to the newest message; with 12 messages that is position 11.
        mListView.getRecyclerView().scrollToPosition(messages.size() - 1);
    }


    /**
     * Shared by typed text and picked images, and the text field is cleared in both cases.
     */
    private void sendMessage(EMMessage message) {
        mEditText.setText("");
        message.setReceipt(phone);
        // These attributes carry the current user's nickname, avatar, auth and user id along with
        // the message.
        message.setAttribute("nickname", UserAction.getUser().getNickname());
        message.setAttribute("avatar", UserAction.getUser().getUserIcon());
        message.setAttribute("auth", UserAction.getAuth());
        message.setAttribute("userId", UserAction.getUser().getUserId());
        message.setAttribute("info", " ");
        conversation.addMessage(message);
        messages.add(message);
        // indexOf returns the first matching position; for a message just added this is the last
        // index, e.g. 7 after adding to a list of 7. SendCallback is given that index to refer
        // back to this row.
        int index = messages.indexOf(message);
        chatAdapter.notifyItemInserted(index);
        mListView.getRecyclerView().scrollToPosition(messages.size() - 1);
        // The row is inserted and shown before sending starts, so the message appears before
        // SendCallback reports the outcome.
        EMChatManager.getInstance().sendMessage(message, new SendCallback(this, index));

        // Store the latest message as the local conversation summary
        Realm realm = Realm.getDefaultInstance();
        // Summary rows are keyed by owner (the current user's phone) and you (the recipient); only
        // the first match is read or updated.
        RealmQuery<Chat> query = RealmQuery.createQuery(realm, Chat.class);
        query.equalTo("owner", UserAction.getUser().getPhone());
        query.equalTo("you", message.getTo());
        // Converts the message time from milliseconds to a date-time in the device's zone; only
        // the day part, as yyyy-MM-dd, is stored.
        LocalDateTime dateTime = new LocalDateTime(message.getMsgTime(), DateTimeZone.getDefault());
        Chat chat = query.findFirst();
        realm.beginTransaction();
        // No summary exists yet for this pair, so a new row takes the peer's auth, info, avatar
        // and nickname from the launching intent, using 0 and "" when auth or info are missing.
        if (chat == null) {
            Chat chatNew = realm.createObject(Chat.class);
            chatNew.setMessageId(message.getMsgId());
            chatNew.setTime(dateTime.toString("yyyy-MM-dd"));
            chatNew.setYou(message.getTo());
            chatNew.setOwner(UserAction.getUser().getPhone());
            String body;
            // The stored body is the text itself for text messages and a fixed label for images;
            // any other type gets a second fixed label.
            switch (message.getType()) {
                case TXT:
                    body = ((TextMessageBody) message.getBody()).getMessage();
                    break;
                case IMAGE:
                    body = "图片";
                    break;
                default:
                    body = "此消息此版本不支持";
            }
            chatNew.setBody(body);
            chatNew.setAuth(getIntent().getIntExtra("auth", 0));
            chatNew.setInfo(getIntent().getStringExtra("info") != null ? getIntent().getStringExtra("info") : "");
            chatNew.setAvatar(getIntent().getStringExtra("avatar"));
            chatNew.setNickname(getIntent().getStringExtra("nickname"));
            chatNew.setUserId(userId);
            realm.copyToRealm(chatNew);
        } else {
            // For an existing row, only the message id, date and body change; the peer's profile
            // fields keep their first stored values.
            chat.setMessageId(message.getMsgId());
            chat.setTime(dateTime.toString("yyyy-MM-dd"));
            String body;
            switch (message.getType()) {
                case TXT:
                    body = ((TextMessageBody) message.getBody()).getMessage();
                    break;
                case IMAGE:
                    body = "图片";
                    break;
                default:
                    body = "此消息此版本不支持";
            }
            chat.setBody(body);
        }
        // The Realm instance is opened and closed once per send, after the write commits.
        realm.commitTransaction();
        realm.close();
        // Posted only after the summary write has been committed.
        EventBus.getDefault().post(new MessageSentEvent(message));
    }


    /**
     * Must run after ButterKnife.bind, because it writes to nickname and portrait, and before
     * loadMessages.
     */
    private void initData() {
        Intent intent = this.getIntent();
        nickname.setText(intent.getStringExtra("nickname"));
        portrait.setImageURI(Uri.parse(intent.getStringExtra("avatar")));
        phone = intent.getStringExtra("phone");
        userId = intent.getStringExtra("userId");
        messages = new ArrayList<>();
        chatAdapter = new ChatAdapter(messages, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(chatAdapter);
        // The conversation is looked up by the peer's phone, the same key that sendMessage uses as
        // the receipt.
        conversation = EMChatManager.getInstance().getConversation(phone);
    }

    /**
     * The emoji grid is placed into the emojicons container but starts hidden; EditTouchListener
     * is given this activity.
     */
    private void initInput() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, new EmojiconGridFragment()).commit();
        mEmojiLayout.setVisibility(View.GONE);
        mEditText.setOnTouchListener(new EditTouchListener(this));
    }


    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji fragment callbacks route backspace and emoji input into mEditText.
        EmojiconsFragment.backspace(mEditText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEditText, emojicon);
    }


    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.send)
    public void clickSend() {
        // TextUtils.isEmpty rejects only null or zero-length text, so a message made only of
        // spaces is still sent.
        if (!TextUtils.isEmpty(mEditText.getText())) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            TextMessageBody body = new TextMessageBody(mEditText.getText().toString());
            message.addBody(body);
            sendMessage(message);
        }
    }


    @OnClick({R.id.friend_name, R.id.portrait})
    public void clickUser() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The profile URL is the server base plus "superpei/details/" and the peer's userId; for
        // example, userId 42 gives base + "superpei/details/42".
        intent.putExtra("url", NetBase.getServer() + "superpei/details/" + userId);
        startActivity(intent);
    }

    @OnClick(R.id.more)
    public void clickImage() {
        // The tag "chat" + phone is what SendImgBus matches, so only this chat's picker result
        // sends an image here.
        ImagePicker.pick(ChatActivity.this, 2, "chat" + phone);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EMMessageBus(EMNotifierEvent event) {
        // Live and offline deliveries (a list of messages) are handled the same way. Messages from
        // other peers are ignored here.
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage ||
                event.getEvent() == EMNotifierEvent.Event.EventOfflineMessage) {
            // Offline events carry a list and live events carry a single message; wrapping the
            // single message lets one loop handle both.
            List<EMMessage> delivered = event.getEvent() == EMNotifierEvent.Event.EventOfflineMessage
                    ? (List<EMMessage>) event.getData() : Collections.singletonList((EMMessage) event.getData());
            for (EMMessage message : delivered) {
                if (message.getFrom().equals(phone)) {
                    messages.add(message);
                    // Each message is appended at the end, so the inserted position is size - 1,
                    // e.g. 5 once the list has grown to 6.
                    chatAdapter.notifyItemInserted(messages.size() - 1);
                    mListView.getRecyclerView().scrollToPosition(messages.size() - 1);
                    conversation.markMessageAsRead(message.getMsgId());
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AgainMessageBus(final ResendMessageEvent event) {
        // Resends only messages for this screen's peer; the message is not appended to the list
        // again, and ResendCallback receives the whole event.
        if (event.phone.equals(phone)) {
            EMChatManager.getInstance().sendMessage(event.message, new ResendCallback(this, event));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendImgBus(ImageSendEvent sendEvent) {
        if (sendEvent.tag.equals("chat" + phone)) {
            // Only the first picked path is used, and it is sent as one image message.
            String path = sendEvent.paths.get(0);
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
            ImageMessageBody body = new ImageMessageBody(new File(path));
            message.addBody(body);
            sendMessage(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The views must be bound before initInput and initData touch them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initInput();
        initData();
        // loadMessages depends on the list, adapter and conversation that initData creates.
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, and unregistering stops the bus handlers that use
        // them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
