/*
 * Shows one group conversation from the Easemob chat SDK as a pull-to-refresh list and lets the
 * user send text and single images to it. Rows are ChatItem objects kept in mItemList and drawn by
 * ChatHallAdapter. onResume fills up to twenty recent in-memory messages, each pull prepends up to
 * twenty older ones, and sends and incoming events append at the end. Work started on SDK threads
 * reaches the views through runOnUiThread or the shared handler, whose codes redraw, scroll to the
 * bottom, or show a popup once per user and group. The SDK event listener is registered in
 * onResume and removed in onStop.
 */
package com.renrato.superpei.Chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import com.renrato.superpei.Chat.Adapter.ChatHallAdapter;
import com.renrato.superpei.Chat.Model.ChatHallFlag;
import com.renrato.superpei.Chat.Model.ChatItem;
import com.renrato.superpei.Common.PhotoUtils.PickOrTakeImageActivity;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.LookUserInfoActivity;
import com.renrato.superpei.SuperChallenge.Model.ChallengeModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the emoji grid's click and backspace callbacks and the SDK's event callback, so input
 * from both lands in this activity.
 */
public class ChatHallActivity extends FragmentActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener,EMEventListener {
    @Bind(R.id.input_edit)
    EmojiconEditText mEditText;
    @Bind(R.id.emoji_layout)
    FrameLayout mEmojiLayout;
    @Bind(R.id.btn_back)
    ImageView mBackButton;
    @Bind(R.id.chat_mingpian)
    ImageView mMingpian;
    @Bind(R.id.chat_setting)
    ImageView mSetting;
    @Bind(R.id.hall_list)
    PullToRefreshListView mListView;
    @Bind(R.id.who)
    TextView mWhoText;
    @Bind(R.id.iconUrl)
    SimpleDraweeView mAvator;
    @Bind(R.id.list_back)
    SimpleDraweeView mListBack;
    @Bind(R.id.btn_more_menu)
    ImageView mMoreButton;
    @Bind(R.id.title)
    LinearLayout mTitleLinear;

    /**
     * Assigned in onCreate after the touch listener that uses it is set. The listener runs only on
     * later touches, by which time this is filled.
     */
    private InputMethodManager imm;
    private ChallengeModel model;

    private ChatHallAdapter adapter;
    /**
     * Rows in display order, oldest first, handed to the adapter at construction. Each change here
     * is followed by a redraw, either directly or through the handler.
     */
    private ArrayList<ChatItem> mItemList;
    /**
     * The group conversation for the model's id. Its in-memory message list and stored count drive
     * the initial fill and paging, and sends are added to it.
     */
    private EMConversation conversation;

    /**
     * Created with no looper argument while the activity is constructed, so its messages run on
     * the main thread. SDK callbacks post codes here rather than touching views. Code 0 redraws; 1
     * and 2 redraw and jump to the last row; 3 may show the group popup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    adapter.notifyDataSetChanged();
                    // For a list of 12 rows this selects position 11, the newest message.
                    mListView.getRefreshableView().setSelection(adapter.getCount() - 1);
                    break;
                case 2:
                    adapter.notifyDataSetChanged();
                    mListView.getRefreshableView().setSelection(adapter.getCount() - 1);
                    break;
                // Queries the local ActiveAndroid table for a flag with this user id and group id.
                // The popup is built only when none exists, and a flag is saved right after
                // showing it, so it appears once per user and group.
                case 3:
                    ChatHallFlag flag = new Select().from(ChatHallFlag.class).where("my_id = ? and search_id = ?",DataStoreUtils.getData(ChatHallActivity.this,"user_id"),model.getId()).executeSingle();
                    if (flag == null){
                        View v = LayoutInflater.from(ChatHallActivity.this).inflate(R.layout.chat_hall_popup,null);
                        TextView popupAge = (TextView)v.findViewById(R.id.popup_age);
                        popupAge.setText(model.getAge());
                        TextView popupAdd = (TextView)v.findViewById(R.id.popup_add);
                        popupAdd.setText(model.getArea());
                        TextView popupName = (TextView)v.findViewById(R.id.popup_name);
                        popupName.setText(model.getNickname());
                        TextView popupBottomName = (TextView)v.findViewById(R.id.popup_bottom_name);
                        popupBottomName.setText(model.getNickname());
                        SimpleDraweeView popupAvator = (SimpleDraweeView)v.findViewById(R.id.popup_avator);
                        popupAvator.setImageURI(Uri.parse(model.getIconUrl()));

                        // The final true makes the window focusable. The transparent background
                        // drawable lets touches outside the window dismiss it.
                        PopupWindow popupWindow = new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
                        popupWindow.showAsDropDown(mTitleLinear);
                        // Saved after the window is shown, so a later visit or a recreated
                        // activity finds the flag and skips the popup.
                        ChatHallFlag shownFlag = new ChatHallFlag();
                        shownFlag.myId = DataStoreUtils.getData(ChatHallActivity.this,"user_id");
                        shownFlag.searchId = model.getId();
                        shownFlag.save();
                    }
                    break;
            }
        }
    };

    /**
     * Requires a parcelable model extra, which is read and logged at once. Views must be bound
     * before the model fills the title text and avatar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_hall);
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);
        model = getIntent().getParcelableExtra("model");
        Logger.d(model.toString());
        mWhoText.setText(model.getName());
        mAvator.setImageURI(Uri.parse(model.getIconUrl()));

        /*
        表情
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_layout, new EmojiconGridFragment()).commit();
        // The emoji panel starts hidden; the touch listener below toggles it.
        mEmojiLayout.setVisibility(View.GONE);

        // On ACTION_UP over the right-hand drawable, this hides the soft keyboard, toggles the
        // emoji panel and consumes the event. Any other up-tap in the box hides the panel and
        // passes the touch on. Non-up events are passed on untouched.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left,
                // top, right, bottom.
                final Drawable drawable = mEditText.getCompoundDrawables()[2];

                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //如果不是抬起事件，不再处理
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The hit zone is the drawable's width just inside the right padding. With width
                // 600, right padding 20 and a 48-pixel icon, an x above 532 counts as a tap on the
                // icon.
                if (motionEvent.getX() > mEditText.getWidth()
                        - mEditText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // The keyboard is hidden first so it and the emoji panel are not open
                    // together.
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(),0);
                    if (mEmojiLayout.getVisibility() == View.GONE){
                        mEmojiLayout.setVisibility(View.VISIBLE);
                        // Jumps to the last row so the newest message stays in view when the panel
                        // opens.
                        mListView.getRefreshableView().setSelection(adapter.getCount() - 1);
                    } else {
                        mEmojiLayout.setVisibility(View.GONE);
                    }
                    return true;
                }
                // Returning false here lets the edit text still place the cursor and raise the
                // keyboard after the panel closes.
                mEmojiLayout.setVisibility(View.GONE);
                return false;
            }
        });

        mItemList = new ArrayList<ChatItem>();
        adapter = new ChatHallAdapter(mItemList,ChatHallActivity.this);
        mListView.setAdapter(adapter);

        mListView.getRefreshableView().setSelection(adapter.getCount());
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Looked up by the group id as a group-type conversation. Sending, paging and the offline
        // read marking all use this same object.
        conversation = EMChatManager.getInstance().getConversationByType(model.getId(), EMConversation.EMConversationType.GroupChat);

        // Pull-to-refresh pages in older messages. adapter.getCount() is taken as the number of
        // rows already shown. The gap between that and the in-memory list size decides whether
        // rows come from memory, from the database, or both. Every path ends the spinner after a
        // one-second delay.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // getAllMessages gives what the conversation holds in memory, while getAllMsgCount
                // is the stored total. Paging works from the difference between them.
                List<EMMessage> messages = conversation.getAllMessages();
                Logger.d("message_size:"+messages.size()+"\n"+"all:"+conversation.getAllMsgCount());
                // With nothing in memory there is nothing to page.
                if (messages.size() == 0){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    },1000);

                } else {
                    // With twenty or fewer messages in total nothing is paged; the fill in
                    // onResume already takes up to twenty.
                    if (conversation.getAllMsgCount()<=20){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        },1000);
                    } else {

                        // The rows on screen are the newest block of the in-memory list. The
                        // unshown messages therefore sit at indexes 0 up to size minus shown,
                        // minus one.
                        if (messages.size() - adapter.getCount() > 0){ //已加载数量大于显示内容数量
                            Logger.d(messages.size() + "=====" + adapter.getCount());
                            // With twenty or more unshown, this takes the twenty just before the
                            // shown block. Example: 50 in memory and 20 shown gives indexes 10 to
                            // 29, inserted at rows 0 to 19 in the same order through j.
                            if (messages.size() - adapter.getCount() >= 20 ){ //未显示数量不少于20
                                int j = 0;
                                // Both bounds are computed once in the loop header, before any row
                                // is inserted, so the growing row count cannot shift them.
                                for (int i = messages.size() - adapter.getCount()-20, end = messages.size() - adapter.getCount();i < end;i++){
                                    EMMessage message = messages.get(i);
                                    // A message from another sender is built from its iconUrl and
                                    // nickname attributes as a kind 1 row with status 1. If an
                                    // attribute is missing, getStringAttribute throws and that row
                                    // is skipped. An own message uses the stored avatar and
                                    // nickname as a kind 2 row with the SDK send status. Image
                                    // rows carry empty text. Each paging loop below repeats this
                                    // split.
                                    if (!message.getFrom().equals(DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"))) {
                                        if (message.getType() == EMMessage.Type.IMAGE) {
                                            try {
                                                mItemList.add(j,new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), "", 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                            } catch (EaseMobException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                            try {
                                                mItemList.add(j,new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), txtBody.getMessage(), 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                            } catch (EaseMobException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        if (message.getType() == EMMessage.Type.IMAGE) {
                                            mItemList.add(j,new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(message.getMsgTime()), "",2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(message), DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"),message));
                                        } else {
                                            TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                            mItemList.add(j,new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(message.getMsgTime()), txtBody.getMessage(),2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(message), model.getId(),message));
                                        }
                                    }
                                    j++;
                                }
                            } else {
                                // Fewer than twenty unshown and nothing left in the database: all
                                // unshown messages, indexes 0 up to the gap, are inserted at the
                                // same row positions.
                                if (conversation.getAllMsgCount() - messages.size() == 0){
                                    for (int i=0, end = messages.size() - adapter.getCount();i<end;i++){
                                        EMMessage message = messages.get(i);
                                        if (!message.getFrom().equals(DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"))) {
                                            if (message.getType() == EMMessage.Type.IMAGE) {
                                                try {
                                                    mItemList.add(i,new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), "", 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                                } catch (EaseMobException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                                try {
                                                    mItemList.add(i,new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), txtBody.getMessage(), 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                                } catch (EaseMobException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            if (message.getType() == EMMessage.Type.IMAGE) {
                                                mItemList.add(i,new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(message.getMsgTime()), "",2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(message), DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"),message));
                                            } else {
                                                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                                mItemList.add(i,new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(message.getMsgTime()), txtBody.getMessage(),2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(message), model.getId(),message));
                                            }
                                        }
                                    }
                                } else {
                                    // Fewer than twenty unshown but more stored: load just enough
                                    // to make up twenty, capped by what remains. Example: 25 in
                                    // memory, 20 shown and 100 total gives 20 minus 25 plus 20,
                                    // which is 15, less than 75. So 15 are loaded, and after the
                                    // refetch indexes 0 to 19 are inserted.
                                    int count = 0;
                                    if ((20 - messages.size() + adapter.getCount())<(conversation.getAllMsgCount() - messages.size())){
                                        count = 20 - messages.size() + adapter.getCount();
                                        conversation.loadMoreGroupMsgFromDB(messages.get(0).getMsgId(),20 - messages.size() + adapter.getCount());
                                    } else {
                                        count = conversation.getAllMsgCount() - messages.size();
                                        conversation.loadMoreGroupMsgFromDB(messages.get(0).getMsgId(),conversation.getAllMsgCount() - messages.size());
                                    }
                                    // The list is refetched because loadMoreGroupMsgFromDB puts
                                    // older messages at the front of the conversation. Indexes 0
                                    // up to size minus shown then are the newly loaded ones and
                                    // the unshown head that was in memory.
                                    messages = conversation.getAllMessages();
                                    for (int i=0, end = messages.size() - adapter.getCount();i<end;i++){
                                        EMMessage message = messages.get(i);
                                        if (!message.getFrom().equals(DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"))) {
                                            if (message.getType() == EMMessage.Type.IMAGE) {
                                                try {
                                                    mItemList.add(i,new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), "", 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                                } catch (EaseMobException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                                try {
                                                    mItemList.add(i,new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), txtBody.getMessage(), 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                                } catch (EaseMobException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            if (message.getType() == EMMessage.Type.IMAGE) {
                                                mItemList.add(i,new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(message.getMsgTime()), "",2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(message), DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"),message));
                                            } else {
                                                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                                mItemList.add(i,new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(message.getMsgTime()), txtBody.getMessage(),2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(message), model.getId(),message));
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            // Every in-memory message is already shown, so this loads twenty, or
                            // fewer when fewer remain in the database. Example: 20 in memory, all
                            // shown, and 55 total loads 20. The next pull then has 40 in memory
                            // and loads the last 15.
                            int count = 0;
                            if (conversation.getAllMsgCount() - messages.size()>=20){
                                count = 20;
                            } else {
                                count = conversation.getAllMsgCount() - messages.size();
                            }
                            // Loads count messages older than the first in-memory one.
                            // messages.get(0) exists because the empty case was handled first.
                            conversation.loadMoreGroupMsgFromDB(messages.get(0).getMsgId(),count);
                            messages = conversation.getAllMessages();
                            // After the refetch, the newly loaded messages are indexes 0 to count
                            // minus one. They are inserted at the same row positions, ahead of the
                            // existing rows.
                            for (int i=0;i<count;i++){
                                EMMessage message = messages.get(i);
                                if (!message.getFrom().equals(DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"))) {
                                    if (message.getType() == EMMessage.Type.IMAGE) {
                                        try {
                                            mItemList.add(i,new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), "", 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                        } catch (EaseMobException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                        try {
                                            mItemList.add(i,new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), txtBody.getMessage(), 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                        } catch (EaseMobException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    if (message.getType() == EMMessage.Type.IMAGE) {
                                        mItemList.add(i,new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(message.getMsgTime()), "",2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(message), DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"),message));
                                    } else {
                                        TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                        mItemList.add(i,new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(message.getMsgTime()), txtBody.getMessage(),2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(message), model.getId(),message));
                                    }
                                }

                            }
                        }
                        // One redraw covers the whole batch of inserted rows.
                        adapter.notifyDataSetChanged();

                        // Posted through the handler, so onRefreshComplete runs on the main thread
                        // a second later, as in the other branches.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        },1000);

                    }
                }

            }
        });
        // Runs the one-time popup check half a second after creation. showAsDropDown there anchors
        // below mTitleLinear.
        handler.sendEmptyMessageDelayed(3,500);
    }

    /*
    返回键按下方法
     */
    @OnClick(R.id.btn_back)
    public void clickBackButton(){
        // Finishing leads to onStop, which unregisters the SDK event listener.
        ChatHallActivity.this.finish();
    }
    /*
    更多按钮按下方法
    选择一张图片发送
     */
    @OnClick(R.id.btn_more_menu)
    public void clickMoreButton(){
        // Opens the image picker limited to one image under request code 0. onActivityResult reads
        // the chosen path and sends it.
        startActivityForResult(new Intent(ChatHallActivity.this, PickOrTakeImageActivity.class).putExtra("extra_nums", 1), 0);
    }
    /*
    名片按下方法
    跳转到User详细资料
     */
    @OnClick(R.id.chat_mingpian)
    public void clickMingpian(){
        // Passes both the model's user id and the whole model to the profile screen.
        Intent i = new Intent(ChatHallActivity.this, LookUserInfoActivity.class);
        Logger.d(model.getUserid());
        i.putExtra("id",model.getUserid());
        i.putExtra("model", model);
        startActivity(i);
    }
    /*
    设置按下方法
    跳转到群资料
     */
    @OnClick(R.id.chat_setting)
    public void clickSetting(){
        // Hands the settings screen the group id, user id and group name, and starts it for a
        // result.
        Intent i = new Intent(ChatHallActivity.this,ChatHallSettingActivity.class);
        i.putExtra("groupId",model.getId());
        i.putExtra("userId",model.getUserid());
        i.putExtra("groupName",model.getName());
        startActivityForResult(i,0);
    }

    /*
    表情键盘删除回调
     */
    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(mEditText);
    }
    /*
    表情键盘输入回调
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEditText,emojicon);
    }

    /*
    发送消息
     */
    @OnClick(R.id.btn_send)
    public void clickSendButton(){
        // Only exactly empty text is skipped; text made only of spaces passes this check and is
        // sent.
        if (!mEditText.getText().toString().equals("")) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            TextMessageBody txtBody = new TextMessageBody(mEditText.getText().toString());
            // 设置消息body
            message.addBody(txtBody);
            message.setChatType(EMMessage.ChatType.GroupChat);
            // 设置接收人
            message.setReceipt(model.getId());
            message.setAttribute("iconUrl", DataStoreUtils.getData(this, "avator"));
            message.setAttribute("nickname", DataStoreUtils.getData(this, "nickname"));
            // The message is added to the local conversation before sending, so later paging and
            // onResume find it in getAllMessages.
            conversation.addMessage(message);
            // The row starts with status 0, in progress, and is stamped with the current time
            // rather than the message's own time.
            mItemList.add(new ChatItem(Uri.parse(DataStoreUtils.getData(this, "avator")), getNowTime(), mEditText.getText().toString(), 2, DataStoreUtils.getData(this, "nickname"),0, model.getId(),message));
            adapter.notifyDataSetChanged();
            mEditText.setText("");
            mListView.getRefreshableView().setSelection(mItemList.size() -1);
            // The row itself, not its index (a pull prepends older rows), is captured for the
            // callbacks, which may fire off the main thread. They change only the item's status
            // and leave the redraw to the handler.
            final ChatItem item = mItemList.get(mItemList.size() - 1);
            // The SDK calls back as sending proceeds. Status 1 means sent and 2 means failed, the
            // same codes getMessageStatus gives for stored messages.
            EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.d("成功发送");
                    item.setStatus(1);
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onError(int i, String s) {
                    Logger.d(s+"\n"+i);
                    item.setStatus(2);
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onProgress(int i, String s) {
                    Logger.d(s+"\n"+i);
                    item.setStatus(0);
                    handler.sendEmptyMessage(0);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChatHallActivity");
        MobclickAgent.onResume(this);
        // The background image is reread on every resume, so a value stored by another screen
        // shows on return.
        mListBack.setImageURI(Uri.parse(DataStoreUtils.getData(this,"chat_back")));

        // The fill runs only while the list is empty, so coming back to the screen adds no
        // duplicate rows. It takes the last twenty in-memory messages, or all of them if fewer:
        // with 35, indexes 15 to 34.
        if (mItemList.size()==0){
            List<EMMessage> messages = conversation.getAllMessages();
            int count = 0;
            if (messages.size() > 20){
                count = 20;
            } else{
                count = messages.size();
            }
            for (int i = messages.size()- count;i<messages.size(); i++){
                EMMessage message = messages.get(i);
                if (!message.getFrom().equals(DataStoreUtils.getData(this, "registerPhone"))) {
                    if (message.getType() == EMMessage.Type.IMAGE) {
                        try {
                            mItemList.add(new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), "", 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                        }
                    } else {
                        TextMessageBody txtBody = (TextMessageBody) message.getBody();
                        try {
                            mItemList.add(new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), txtBody.getMessage(), 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (message.getType() == EMMessage.Type.IMAGE) {
                        mItemList.add(new ChatItem(Uri.parse(DataStoreUtils.getData(this, "avator")), getNowTime(message.getMsgTime()), "",2, DataStoreUtils.getData(this, "nickname"),getMessageStatus(message), DataStoreUtils.getData(this, "registerPhone"),message));
                    } else {
                        TextMessageBody txtBody = (TextMessageBody) message.getBody();
                        mItemList.add(new ChatItem(Uri.parse(DataStoreUtils.getData(this, "avator")), getNowTime(message.getMsgTime()), txtBody.getMessage(),2, DataStoreUtils.getData(this, "nickname"),getMessageStatus(message), model.getId(),message));
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        // Subscribes to new, offline, delivery-ack and read-ack events. onEvent moves view work
        // onto the main thread itself.
        EMChatManager.getInstance().registerEventListener(this,new EMNotifierEvent.Event[]{
                EMNotifierEvent.Event.EventNewMessage,EMNotifierEvent.Event.EventOfflineMessage,
                EMNotifierEvent.Event.EventDeliveryAck,EMNotifierEvent.Event.EventReadAck});
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChatHallActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume. After onStop no SDK events reach this activity
        // until it resumes.
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    /**
     * Gives the current local time of day on a 24-hour clock as hours, minutes and seconds, with
     * no date part.
     */
    private String getNowTime(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(curDate);
    }
    /**
     * Formats a millisecond timestamp in the device time zone. A new formatter is built on each
     * call, so calls from different threads share no formatter state.
     */
    private String getNowTime(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(time);
        return simpleDateFormat.format(curDate);
    }

    /**
     * Public redraw hook. Posting code 0 lets a caller on any thread trigger notifyDataSetChanged
     * on the main thread.
     */
    public void updateItem(){
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Only results other than cancelled are handled. Case 0 reads a string list extra named
        // data and uses its first entry as the image file path.
        if (resultCode != RESULT_CANCELED){
                switch (requestCode){
                    case 0:
                        ArrayList<String> picklist = data.getStringArrayListExtra("data");
                        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                        ImageMessageBody body = new ImageMessageBody(new File(picklist.get(0)));
                        // Sends the image at full size rather than a compressed copy.
                        body.setSendOriginalImage(true);
                        message.addBody(body);
                        message.setChatType(EMMessage.ChatType.GroupChat);
                        message.setReceipt(model.getId());
                        message.setAttribute("iconUrl", DataStoreUtils.getData(this, "avator"));
                        message.setAttribute("nickname", DataStoreUtils.getData(this, "nickname"));
                        // Same order as a text send: add the message to the conversation, append a
                        // status 0 row, redraw, scroll, then send.
                        conversation.addMessage(message);
                        mItemList.add(new ChatItem(Uri.parse(DataStoreUtils.getData(this, "avator")), getNowTime(), mEditText.getText().toString(), 2, DataStoreUtils.getData(this, "nickname"),0, model.getId(),message));
                        // The row object is captured before sending, so the callbacks update this
                        // row even if a later pull inserts rows ahead of it.
                        final ChatItem item = mItemList.get(mItemList.size() - 1);
                        adapter.notifyDataSetChanged(); // 刷新列表
                        mListView.getRefreshableView().setSelection(mItemList.size() -1);
                        EMChatManager.getInstance().sendMessage(message, new EMCallBack() { // 发送消息

                            @Override
                            public void onSuccess() {
                                Logger.d("成功发送");
                                item.setStatus(1);
                                handler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onError(int i, String s) {
                                Logger.d(s+"\n"+i);
                                item.setStatus(2);
                                handler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onProgress(int i, String s) {
                                Logger.d(s+"\n"+i);
                                item.setStatus(0);
                                handler.sendEmptyMessage(0);
                            }
                        });
                        break;
                }
        }
    }

    /**
     * Receives the four subscribed event types. New, read-ack and offline messages have cases
     * here.
     */
    @Override
    public void onEvent(final EMNotifierEvent emNotifierEvent) {
        switch (emNotifierEvent.getEvent()){
            case EventNewMessage:
                Logger.d("接收到新消息");
                EMMessage message = (EMMessage) emNotifierEvent.getData();

                //判断消息是否属于此群聊
                if (message.getChatType() == EMMessage.ChatType.GroupChat){
                    // In this case, only group messages addressed to this group id become rows.
                    if (message.getTo().equals(model.getId())){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Logger.d("擂台新消息");
                                    // Acknowledges the read before adding the row. If the ack
                                    // throws, the outer catch skips the row, but code 1 is still
                                    // posted.
                                    EMChatManager.getInstance().ackMessageRead(model.getId(),message.getMsgId());

                                    // Every new message here becomes a kind 1 row built from the
                                    // sender's attributes.
                                    if (message.getType() == EMMessage.Type.IMAGE) {
                                        try {
                                            mItemList.add(new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), "", 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                        } catch (EaseMobException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                        try {
                                            mItemList.add(new ChatItem(Uri.parse(message.getStringAttribute("iconUrl")), getNowTime(message.getMsgTime()), txtBody.getMessage(), 1,message.getStringAttribute("nickname"),1, model.getId(),message));
                                        } catch (EaseMobException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (EaseMobException e) {
                                    e.printStackTrace();
                                }
                                // Code 1 redraws and scrolls to the new last row.
                                handler.sendEmptyMessage(1);
                            }
                        });
                    }
                }
                break;
            case EventReadAck:
                EMMessage readMessage = (EMMessage) emNotifierEvent.getData();
                // Sets status attribute 1 on the acknowledged message object, then redraws the
                // list.
                readMessage.setAttribute("status",1);
                handler.sendEmptyMessage(0);
                break;
            case EventOfflineMessage:
                Logger.d("接收到离线消息");
                // Offline messages are appended to mItemList on the UI thread, as the list view needs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<EMMessage> offlineMessages = (List<EMMessage>) emNotifierEvent.getData();
                        // Each offline message is filtered to this group and split by sender as in
                        // the paging code. The per-message catch means one bad message does not
                        // stop the rest.
                        for (int i = 0;i < offlineMessages.size();i++){
                            try {
                                if (offlineMessages.get(i).getTo().equals(model.getId())){
                                    if (!offlineMessages.get(i).getFrom().equals(DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"))) {
                                        if (offlineMessages.get(i).getType() == EMMessage.Type.IMAGE) {
                                            try {
                                                mItemList.add(new ChatItem(Uri.parse(offlineMessages.get(i).getStringAttribute("iconUrl")), getNowTime(offlineMessages.get(i).getMsgTime()), "", 1,offlineMessages.get(i).getStringAttribute("nickname"),1, model.getId(),offlineMessages.get(i)));
                                            } catch (EaseMobException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            TextMessageBody txtBody = (TextMessageBody) offlineMessages.get(i).getBody();
                                            try {
                                                mItemList.add(new ChatItem(Uri.parse(offlineMessages.get(i).getStringAttribute("iconUrl")), getNowTime(offlineMessages.get(i).getMsgTime()), txtBody.getMessage(), 1,offlineMessages.get(i).getStringAttribute("nickname"),1, model.getId(),offlineMessages.get(i)));
                                            } catch (EaseMobException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        if (offlineMessages.get(i).getType() == EMMessage.Type.IMAGE) {
                                            mItemList.add(new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(offlineMessages.get(i).getMsgTime()), "",2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(offlineMessages.get(i)), DataStoreUtils.getData(ChatHallActivity.this, "registerPhone"),offlineMessages.get(i)));
                                        } else {
                                            TextMessageBody txtBody = (TextMessageBody) offlineMessages.get(i).getBody();
                                            mItemList.add(new ChatItem(Uri.parse(DataStoreUtils.getData(ChatHallActivity.this, "avator")), getNowTime(offlineMessages.get(i).getMsgTime()), txtBody.getMessage(),2, DataStoreUtils.getData(ChatHallActivity.this, "nickname"),getMessageStatus(offlineMessages.get(i)), model.getId(),offlineMessages.get(i)));
                                        }
                                    }
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Marks the whole conversation read once the offline rows are in, then
                        // redraws and scrolls to the bottom.
                        conversation.markAllMessagesAsRead();
                        handler.sendEmptyMessage(1);
                    }
                });
                break;
        }
    }

    /**
     * Maps the SDK send status to row status codes: in progress 0, success 1, failure 2, and -1
     * for any other status.
     */
    private int getMessageStatus(EMMessage message) {
        int status = -1;
        switch (message.status) {
            case INPROGRESS:
                status = 0;
                break;
            case SUCCESS:
                status = 1;
                break;
            case FAIL:
                status = 2;
                break;
        }
        return status;
    }

}
