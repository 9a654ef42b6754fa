/*
 * Shows a pager of matched users, with a header describing the user on the current page and
 * actions on that user. The list comes in through newInstance's arguments, is read in onCreate and
 * is shared with the pager adapter. nowNum is the index of the page on screen, and the dialog,
 * interrupt, extend, profile and chat actions all read mObjList.get(nowNum). onPageSelected and
 * setNowPager fill the header. Outside callers reach the fragment through newMessage,
 * setCurrentPage and addData, which go through the handler, or through EventBus events between
 * onCreate and onDestroy. The page counter leaves the last list entry out of its total.
 */
package com.renrato.superpei.Match;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Chat.ChatSingleActivity;
import com.renrato.superpei.Common.Event.ChangeTop;
import com.renrato.superpei.Common.Event.ChatClickUserLayout;
import com.renrato.superpei.Common.Event.NeedMatch;
import com.renrato.superpei.Common.Event.NewMessage;
import com.renrato.superpei.Common.Event.NoPeople;
import com.renrato.superpei.Common.Utils.Config;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.Match.Adapter.MatchListPager;
import com.renrato.superpei.Match.Model.MatchObj;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.LookUserInfoActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchListFragment extends Fragment {

    @Bind(R.id.match_list_pager)
    ViewPager mListPager;
    @Bind(R.id.btn_time)
    ImageView mButtonTime;
    @Bind(R.id.btn_refresh)
    ImageView mButtonRefresh;
    @Bind(R.id.small_avator)
    SimpleDraweeView mSmallAvator;
    @Bind(R.id.pickname)
    TextView mPickName;
    @Bind(R.id.now_status)
    TextView mNowStatus;
    @Bind(R.id.age)
    TextView mAge;
    @Bind(R.id.height)
    TextView mHeight;
    @Bind(R.id.constellation)
    TextView mConstellation;
    @Bind(R.id.distance)
    TextView mDistance;
    @Bind(R.id.msg_num)
    TextView mMsgNum;
    @Bind(R.id.tv_page)
    TextView mPageNum;
    @Bind(R.id.layout_circle)
    RelativeLayout mCircleLayout;
    @Bind(R.id.user_info_linear)
    LinearLayout mUserInfoLinear;
    @Bind(R.id.image_vip)
    ImageView imageVip;
    /**
     * Built in onCreateView over the same mObjList, so changes to the list reach the pager once
     * notifyDataSetChanged is called.
     */
    private MatchListPager adapter;
    private ArrayList<MatchObj> mObjList;
    /**
     * Index into mObjList of the page on screen. onPageSelected sets it, and the interrupt handler
     * and handler case 3 correct it after the list changes.
     */
    private int nowNum;
    /**
     * Set by clearMsg to the chat conversation of the current entry.
     */
    private EMConversation conversation;


    /**
     * Stores the list under the "list" key, which onCreate reads back. The fragment must be
     * created through here, because onCreate uses getArguments() without checking it.
     */
    public static MatchListFragment newInstance(ArrayList<MatchObj> objList) {
        MatchListFragment f = new MatchListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", objList);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Registered here and unregistered in onDestroy, so the onEventMainThread methods receive
        // events for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        mObjList = bundle.getParcelableArrayList("list");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.match_fragment_list, null);
        // Fields must be bound before the adapter, page listener and header code below touch them.
        ButterKnife.bind(this, view);
        adapter = new MatchListPager(getChildFragmentManager(), mObjList);
        mListPager.setAdapter(adapter);
        mListPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Updates nowNum first and then rebuilds the header from that entry, so the actions
            // below always act on the page that is shown.
            @Override
            public void onPageSelected(int position) {
                nowNum = position;
                Logger.d("nowNum:" + nowNum + "\n" + mObjList.get(position).getName());
                mSmallAvator.setImageURI(Uri.parse(mObjList.get(position).getAvator()));
                mPickName.setText(mObjList.get(position).getName());
                mNowStatus.setTextColor(getResources().getColor(R.color.text_green));
                mNowStatus.setText(mObjList.get(position).getStatus());
                // Any isVip value other than "0" shows the VIP badge.
                if (mObjList.get(position).getIsVip().equals("0")) {
                    imageVip.setVisibility(View.INVISIBLE);
                } else {
                    imageVip.setVisibility(View.VISIBLE);
                }
                mNowStatus.setText(mObjList.get(position).getStatus());
                mAge.setText(mObjList.get(position).getAge());
                mHeight.setText(mObjList.get(position).getHeight());
                mConstellation.setText(mObjList.get(position).getConstellation());
                mDistance.setText(mObjList.get(position).getDistance());
                // Unread badge: 150 shows "99+", 0 hides the circle and 7 shows "7". The old text
                // is left in place while the circle is hidden.
                if (mObjList.get(position).getMessageNum() >= 99) {
                    mCircleLayout.setVisibility(View.VISIBLE);
                    mMsgNum.setText("99+");
                } else if (mObjList.get(position).getMessageNum() == 0) {
                    mCircleLayout.setVisibility(View.INVISIBLE);
                } else {
                    mCircleLayout.setVisibility(View.VISIBLE);
                    mMsgNum.setText(String.valueOf(mObjList.get(position).getMessageNum()));
                }
                // The counter is 1-based over size() - 1 entries, so page 2 of a 5-entry list
                // reads "3/4".
                mPageNum.setText((position + 1) + "/" + (mObjList.size() - 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the second-to-last entry, the last one the counter counts. With 5 entries that
        // is page 3, shown as "4/4".
        mListPager.setCurrentItem(mObjList.size() - 2);
        // With two entries the target page is 0, where the pager already is. setCurrentItem then
        // changes nothing, onPageSelected is not called, and the header has to be filled directly.
        if (mObjList.size() == 2) {
            Logger.d("进入函数中");
            nowNum = 0;
            setNowPager();
        }
        // Set here without relying on the listener; for two entries this is 0 again.
        nowNum = mObjList.size() - 2;
        adapter.notifyDataSetChanged();
        return view;
    }

    /**
     * Does the same header fill as onPageSelected but from nowNum, so callers must set nowNum to a
     * valid index first.
     */
    private void setNowPager() {
        mSmallAvator.setImageURI(Uri.parse(mObjList.get(nowNum).getAvator()));
        mPickName.setText(mObjList.get(nowNum).getName());
        mNowStatus.setTextColor(getResources().getColor(R.color.text_green));
        mNowStatus.setText(mObjList.get(nowNum).getStatus());
        if (mObjList.get(nowNum).getIsVip().equals("0")) {
            imageVip.setVisibility(View.INVISIBLE);
        } else {
            imageVip.setVisibility(View.VISIBLE);
        }
        mNowStatus.setText(mObjList.get(nowNum).getStatus());
        mAge.setText(mObjList.get(nowNum).getAge());
        mHeight.setText(mObjList.get(nowNum).getHeight());
        mConstellation.setText(mObjList.get(nowNum).getConstellation());
        mDistance.setText(mObjList.get(nowNum).getDistance());
        if (mObjList.get(nowNum).getMessageNum() >= 99) {
            mCircleLayout.setVisibility(View.VISIBLE);
            mMsgNum.setText("99+");
        } else if (mObjList.get(nowNum).getMessageNum() == 0) {
            mCircleLayout.setVisibility(View.INVISIBLE);
        } else {
            mCircleLayout.setVisibility(View.VISIBLE);
            mMsgNum.setText(String.valueOf(mObjList.get(nowNum).getMessageNum()));
        }
        mPageNum.setText((nowNum + 1) + "/" + (mObjList.size() - 1));
    }


    /**
     * Opens a dialog about the current entry with the remaining time, an apply menu and an end
     * action. Clicks inside the dialog read nowNum again when they happen rather than capturing
     * the entry when the dialog opens.
     */
    @OnClick(R.id.btn_time)
    public void clickButtonTime() {
        Logger.d(mObjList.get(nowNum).getName() + "\n" + nowNum);

        final Dialog alertDialog = new Dialog(getActivity(), R.style.NoBackDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_timedown, null);
        ImageView closeImage = (ImageView) view.findViewById(R.id.btn_close);
        final TextView surplusTime = (TextView) view.findViewById(R.id.surplus_time);
        TextView applyButton = (TextView) view.findViewById(R.id.btn_apply);

        TextView endButton = (TextView) view.findViewById(R.id.btn_end);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu position maps to the request type sent by applyExtend: the first item sends
                // 2 and the second sends 3.
                new AlertDialog.Builder(getActivity()).setItems(new String[]{"申请延长", "申请恋爱"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                applyExtend(2);
                                break;
                            case 1:
                                applyExtend(3);
                                break;
                        }
                    }
                }).show();
            }
        });
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays on screen while the request runs; the success and failure callbacks
                // dismiss it.
                final ACProgressFlower progressDialog = DialogUtils.getProgressDialog("正在中断", getActivity());
                progressDialog.show();
                Config.getSurplusMill(mObjList.get(nowNum).getTime());
                String userId = DataStoreUtils.getData(getActivity(), "user_id");
                String token = DataStoreUtils.getData(getActivity(), "user_token");
                String ticket = DataStoreUtils.getData(getActivity(), "ticket");
                // userIdA is the signed-in user read from DataStoreUtils and userIdB is the user
                // on the current page. applyExtend sends the same pair to saveDating.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("userIdA", userId);
                hashMap.put("userIdB", mObjList.get(nowNum).getUserId());
                String url = NetUtils.getUrl(getActivity(), "interruptDating", userId, token, ticket, hashMap);
                NetUtils.ReloadJSON(
                        getActivity(),
                        url,
                        new NetUtils.Success() {
                            @Override
                            public void OnSuccess(JSONObject response) {
                                try {
                                    // Only a "result" of "success" closes the dialog and removes
                                    // the entry; any other value leaves the list unchanged.
                                    if (response.getString("result").equals("success")) {
                                        alertDialog.dismiss();
                                        Toast.makeText(getActivity(), "中断成功", Toast.LENGTH_SHORT).show();

                                        //中断后只剩一个首页
                                        if (mObjList.size() == 2) {
                                            // Two entries here means the interrupted user is the
                                            // only one counted. NoPeople is posted before index 0
                                            // is removed and ChangeTop after.
                                            EventBus.getDefault().post(new NoPeople());
                                            mObjList.remove(0);
                                            adapter.notifyDataSetChanged();
                                            EventBus.getDefault().post(new ChangeTop());
                                            progressDialog.dismiss();
                                        } else {
                                            // On page 0 the pager first moves to page 1, and
                                            // onPageSelected sets nowNum to 1. Entry 0 is then
                                            // removed, which shifts that page down to 0, so nowNum
                                            // is reset by hand. With 4 entries the counter ends at
                                            // "1/2".
                                            if (nowNum == 0) {
                                                mListPager.setCurrentItem(1);
                                                mObjList.remove(0);
                                                adapter.notifyDataSetChanged();
                                                nowNum = 0;
                                            } else {
                                                // setCurrentItem fires onPageSelected at once, so
                                                // nowNum is already k - 1 and nowNum + 1 is the
                                                // page that was shown.
                                                mListPager.setCurrentItem(nowNum - 1);
                                                mObjList.remove(nowNum + 1);
                                                adapter.notifyDataSetChanged();

                                                Logger.d("number======" + nowNum);
                                            }
                                            Logger.d("nowNum = " + nowNum);
                                            // Written here because onPageSelected ran before the
                                            // removal and used the old size. For example, removing
                                            // page 2 of 5 entries moves to page 1, and this line
                                            // shows "2/3".
                                            mPageNum.setText((nowNum + 1) + "/" + (mObjList.size() - 1));
                                            EventBus.getDefault().post(new ChangeTop());
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "中断失败", Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ,
                        new NetUtils.Failed() {
                            @Override
                            public void OnFail() {
                                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        }

                );
            }
        });

        // Remaining milliseconds for the current entry, computed from its stored time by
        // Config.getSurplusMill.
        long timedown = Config.getSurplusMill(mObjList.get(nowNum).getTime());
        // More than a year left means the pair is in a relationship, so no countdown is shown
        if (((timedown / 24) / (60) / (60) / 1000) / 365 > 0) {
            surplusTime.setText("您正处于恋爱关系");
        } else {

            // Ticks every second until the dialog is closed.
            final CountDownTimer timer = new CountDownTimer(timedown, 1000) {
                public void onTick(long millisUntilFinished) {
                    long mill = millisUntilFinished;
                    // Hours are not wrapped at 24, so the display shows total hours, then minutes
                    // and seconds. For example, 3,725,000 ms gives "01 : 02 : 05".
                    int hour = (int) (mill / (1000 * 60 * 60));
                    int min = (int) ((mill / (1000 * 60)) - (hour * 60));
                    int s = (int) ((mill / (1000)) - (hour * 60 * 60) - min * 60);
                    surplusTime.setText(String.format("%02d : %02d : %02d", hour, min, s));
                }

                public void onFinish() {
                }
            }.start();
            // Cancelling on dismiss stops onTick from writing into a dialog that is gone. The
            // relationship branch starts no timer, so it has nothing to cancel.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timer.cancel();
                }
            });

        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setContentView(view);
        alertDialog.show();
    }

    @OnClick(R.id.btn_refresh)
    public void clickButtonRefresh() {
        // Only posts NeedMatch on the default EventBus; the subscriber that handles it does the
        // refresh.
        EventBus.getDefault().post(new NeedMatch());
    }

    /**
     * Shared by the avatar, the info row and the ChatClickUserLayout event. Passes both the user
     * id and the whole current entry to LookUserInfoActivity.
     */
    @OnClick({R.id.user_info_linear, R.id.small_avator})
    public void clickSmallAvator() {
        Intent i = new Intent(getActivity(), LookUserInfoActivity.class);
        i.putExtra("id", mObjList.get(nowNum).getUserId());
        i.putExtra("model", mObjList.get(nowNum));
        startActivity(i);
    }

    /**
     * Starts the chat for the current entry and then clears its unread state, so the badge is
     * already gone when the user comes back.
     */
    @OnClick(R.id.btn_chat)
    public void clickChatButton() {
        Intent i = new Intent(getActivity(), ChatSingleActivity.class);
        i.putExtra("model", mObjList.get(nowNum));
        startActivity(i);
        clearMsg();
    }

    /**
     * Resets unread state in three places: the entry's count, the Easemob conversation looked up
     * by getId() rather than getUserId(), and the on-screen badge. It then posts ChangeTop.
     */
    public void clearMsg() {
        mObjList.get(nowNum).setMessageNum(0);
        conversation = EMChatManager.getInstance().getConversationByType(mObjList.get(nowNum).getId(), EMConversation.EMConversationType.Chat);

        conversation.markAllMessagesAsRead();
        mMsgNum.setText(String.valueOf(0));
        mCircleLayout.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new ChangeTop());
    }

    /**
     * Only refreshes the pager and the counter, so callers add to the list first. Posting to the
     * handler defers the work to the handler's looper.
     */
    public void addData() {
        handler.sendEmptyMessage(3);
    }

    /**
     * Sends a saveDating request with type 2 or 3 from the apply menu. The result is only reported
     * by a toast, and the list is not changed.
     */
    private void applyExtend(int type) {
        String userId = DataStoreUtils.getData(getActivity(), "user_id");
        String token = DataStoreUtils.getData(getActivity(), "user_token");
        String ticket = DataStoreUtils.getData(getActivity(), "ticket");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userIdA", userId);
        hashMap.put("userIdB", mObjList.get(nowNum).getUserId());
        hashMap.put("type", String.valueOf(type));
        String url = NetUtils.getUrl(getActivity(), "saveDating", userId, token, ticket, hashMap);
        NetUtils.ReloadJSON(getActivity()
                , url
                , new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                Logger.json(String.valueOf(response));
                try {
                    if (response.getString("result").equals("success")) {
                        Toast.makeText(getActivity(), "申请成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getActivity(), "申请失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 1: update the unread badge, 2: jump to a page, 3: the list has grown
    private Handler handler = new Handler() {

        // The handler is created with no looper argument, so it runs messages on the looper of the
        // thread that constructs the fragment. newMessage, setCurrentPage and addData all go
        // through it.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int position = msg.arg1;
                    // Only the page on screen shows a badge, so updates for other positions are
                    // skipped. Their counts appear when onPageSelected reaches them.
                    if (position == nowNum) {
                        if (mObjList.get(position).getMessageNum() >= 99) {
                            mCircleLayout.setVisibility(View.VISIBLE);
                            mMsgNum.setText("99+");
                        } else
                            if (mObjList.get(position).getMessageNum() == 0) {
                                mCircleLayout.setVisibility(View.INVISIBLE);
                            } else {
                                mCircleLayout.setVisibility(View.VISIBLE);
                                mMsgNum.setText(String.valueOf(mObjList.get(position).getMessageNum()));
                            }
                    }
                    break;
                case 2:
                    // A null pager means the view has not been bound, so the jump is dropped.
                    if (mListPager == null) {
                        Logger.d("mListPager=======null");
                    } else {
                        // The adapter is refreshed first so that a newly added index exists before
                        // the pager jumps to it.
                        adapter.notifyDataSetChanged();
                        mListPager.setCurrentItem(msg.arg1);
                    }
                    break;
                case 3:
                    adapter.notifyDataSetChanged();
                    // The pager stays on its page, so nowNum follows the page on screen.
                    nowNum = mListPager.getCurrentItem();
                    // Keeps the current-page part of the counter text and replaces only the total.
                    // For example, "2/3" becomes "2/5" after the list grows to 6 entries.
                    mPageNum.setText(mPageNum.getText().toString().split("/")[0] + "/" + (mObjList.size() - 1));
                    break;
            }
        }
    };

    /**
     * Moves the pager to index through handler case 2 rather than directly.
     */
    public void setCurrentPage(int index) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = index;
        handler.sendMessage(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page timing covers only the time this
        // screen is resumed.
        MobclickAgent.onPageStart("MatchListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MatchListFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep a reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The new count must already be stored on the entry at position, because case 1 only reads it.
     */
    public void newMessage(int position) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = position;
        handler.sendMessage(message);
    }


    /**
     * greenrobot EventBus delivers onEventMainThread calls on the main thread for the matching
     * event type. The event's positon is forwarded to the badge update.
     */
    public void onEventMainThread(NewMessage message) {
        newMessage(message.positon);
    }

    /**
     * A click on the user area from elsewhere opens the same profile as tapping the avatar here.
     */
    public void onEventMainThread(ChatClickUserLayout clickUserLayout) {
        clickSmallAvator();
    }


}
