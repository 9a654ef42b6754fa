/*
 * One-to-one chat screen, built on the EaseMob chat SDK, for the matched user described by the
 * MatchObj passed in the intent. onResume calls refreshUI, which fetches the conversation, fills
 * mItemList with the newest twenty messages and starts the header countdown. Pull-to-refresh
 * prepends older messages and loads them from the local database once the in-memory list is used
 * up. Sent text or images and received SDK events all add ChatItems, then post to the handler,
 * which refreshes the adapter on the main thread. The time-layout dialog shows the remaining time
 * and sends apply or interrupt requests to the app server.
 */
package com.renrato.superpei.Chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.renrato.superpei.Chat.Adapter.ChatSingleAdapter;
import com.renrato.superpei.Chat.Model.ChatItem;
import com.renrato.superpei.Chat.Model.ChatSingleFlag;
import com.renrato.superpei.Common.Event.ChatClickTimeLayout;
import com.renrato.superpei.Common.Event.ChatClickUserLayout;
import com.renrato.superpei.Common.PhotoUtils.PickOrTakeImageActivity;
import com.renrato.superpei.Common.Utils.Config;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.Match.Model.MatchObj;
import com.renrato.superpei.R;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the emoji grid and backspace callbacks so the emoji panel can edit mEditText.
 * EMEventListener lets the chat SDK deliver message events to onEvent.
 */
public class ChatSingleActivity extends FragmentActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EMEventListener {

    /**
     * These fields are assigned by the generated binder during onCreate and stay null before that
     * call.
     */
    @Bind(R.id.input_edit)
    EmojiconEditText mEditText;
    @Bind(R.id.emoji_layout)
    FrameLayout mEmojiLayout;
    @Bind(R.id.btn_back)
    ImageView mBackButton;
    @Bind(R.id.btn_send)
    TextView mSendButton;
    @Bind(R.id.list_view)
    PullToRefreshListView mListView;
    @Bind(R.id.iconUrl)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.height)
    TextView height;
    @Bind(R.id.xingzuo)
    TextView xingzuo;
    @Bind(R.id.btn_more_menu)
    ImageView mMoreButton;
    @Bind(R.id.top_layout)
    LinearLayout mTitleLinear;
    @Bind(R.id.user_layout)
    LinearLayout mUserLayout;
    @Bind(R.id.time_layout)
    LinearLayout mTimeLayout;

    /**
     * Backing list shared with the adapter, ordered oldest first. Older history is inserted at the
     * front, while sent and received messages are appended at the end. Each change is followed by
     * notifyDataSetChanged, either directly or through the handler.
     */
    private ArrayList<ChatItem> mItemList;
    /**
     * Assigned in onCreate after the touch listener is installed, which is still before any touch
     * can reach that listener.
     */
    private InputMethodManager imm;//输入法管理器

    private ChatSingleAdapter adapter;
    private MatchObj matchObj;
    /**
     * Stays null until refreshUI runs from onResume. Paging, text sending and image sending all
     * read it.
     */
    private EMConversation conversation;
    /**
     * Header countdown created by timeDown. onPause cancels it, and each onResume creates a new
     * one through refreshUI.
     */
    private CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_single);
        PushAgent.getInstance(this).onAppStart();
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // matchObj supplies the peer's chat id, server user id, name, avatar and deadline used
        // throughout the activity. Its only source is the "model" extra.
        matchObj = getIntent().getParcelableExtra("model");
        // The emoji grid is placed in emoji_layout once and starts hidden. The touch listener
        // below toggles the visibility of that container.
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_layout, new EmojiconGridFragment()).commit();
        mEmojiLayout.setVisibility(View.GONE);
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                //--------设置drawableRight点击事件Begin------
                //--1.获得右侧的drawable
                final int DRAWABLE_RIGHT = 2;
                // getCompoundDrawables returns left, top, right and bottom in that order, so index
                // 2 is the right-hand icon drawn inside the input.
                Drawable rightDrawable = mEditText.getCompoundDrawables()[DRAWABLE_RIGHT];
                //--2.判断抬起时点击的点是否落在右侧drawable上
                if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // The right icon occupies the last intrinsicWidth pixels before the right
                    // padding. For example, width 600, paddingRight 20 and an icon 48 wide give a
                    // hit zone of x > 532.
                    if (event.getX() > (mEditText.getWidth() - mEditText.getPaddingRight() - rightDrawable.getIntrinsicWidth())) {
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                        //切换表情面板的显示
                        if (mEmojiLayout.getVisibility() == View.GONE) {
                            mEmojiLayout.setVisibility(View.VISIBLE);
                            // When the panel opens, the list jumps to its last row so the newest
                            // message stays in view above the panel.
                            mListView.getRefreshableView().setSelection(adapter.getCount() - 1);
                        } else {
                            mEmojiLayout.setVisibility(View.GONE);
                        }
                        // Returning true consumes the event, so the EditText does not also process
                        // this lift as a tap in its text.
                        flag = true;
                    } else {
                        // A lift anywhere else in the input closes the panel. The listener then
                        // returns false, so the EditText handles the tap as usual.
                        mEmojiLayout.setVisibility(View.GONE);
                    }
                }
                return flag;
            }
        });
        mItemList = new ArrayList<>();
        adapter = new ChatSingleAdapter(mItemList, this);
        // The list starts empty here; refreshUI fills it on every onResume.
        mListView.setAdapter(adapter);
        mListView.getRefreshableView().setSelection(adapter.getCount());
        //输入法管理器
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);




        // Subscribes to new-message, offline-message, delivery-ack and read-ack events, and
        // onDestroy unregisters the listener. refreshUI makes the same registration again on each
        // resume.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck,
                        EMNotifierEvent.Event.EventReadAck
                });
        //下拉加载消息
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            // Each pull prepends up to twenty older messages. messages is the conversation's
            // in-memory list, oldest first, and adapter.getCount() is how many of its newest
            // entries are already shown. So messages.size() - adapter.getCount() is the number of
            // messages loaded but not yet displayed. Four cases follow, depending on that gap and
            // on how many messages remain only in the database.
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //获取聊天记录
                final List<EMMessage> messages = conversation.getAllMessages();
                Logger.d("message_size:" + messages.size() + "\nall:" + conversation.getAllMsgCount());
                // With an empty conversation there is nothing to page through, so only the spinner
                // is stopped, one second later.
                if (messages.size() == 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 1000);
                } else if (conversation.getAllMsgCount() <= 20) {
                    // A conversation holding twenty or fewer messages in total was already shown
                    // in full by refreshUI, so nothing is added.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    //判断消息量
                    if (messages.size() - adapter.getCount() > 0) {
                        //未显示的消息不少于20条，直接添加20条
                        if (messages.size() - adapter.getCount() >= 20) {
                            // First case: at least twenty hidden messages are in memory. The
                            // twenty just before the shown ones are taken. For example, size 50
                            // with 20 shown gives indices 10 to 29, inserted at positions 0 to 19
                            // through the running index so they keep their order ahead of the
                            // existing rows.
                            int index = 0;
                            for (int i = messages.size() - adapter.getCount() - 20, end = messages.size() - adapter.getCount(); i < end; i++) {
                                final EMMessage message = messages.get(i);
                                // Peer messages get the peer's avatar and name, 1 as the fourth
                                // argument and status fixed at 1. All other messages belong to the
                                // user and get the locally stored avatar, nickname and
                                // registerPhone, 2 as the fourth argument, and the SDK send
                                // status.
                                if (message.getFrom().equals(matchObj.getId())) {
                                    // Image items carry empty text. Every non-image message is
                                    // cast to TextMessageBody.
                                    if (message.getType() == EMMessage.Type.IMAGE) {
                                        mItemList.add(index, new ChatItem(
                                                Uri.parse(matchObj.getAvator()),
                                                getNowTime(message.getMsgTime()), "", 1,
                                                matchObj.getName(),
                                                1,
                                                matchObj.getId(),
                                                message
                                        ));
                                    } else {
                                        TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                        mItemList.add(index, new ChatItem(
                                                Uri.parse(matchObj.getAvator()),
                                                getNowTime(message.getMsgTime()),
                                                txtBody.getMessage(), 1,
                                                matchObj.getName(),
                                                1,
                                                matchObj.getId(), message
                                        ));
                                    }
                                } else {
                                    if (message.getType() == EMMessage.Type.IMAGE) {
                                        mItemList.add(index,
                                                new ChatItem(
                                                        Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                                                        getNowTime(message.getMsgTime()),
                                                        "", 2,
                                                        DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                                                        getMessageStatus(message),
                                                        DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"), message
                                                ));
                                    } else {
                                        TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                        mItemList.add(index,
                                                new ChatItem(
                                                        Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                                                        getNowTime(message.getMsgTime()),
                                                        txtBody.getMessage(), 2,
                                                        DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                                                        getMessageStatus(message),
                                                        DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"),
                                                        message
                                                ));
                                    }
                                }
                                index++;
                            }
                        }
                        //不足20条，再次判断数据库
                        else {
                            //数据库中没有更多的数据
                            if (conversation.getAllMsgCount() - messages.size() == 0) {
                                for (int i = 0, end = messages.size() - adapter.getCount(); i < end; i++) {
                                    final EMMessage message = messages.get(i);
                                    if (message.getFrom().equals(matchObj.getId())) {
                                        if (message.getType() == EMMessage.Type.IMAGE) {
                                            mItemList.add(i, new ChatItem(
                                                    Uri.parse(matchObj.getAvator()),
                                                    getNowTime(message.getMsgTime()), "", 1,
                                                    matchObj.getName()
                                                    , 1, matchObj.getId(), message
                                            ));
                                        } else {
                                            TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                            mItemList.add(i, new ChatItem(
                                                    Uri.parse(matchObj.getAvator()),
                                                    getNowTime(message.getMsgTime()), txtBody.getMessage(), 1,
                                                    matchObj.getName(), 1, matchObj.getId(), message
                                            ));
                                        }
                                    } else {
                                        if (message.getType() == EMMessage.Type.IMAGE) {
                                            mItemList.add(i, new ChatItem(
                                                    Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                                                    getNowTime(message.getMsgTime()),
                                                    "", 2,
                                                    DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                                                    getMessageStatus(message),
                                                    DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"),
                                                    message
                                            ));
                                        } else {
                                            TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                            mItemList.add(i, new ChatItem(
                                                    Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                                                    getNowTime(message.getMsgTime()), txtBody.getMessage(), 2,
                                                    DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                                                    getMessageStatus(message),
                                                    DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"),
                                                    message
                                            ));
                                        }
                                    }
                                }
                            }
                            //数据库中还有更多数据
                            else {
                                int num = 0;
                                // Third case: fewer than twenty hidden messages, but more remain
                                // in the database. Enough is loaded for hidden plus loaded to
                                // reach twenty, which is 20 - size + shown, capped at the database
                                // remainder. For example, size 30, 15 shown and 100 in total
                                // requests 20 - 30 + 15 = 5 more, giving 20 hidden messages after
                                // the load.
                                if ((20 - messages.size()) + adapter.getCount() < (conversation.getAllMsgCount() - messages.size())) {
                                    num = (20 - messages.size()) + adapter.getCount();
                                    // The id of the oldest in-memory message anchors the load, so
                                    // the requested number of earlier messages is pulled into the
                                    // conversation ahead of it.
                                    conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), (20 - messages.size()) + adapter.getCount());
                                } else {
                                    num = (conversation.getAllMsgCount() - messages.size());
                                    conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), (conversation.getAllMsgCount() - messages.size()));
                                }
                                // The list is read again after loading. Then every entry not yet
                                // shown is prepended from the new head, each at its own index.
                                final List<EMMessage> messageList = conversation.getAllMessages();
                                for (int i = 0, end = messageList.size() - adapter.getCount(); i < end; i++) {
                                    final EMMessage message = messageList.get(i);
                                    if (message.getFrom().equals(matchObj.getId())) {
                                        if (message.getType() == EMMessage.Type.IMAGE) {
                                            mItemList.add(i, new ChatItem(
                                                    Uri.parse(matchObj.getAvator()),
                                                    getNowTime(message.getMsgTime()), "", 1,
                                                    matchObj.getName(),
                                                    1, matchObj.getId(), message
                                            ));
                                        } else {
                                            TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                            mItemList.add(i, new ChatItem(
                                                    Uri.parse(matchObj.getAvator()),
                                                    getNowTime(message.getMsgTime()),
                                                    txtBody.getMessage(),
                                                    1,
                                                    matchObj.getName(),
                                                    1,
                                                    matchObj.getId(), message
                                            ));
                                        }
                                    } else {
                                        if (message.getType() == EMMessage.Type.IMAGE) {
                                            mItemList.add(i, new ChatItem(
                                                    Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                                                    getNowTime(message.getMsgTime()),
                                                    "", 2,
                                                    DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                                                    getMessageStatus(message),
                                                    DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"),
                                                    message
                                            ));
                                        } else {
                                            TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                            mItemList.add(i, new ChatItem(
                                                    Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                                                    getNowTime(message.getMsgTime()),
                                                    txtBody.getMessage(),
                                                    2,
                                                    DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                                                    getMessageStatus(message),
                                                    DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"),
                                                    message
                                            ));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        //已加载的消息都已显示，从数据库加载更多
                        int loadNum;
                        // Fourth case: every in-memory message is already shown. Up to twenty more
                        // are loaded from the database. For example, 45 in total with 40 in memory
                        // loads 5, which then sit at indices 0 to 4 of the refreshed list and are
                        // inserted at the same positions.
                        if (conversation.getAllMsgCount() - messages.size() >= 20) {
                            loadNum = 20;
                        } else {
                            loadNum = conversation.getAllMsgCount() - messages.size();
                        }
                        conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), loadNum);
                        final List<EMMessage> messageList = conversation.getAllMessages();
                        for (int i = 0; i < loadNum; i++) {
                            final EMMessage message = messageList.get(i);
                            if (message.getFrom().equals(matchObj.getId())) {
                                if (message.getType() == EMMessage.Type.IMAGE) {
                                    mItemList.add(i, new ChatItem(
                                            Uri.parse(matchObj.getAvator()),
                                            getNowTime(message.getMsgTime()),
                                            "", 1,
                                            matchObj.getName(), 1,
                                            matchObj.getId(), message
                                    ));
                                } else {
                                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                    mItemList.add(i, new ChatItem(
                                            Uri.parse(matchObj.getAvator()),
                                            getNowTime(message.getMsgTime()),
                                            txtBody.getMessage(), 1,
                                            matchObj.getName(), 1, matchObj.getId(), message
                                    ));
                                }
                            } else {
                                if (message.getType() == EMMessage.Type.IMAGE) {
                                    mItemList.add(i, new ChatItem(
                                            Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                                            getNowTime(message.getMsgTime()), "", 2,
                                            DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                                            getMessageStatus(message),
                                            DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"),
                                            message));
                                } else {
                                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                    mItemList.add(i, new ChatItem(
                                            Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                                            getNowTime(message.getMsgTime()), txtBody.getMessage(), 2,
                                            DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                                            getMessageStatus(message),
                                            DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"),
                                            message));
                                }
                            }
                        }
                    }
                    // A single notify covers all insertions. In every branch the spinner is closed
                    // one second after the pull.
                    adapter.notifyDataSetChanged();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

        // what=3 is handled half a second after onCreate, which shows the peer's profile popup on
        // the first visit. handler is a field initializer, so it already exists when the refresh
        // listener and this call use it.
        handler.sendEmptyMessageDelayed(3, 500);

    }

    @OnClick(R.id.btn_back)
    public void clickBackButton() {
        finish();
    }

    @OnClick(R.id.btn_more_menu)
    public void clickMoreButton() {
        // Request code 0 is the only code handled in onActivityResult. extra_nums is set to 1 for
        // the picker.
        startActivityForResult(new Intent(ChatSingleActivity.this, PickOrTakeImageActivity.class)
                        .putExtra("extra_nums", 1),
                0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns early, before data is read, so the later steps run only when
        // the result is not RESULT_CANCELED.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Only the first path in the returned "data" list is sent.
                ArrayList<String> picklist = data.getStringArrayListExtra("data");
                //发送图片
                final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                ImageMessageBody body = new ImageMessageBody(new File(picklist.get(0)));
                // 发送原图
                body.setSendOriginalImage(true);
                message.addBody(body);
                // The recipient is the peer's chat id from getId(). iconUrl and nickname are
                // attached as attributes, and the receiving side's onEvent reads them for avatar
                // and name.
                message.setReceipt(matchObj.getId());
                message.setAttribute("iconUrl", DataStoreUtils.getData(ChatSingleActivity.this, "avator"));
                message.setAttribute("nickname", DataStoreUtils.getData(ChatSingleActivity.this, "nickname"));
                // The message is added to the conversation before sending, so it is already part
                // of the history that paging and refreshUI read.
                conversation.addMessage(message);
                // The new item starts with status 0, the same value getMessageStatus gives
                // INPROGRESS. The 2 marks it as the user's own message.
                mItemList.add(new ChatItem(Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")), getNowTime(),
                        mEditText.getText().toString(), 2, DataStoreUtils.getData(ChatSingleActivity.this, "nickname"), 0, matchObj.getId(),
                        message));
                // The final reference lets the send callbacks update this row's status later, even
                // after more items are appended.
                final ChatItem item = mItemList.get(mItemList.size() - 1);
                adapter.notifyDataSetChanged();
                mListView.getRefreshableView().setSelection(mItemList.size() - 1);
                // The callbacks only change the item's status (1 success, 2 failure, 0 in
                // progress) and post what=0. The adapter refresh therefore happens in the handler
                // on the main thread.
                EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Logger.d("成功发送");
                        item.setStatus(1);
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.d(s + "\n" + i);
                        item.setStatus(2);
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        Logger.d(s + "\n" + i);
                        item.setStatus(0);
                        handler.sendEmptyMessage(0);
                    }
                });
                break;
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Forwards the emoji panel's backspace to mEditText through the emoji library.
        EmojiconsFragment.backspace(mEditText);

    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the tapped emoji into mEditText through the emoji library.
        EmojiconsFragment.input(mEditText, emojicon);
    }


    @OnClick(R.id.user_layout)
    public void clickUserLayout() {
        // Posts a ChatClickUserLayout on the default EventBus. What happens next is up to its
        // subscribers.
        EventBus.getDefault().post(new ChatClickUserLayout());
    }

    @OnClick(R.id.time_layout)
    public void clickTimeLayout() {
        // Builds a dialog with a live remaining-time countdown and three controls: close, apply (a
        // menu feeding applyExtend) and end (the interrupt request).
        final Dialog alertDialog = new Dialog(ChatSingleActivity.this, R.style.NoBackDialog);
        View view = LayoutInflater.from(ChatSingleActivity.this).inflate(R.layout.dialog_timedown, null);
        ImageView closeImage = (ImageView) view.findViewById(R.id.btn_close);
        final TextView surplusTime = (TextView) view.findViewById(R.id.surplus_time);
        TextView applyButton = (TextView) view.findViewById(R.id.btn_apply);
        TextView endButton = (TextView) view.findViewById(R.id.btn_end);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChatSingleActivity.this).setItems(new String[]{"申请延长", "申请恋爱"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first menu entry sends type 2 and the second sends type 3.
                        switch (which) {
                            case 0:
                                applyExtend(2);
                                break;
                            case 1:
                                applyExtend(3);
                                break;
                        }
                    }
                });
                alertDialog.show();
            }
        });
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A progress dialog is shown for the duration of the request; both the success
                // path and the failure path dismiss it.
                final ACProgressFlower progressDialog = DialogUtils.getProgressDialog("正在中断", ChatSingleActivity.this);
                progressDialog.show();
                // The URL is built by hand from the stored user_id and matchObj.getUserId().
                // Server calls use getUserId(), while the chat SDK addresses the peer by getId().
                String url = NetBase.getServer() + "interruptDating?userIdA=" + DataStoreUtils.getData(ChatSingleActivity.this, "user_id") + "&userIdB=" + matchObj.getUserId();
                NetUtils.ReloadJSON(ChatSingleActivity.this, url, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        try {
                            // On a "success" result the dialog closes, a ChatClickTimeLayout event
                            // is posted and the chat finishes. Any other result shows a toast and
                            // keeps the screen open.
                            if (response.getString("result").equals("success")) {
                                alertDialog.dismiss();
                                Toast.makeText(ChatSingleActivity.this, "中断成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new ChatClickTimeLayout());
                                progressDialog.dismiss();
                                finish();
                            } else {
                                Toast.makeText(ChatSingleActivity.this, "中断失败", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new NetUtils.Failed() {
                    @Override
                    public void OnFail() {
                        Toast.makeText(ChatSingleActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
            }
        });
        // The remaining milliseconds until matchObj's time decide what is shown. At least 365
        // whole days makes days / 365 > 0 and shows fixed text. Anything less starts a one-second
        // countdown.
        long timedown = Config.getSurplusMill(matchObj.getTime());
        long timedowndays = timedown / 86400000;
        if ((timedowndays / 365) > 0) {
            surplusTime.setText("您正处于恋爱关系");
        } else {
            // This countdown is not stored in timer, so onPause does not cancel it.
            new CountDownTimer(timedown, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours are not wrapped at 24. For example, 90061000 ms gives 25 h, 1 min and
                    // 1 s, displayed as "25 : 01 : 01".
                    int hour = (int) (millisUntilFinished / (1000 * 60 * 60));
                    int min = (int) ((millisUntilFinished / (1000 * 60)) - (hour * 60));
                    int s = (int) ((millisUntilFinished / 1000) - (hour * 60 * 60) - (min * 60));
                    String temp = String.format("%02d : %02d : %02d", hour, min, s);
                    surplusTime.setText(temp);
                }
                @Override
                public void onFinish() {
                }
            }.start();
        }
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The inflated view becomes the dialog's content before show, and the listeners wired
        // above come with it.
        alertDialog.setContentView(view);
        alertDialog.show();
    }

    /**
     * Sends saveDating with both user ids and the type (2 or 3 from the apply menu). The stored
     * user_id, user_token and ticket are passed to NetUtils.getUrl along with the parameters. The
     * outcome is reported only by toast.
     */
    private void applyExtend(int type) {
        String userId = DataStoreUtils.getData(this, "user_id");
        String token = DataStoreUtils.getData(this, "user_token");
        String ticket = DataStoreUtils.getData(this, "ticket");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userIdA", userId);
        hashMap.put("userIdB", matchObj.getUserId());
        hashMap.put("type", String.valueOf(type));
        String url = NetUtils.getUrl(this, "saveDating", userId, token, ticket, hashMap);
        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                Logger.json(String.valueOf(response));
                try {
                    if (response.getString("result").equals("success")) {
                        Toast.makeText(ChatSingleActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChatSingleActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                Toast.makeText(ChatSingleActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_send)
    public void clickSendButton() {
        // Only an exactly empty string is ignored. Whitespace-only text is still sent.
        if (!mEditText.getText().toString().equals("")) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            TextMessageBody txtBody = new TextMessageBody(mEditText.getText().toString());
            message.addBody(txtBody);
            Logger.d("接收人:" + matchObj.getId());
            message.setReceipt(matchObj.getId());
            message.setAttribute("iconUrl", DataStoreUtils.getData(ChatSingleActivity.this, "avator"));
            message.setAttribute("nickname", DataStoreUtils.getData(ChatSingleActivity.this, "nickname"));
            conversation.addMessage(message);
            // The item takes its text from the field before setText("") clears it below, so this
            // order has to stay.
            mItemList.add(new ChatItem(Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")), getNowTime(),
                    mEditText.getText().toString(), 2, DataStoreUtils.getData(ChatSingleActivity.this, "nickname"), 0, matchObj.getId(),
                    message));
            // Same status-tracking pattern as the image send: the callbacks set 1, 2 or 0 on this
            // item and post what=0.
            final ChatItem item = mItemList.get(mItemList.size() - 1);
            adapter.notifyDataSetChanged();
            mEditText.setText("");
            mListView.getRefreshableView().setSelection(mItemList.size() - 1);
            EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.d("成功发送");
                    item.setStatus(1);
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onError(int i, String s) {
                    Logger.d(s + "\n" + i);
                    item.setStatus(2);
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onProgress(int i, String s) {
                    Logger.d(s + "\n" + i);
                    item.setStatus(0);
                    handler.sendEmptyMessage(0);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChatSingleActivity");
        MobclickAgent.onResume(this);
        // Rebuilds the list from the conversation on every resume, including the return from the
        // image picker. Rows prepended by paging are therefore reset to the latest twenty.
        refreshUI();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChatSingleActivity");
        MobclickAgent.onPause(this);
        // Cancels only the header timer. refreshUI creates a new one when the activity resumes.
        if (timer != null) timer.cancel();
    }

    /**
     * Formats a message timestamp as time of day only (HH:mm:ss, 24-hour, default time zone). The
     * date is dropped, so 09:05:07 yesterday looks the same as 09:05:07 today.
     */
    private String getNowTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss"); //设置日期格式
        Date curDate = new Date(time);
        return simpleDateFormat.format(curDate);
    }

    /**
     * Same format, applied to the current clock, for items added while sending.
     */
    private String getNowTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss"); //设置日期格式
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return simpleDateFormat.format(curDate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops SDK events from reaching this activity once it is destroyed.
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * 新消息的监听回调
     */
    @Override
    public void onEvent(final EMNotifierEvent emNotifierEvent) {
        // 获取到message
        switch (emNotifierEvent.getEvent()) {
            // List changes are made inside runOnUiThread, so mItemList and the adapter are touched
            // only on the main thread.
            case EventNewMessage: // 普通消息
                Logger.d("接收到新消息");
                EMMessage message = (EMMessage) emNotifierEvent.getData();
                String username = message.getFrom();
                // 只处理单聊消息
                if (message.getChatType() != EMMessage.ChatType.GroupChat && message.getChatType() != EMMessage.ChatType.ChatRoom) {
                    if (username.equals(matchObj.getId())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A read receipt is sent right away. ackMessageRead and
                                    // getStringAttribute can throw EaseMobException, which skips
                                    // adding the item, but what=1 is still posted after the catch.
                                    EMChatManager.getInstance().ackMessageRead(matchObj.getId(), message.getMsgId());
                                    if (message.getType() == EMMessage.Type.IMAGE) {
                                        // The avatar and nickname come from the attributes the
                                        // sender attached, not from matchObj.
                                        mItemList.add(new ChatItem(
                                                Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()),
                                                "", 1, message.getStringAttribute("nickname"), getMessageStatus(message),
                                                matchObj.getId(),
                                                message
                                        ));

                                    } else {
                                        TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                        mItemList.add(new ChatItem(
                                                Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()),
                                                txtBody.getMessage(), 1, message.getStringAttribute("nickname"),
                                                getMessageStatus(message),
                                                matchObj.getId(), message
                                        ));
                                    }
                                } catch (EaseMobException e) {
                                    e.printStackTrace();
                                }
                                handler.sendEmptyMessage(1);
                            }
                        });
                    }
                }
                break;
            case EventOfflineMessage:
                Logger.d("接收到离线消息");
                // Only offline messages from the peer that are addressed to the stored
                // registerPhone account are appended, in list order. The whole conversation is
                // then marked read and what=1 is posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<EMMessage> offlineMessages = (List<EMMessage>) emNotifierEvent.getData();
                        for (int i = 0; i < offlineMessages.size(); i++) {
                            if (offlineMessages.get(i).getFrom().equals(matchObj.getId()) && offlineMessages.get(i).getTo().equals(DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"))) {
                                try {
                                    if(offlineMessages.get(i).getType() == EMMessage.Type.IMAGE){
                                        mItemList.add(new ChatItem(Uri.parse(offlineMessages.get(i).getStringAttribute("iconUrl")), getNowTime(offlineMessages.get(i).getMsgTime()), "", 1,
                                                offlineMessages.get(i).getStringAttribute("nickname"),
                                                getMessageStatus(offlineMessages.get(i)),
                                                matchObj.getId(), offlineMessages.get(i)
                                        ));
                                    }else {
                                        TextMessageBody txtBody = (TextMessageBody) offlineMessages.get(i).getBody();
                                        mItemList.add(new ChatItem(Uri.parse(offlineMessages.get(i).getStringAttribute("iconUrl")), getNowTime(offlineMessages.get(i).getMsgTime()), txtBody.getMessage(), 1,
                                                offlineMessages.get(i).getStringAttribute("nickname"),
                                                getMessageStatus(offlineMessages.get(i)),
                                                matchObj.getId(), offlineMessages.get(i)
                                        ));
                                    }
                                } catch (EaseMobException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        conversation.markAllMessagesAsRead();
                        handler.sendEmptyMessage(1);
                    }
                });
                break;
            case EventReadAck:
                EMMessage data = (EMMessage) emNotifierEvent.getData();

                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Main-thread handler that all refreshes go through. what 0 refreshes rows for send status.
     * what 1 and 2 refresh and scroll to the last row. what 3 shows the first-visit profile popup.
     * Other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    //更新消息发送状态
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    //有新消息
                    adapter.notifyDataSetChanged();
                    mListView.getRefreshableView().setSelection(adapter.getCount() - 1);
                    break;
                case 2:
                    adapter.notifyDataSetChanged();
                    mListView.getRefreshableView().setSelection(adapter.getCount() - 1);
                    //数据刷新
                    break;
                case 3:
                    //首次进入与该用户的聊天时弹出对方资料
                    ChatSingleFlag flag = new Select().from(ChatSingleFlag.class).where("my_id = ? and search_id = ?", DataStoreUtils.getData(ChatSingleActivity.this, "user_id"), matchObj.getUserId()).executeSingle();
                    if (flag == null) {
                        View view = LayoutInflater.from(ChatSingleActivity.this).inflate(R.layout.chat_single_popup, null);
                        TextView popupAge = (TextView) view.findViewById(R.id.popup_age);
                        popupAge.setText(matchObj.getAge());
                        TextView popupName = (TextView) view.findViewById(R.id.popup_name);
                        popupName.setText(matchObj.getName());
                        TextView popupBottomName = (TextView) view.findViewById(R.id.popup_bottom_name);
                        popupBottomName.setText(matchObj.getName());
                        SimpleDraweeView popupAvator = (SimpleDraweeView) view.findViewById(R.id.popup_avator);
                        popupAvator.setImageURI(Uri.parse(matchObj.getImageUrl()));
                        TextView popupCol = (TextView) view.findViewById(R.id.popup_col);
                        popupCol.setText(matchObj.getConstellation());
                        TextView popupDis = (TextView) view.findViewById(R.id.popup_distance);
                        popupDis.setText(matchObj.getDistance());
                        TextView popupHeight = (TextView) view.findViewById(R.id.popup_height);
                        popupHeight.setText(matchObj.getHeight());
                        TextView popupTime = (TextView) view.findViewById(R.id.popup_time);
                        // Uses the same hour, minute and second split as the countdowns, but
                        // computed once, so the popup shows a fixed snapshot of the remaining
                        // time.
                        long mill = Config.getSurplusMill(matchObj.getTime());
                        int hour = (int) (mill / (1000 * 60 * 60));
                        int min = (int) ((mill / (1000 * 60)) - (hour * 60));
                        int s = (int) ((mill / 1000) - (hour * 60 * 60) - (min * 60));
                        String timeStr = String.format("%02d:%02d:%02d", hour, min, s);
                        popupTime.setText(timeStr);
                        // The last argument makes the popup focusable. Together with the
                        // transparent background, this lets touches outside it dismiss the popup.
                        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(ChatSingleActivity.this.getResources().getDrawable(R.color.transparent));
                        // Anchored below the title bar, so the popup drops down over the top of
                        // the message list.
                        popupWindow.showAsDropDown(mTitleLinear);
                        ChatSingleFlag shownFlag = new ChatSingleFlag();
                        shownFlag.myId = DataStoreUtils.getData(ChatSingleActivity.this, "user_id");
                        shownFlag.searchId = matchObj.getUserId();
                        // Saving the flag here, only after the popup is shown, means a lookup
                        // failure or missing view before this point leaves the popup eligible next
                        // time.
                        shownFlag.save();
                    }
                    break;
            }
        }
    };


    /**
     * Same deadline logic as the dialog countdown, but this timer is kept in the field so onPause
     * can cancel it. onFinish does nothing, so the header keeps the last text written by onTick.
     */
    private void timeDown(String downTime) {
        long timedown = Config.getSurplusMill(downTime);
        long timedowndays = timedown / 86400000;
        if ((timedowndays / 365) > 0) {
            // A remaining time of 365 days or more shows this fixed label instead of a countdown.
            time.setText("恋爱");
        } else {
            timer = new CountDownTimer(timedown, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int hour = (int) (millisUntilFinished / (1000 * 60 * 60));
                    int min = (int) ((millisUntilFinished / (1000 * 60)) - (hour * 60));
                    int s = (int) ((millisUntilFinished / 1000) - (hour * 60 * 60) - (min * 60));
                    String temp = String.format("%02d:%02d:%02d", hour, min, s);
                    time.setText(temp);
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    /**
     * Public entry point for a row refresh. It goes through what=0, so the adapter is always
     * notified on the main thread whatever thread calls it.
     */
    public void updateItem() {
        handler.sendEmptyMessage(0);
    }


    /**
     * Fills the header from matchObj, fetches the conversation and rebuilds mItemList from the
     * newest messages, at most twenty. For example, 35 in memory gives indices 15 to 34, and 8
     * gives indices 0 to 7.
     */
    private void refreshUI() {
        timeDown(matchObj.getTime());
        nickname.setText(matchObj.getName());
        age.setText(String.valueOf(matchObj.getAge()));
        height.setText(String.valueOf(matchObj.getHeight()));
        xingzuo.setText(String.valueOf(matchObj.getConstellation()));
        simpleDraweeView.setImageURI(Uri.parse(matchObj.getAvator()));
        // conversation is assigned here on every resume. Paging and sending read it, so they
        // depend on this call having run.
        conversation = EMChatManager.getInstance().getConversationByType(matchObj.getId(), EMConversation.EMConversationType.Chat);
        // Clearing first means rows added by paging, sending or receiving are rebuilt from the
        // conversation instead of being duplicated.
        mItemList.clear();
        final List<EMMessage> messages = conversation.getAllMessages();
        int loadNum =0;
        if (messages.size()>20){
            loadNum=20;
        }else {
            loadNum = messages.size();
        }
        for (int i = messages.size() - loadNum; i < messages.size(); i++) {
            final EMMessage message = messages.get(i);
            if (message.getFrom().equals(matchObj.getId())) {
                if (message.getType() == EMMessage.Type.IMAGE) {
                    mItemList.add(new ChatItem(
                            Uri.parse(matchObj.getAvator()), getNowTime(message.getMsgTime()),
                            "", 1, matchObj.getName()
                            , 1,
                            matchObj.getId(),
                            message
                    ));

                } else {
                    TextMessageBody body = (TextMessageBody) message.getBody();
                    mItemList.add(new ChatItem(
                            Uri.parse(matchObj.getAvator()), getNowTime(message.getMsgTime()),
                            body.getMessage(), 1, matchObj.getName(), 1,
                            matchObj.getId(), message
                    ));
                }
            } else {
                if (message.getType() == EMMessage.Type.IMAGE) {
                    mItemList.add(new ChatItem(
                            Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                            getNowTime(message.getMsgTime()),
                            "", 2,
                            DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                            getMessageStatus(message),
                            DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"),
                            message
                    ));
                } else {
                    TextMessageBody body = (TextMessageBody) message.getBody();
                    mItemList.add(new ChatItem(
                            Uri.parse(DataStoreUtils.getData(ChatSingleActivity.this, "avator")),
                            getNowTime(message.getMsgTime()),
                            body.getMessage(), 2,
                            DataStoreUtils.getData(ChatSingleActivity.this, "nickname"),
                            getMessageStatus(message),
                            DataStoreUtils.getData(ChatSingleActivity.this, "registerPhone"),
                            message
                    ));
                }
            }
        }
        // what=2 notifies the adapter and scrolls to the newest row once the rebuilt list is
        // complete.
        handler.sendEmptyMessage(2);
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck,
                        EMNotifierEvent.Event.EventReadAck
                });
        // Moves focus to the list, away from the input.
        mListView.requestFocusFromTouch();
    }


    /**
     * Maps the SDK send status to the item codes used here: INPROGRESS gives 0, SUCCESS 1, FAIL 2,
     * and CREATE or any other value -1. In refreshUI and paging, peer messages skip this mapping
     * and always get 1.
     */
    private int getMessageStatus(EMMessage message) {
        int status = -1;
        switch (message.status) {
            case CREATE:
                break;
            case FAIL:
                status = 2;
                break;
            case SUCCESS:
                status = 1;
                break;
            case INPROGRESS:
                status = 0;
                break;
        }
        return status;
    }

}
