/*
 * Runs the app's main screen. At start it asks the server whether today's pairing is used, then
 * either starts a pairing round or loads the current matches for the user's location. The chosen
 * fragment goes into the container. The shared mObjList holds the matches plus a trailing "match
 * again" entry. The loaders rebuild it, the popup grid adapter shows it, and changeTopStatus
 * refreshes the count and red dot through the main-thread handler. Callers set mNowFragment and
 * then call setCurrentTab(0). Chat SDK events and EventBus events feed back into the same loaders
 * and refresh.
 */
package com.renrato.superpei.Match.Common;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Chat.ChatSingleActivity;
import com.renrato.superpei.Common.Event.ChangeTop;
import com.renrato.superpei.Common.Event.ChatClickTimeLayout;
import com.renrato.superpei.Common.Event.NeedMatch;
import com.renrato.superpei.Common.Event.NewMessage;
import com.renrato.superpei.Common.Event.NoPeople;
import com.renrato.superpei.Common.Event.RefreshObjList;
import com.renrato.superpei.Common.ShareActivity;
import com.renrato.superpei.Common.SuperPeiApplication;
import com.renrato.superpei.Common.Utils.Config;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.Match.Adapter.PopupMenuAdapter;
import com.renrato.superpei.Match.MatchAlongFragment;
import com.renrato.superpei.Match.MatchAnimFragment;
import com.renrato.superpei.Match.MatchErrorFragment;
import com.renrato.superpei.Match.MatchListFragment;
import com.renrato.superpei.Match.MatchNoFragment;
import com.renrato.superpei.Match.Model.AnimModel;
import com.renrato.superpei.Match.Model.MatchObj;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.AlongActivity;
import com.renrato.superpei.Setting.InfoActivity;
import com.renrato.superpei.Setting.SettingMainActivity;
import com.renrato.superpei.Setting.UserInfoActivity;
import com.renrato.superpei.ShareAndFeedBack.FeedBackActivity;
import com.renrato.superpei.SuperChallenge.Common.MainChallengeFragment;
import com.renrato.superpei.features.vip.VipActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onCreate as the chat SDK's listener for new, offline, delivery and read events, so
 * onEvent receives all four kinds.
 */
public class MainMenuActivity extends FragmentActivity implements EMEventListener {

    /**
     * Every field marked with Bind stays null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.layout_container)
    FrameLayout mFragmentContainer;    // 视图容器

    @Bind(R.id.all_friend)
    TextView mAllFriend;

    @Bind(R.id.more_menu)
    ImageView mMoreMenu;

    @Bind(R.id.today_match)
    LinearLayout mTodayMatch;

    @Bind(R.id.today_match_icon)
    ImageView mTodayMatchIcon;

    @Bind(R.id.today_match_text)
    TextView mTodayMatchText;

    @Bind(R.id.super_challenge)
    LinearLayout mSuperChallenge;

    @Bind(R.id.super_challenge_icon)
    ImageView mSuperChallengeIcon;

    @Bind(R.id.super_challenge_text)
    TextView mSuperChallengeText;

    @Bind(R.id.list_layout)
    RelativeLayout mListLayout;

    @Bind(R.id.match_list)
    ImageView mMatchList;


    /**
     * Holds the proxy of the latest location request from getObjList or getObjListNotChange. Each
     * listener destroys it at the end of its first AMapLocation callback.
     */
    private LocationManagerProxy mLocationManagerProxy;
    /**
     * The fragment that setCurrentTab(0) places in the container; switching screens means
     * assigning this field and then calling setCurrentTab(0).
     */
    private Fragment mNowFragment;

    /**
     * Set to 0, 1 or 2 for the error, list or no-match fragment that was showing when the custom
     * panel was opened; showSuperList maps it back. It starts at 0, which maps to the error
     * fragment.
     */
    private int returnPage;

    //匹配动画界面
    private MatchAnimFragment mMatchAnimFragment;

    //匹配到人的界面
    private MatchListFragment mMatchListFragment;

    //没匹配到人的界面
    private MatchNoFragment mMatchNoFragment;

    //网络错误的界面
    private MatchErrorFragment mMatchErrorFragment;

    //超级挑战界面
    private MainChallengeFragment mMainChallengeFragment;

    //Along界面
    private MatchAlongFragment mMatchAlongFragment;

    /**
     * Index 0 holds the today-match icon and text, index 1 the super-challenge pair. setCurrentTab
     * marks the entry at the tab index as selected and clears the other one.
     */
    private ArrayList<ImageView> mImageViewList;
    private ArrayList<TextView> mTextViewList;


    /**
     * Time of onCreate or of the last back press that showed the exit toast; onKeyDown measures
     * the 1500 ms window from it.
     */
    private long mFirstTime;

    /**
     * After a loader finishes, the last entry is the placeholder that starts a new pairing round.
     * Code that counts or scans real matches therefore stops at size() - 1.
     */
    private ArrayList<MatchObj> mObjList;
    /**
     * Adapter over mObjList for the popup grid. It is created once, so every popup and every
     * refresh in the handler work through the same instance.
     */
    private PopupMenuAdapter adapter;


    /**
     * 圆形转圈条
     */
    private ACProgressFlower progressFlower, progressGet;
    private boolean ifPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        PushAgent.getInstance(this).onAppStart();
        // Binding has to come before initList, which copies the bound icon and text views into the
        // tab lists.
        ButterKnife.bind(this);
        //设置更新不一定要在wifi下进行的。
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        initList();

        // Registers the onEventMainThread methods at the end of this class; onDestroy unregisters
        // them.
        EventBus.getDefault().register(this);
        SuperPeiApplication.getInstance().setFinishActivity(this);
        // progressGet is the spinner shown around the server and location loads below;
        // progressFlower is only created here.
        progressFlower = DialogUtils.getProgressDialog("分享中", MainMenuActivity.this);
        progressGet = DialogUtils.getProgressDialog("获取中", MainMenuActivity.this);

        // Starting the window here means a back press within 1.5 s of creation already finishes
        // the activity.
        mFirstTime = System.currentTimeMillis();
        // The list has to exist before the adapter at the end of onCreate is built on it and
        // before any load callback fills it.
        mObjList = new ArrayList<>();
        String user_id = DataStoreUtils.getData(this, "user_id");
        String user_token = DataStoreUtils.getData(this, "user_token");
        String ticket = DataStoreUtils.getData(this, "ticket");
        // Asks whether the user has already paired today, sending only the stored user id, token
        // and ticket.
        String url = NetUtils.getUrl(MainMenuActivity.this, "isPairedToday", user_id, user_token, ticket, new HashMap<String, String>());
        progressGet.show();
        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                try {
                    Logger.json(String.valueOf(response));
                    // Data "0" starts a pairing round. Data "1" means today's pairing is used, so
                    // only the current match list is loaded. Any other data value just dismisses
                    // the spinner.
                    if (response.getString("result").equals("success")) {
                        if (response.getString("data").equals("0")) {
                            match();
                        }
                        if (response.getString("data").equals("1")) {
                            progressGet.dismiss();
                            Logger.d("速配过了");
                            getObjList();
                        }
                    } else {
                        // A non-success result shows the error fragment but still tries to load
                        // the match list.
                        setErrorFragment();
                        getObjList();
                    }
                    progressGet.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressGet.dismiss();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                progressGet.dismiss();
                mListLayout.setVisibility(View.INVISIBLE);
                setErrorFragment();
            }
        });


        //注册消息监听
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck
        });

        adapter = new PopupMenuAdapter(mObjList, this);
        // While no fragment has been chosen yet, case 0 skips the replace, so this call only
        // highlights the first tab.
        setCurrentTab(0);

        // While the stored show_share value is the text "null", the share screen opens. The value
        // is then set to "1", so later launches skip it.
        if (DataStoreUtils.getData(this, "show_share").equals("null")) {
            startActivity(new Intent(this, ShareActivity.class));
            DataStoreUtils.setData(this, "show_share", "1");
        }
    }

    /**
     * The no-match fragment is created once and reused on every later switch to it.
     */
    public void setNoFragment() {
        if (mMatchNoFragment == null) {
            mMatchNoFragment = new MatchNoFragment();
        }
        mNowFragment = mMatchNoFragment;
        setCurrentTab(0);
    }

    /**
     * Because the error fragment is not the animation fragment, setCurrentTab(0) also restores the
     * list button and the menu and challenge click handlers.
     */
    public void setErrorFragment() {
        if (mMatchErrorFragment == null) {
            mMatchErrorFragment = new MatchErrorFragment();
        }
        mNowFragment = mMatchErrorFragment;
        setCurrentTab(0);
    }

    /**
     * This must run after ButterKnife.bind. Before that, both lists would hold null and
     * setSelected in setCurrentTab would fail on them.
     */
    private void initList() {
        this.mImageViewList = new ArrayList<ImageView>();
        this.mTextViewList = new ArrayList<TextView>();
        this.mImageViewList.add(mTodayMatchIcon);
        this.mImageViewList.add(mSuperChallengeIcon);

        mTextViewList.add(mTodayMatchText);
        mTextViewList.add(mSuperChallengeText);
    }

    @OnClick({R.id.super_challenge})
    public void clickSuperChallenge() {
        setCurrentTab(1);
    }

    /**
     * Tab 0 shows whatever mNowFragment holds, and tab 1 always builds a new challenge fragment.
     * Values of 2 or more skip the highlight loop and match no case, so nothing changes. For
     * example, setCurrentTab(1) selects the challenge icon and text, deselects the today-match
     * pair, and replaces the container content under the tag "challenge".
     */
    public void setCurrentTab(int c) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (c < 2) {
            for (int i = 0; i < 2; i++) {
                if (i == c) {
                    mImageViewList.get(i).setSelected(true);
                    mTextViewList.get(i).setSelected(true);
                } else {
                    mImageViewList.get(i).setSelected(false);
                    mTextViewList.get(i).setSelected(false);
                }
            }
        }
        switch (c) {
            case 0:
                if (mNowFragment != null) {
                    try {
                        // commitAllowingStateLoss lets a load that finishes after the activity
                        // saved its state still swap the fragment without throwing. The swap may
                        // then be lost if the activity is restored.
                        transaction.replace(R.id.layout_container, mNowFragment, "now").commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // While the pairing animation runs, the list button is hidden and the menu and
                    // challenge buttons lose their listeners, so the user cannot leave the
                    // animation. Any other fragment brings them back as plain, non-debounced
                    // listeners.
                    if (mNowFragment == mMatchAnimFragment) {
                        // 匹配
                        mListLayout.setVisibility(View.INVISIBLE);
                        mMoreMenu.setOnClickListener(null);
                        mSuperChallenge.setOnClickListener(null);
                    } else {
                        mListLayout.setVisibility(View.VISIBLE);
                        mMoreMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickMoreMenu();
                            }
                        });
                        mSuperChallenge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickSuperChallenge();
                            }
                        });
                    }
                }
                break;
            case 1:
                // A new instance is made on every visit, so the challenge screen starts afresh
                // each time it is opened.
                mMainChallengeFragment = new MainChallengeFragment();
                transaction.replace(R.id.layout_container, mMainChallengeFragment, "challenge").commitAllowingStateLoss();

                break;
        }
    }



    /**
     * Posts to the main-thread handler, which refreshes the top bar.
     */
    private void changeTopStatus() {
        handler.sendEmptyMessage(1);
    }

    @OnClick({R.id.today_match})
    public void clickTodayMatch() {
        setCurrentTab(0);
    }

    @OnClick({R.id.more_menu})
    public void clickMoreMenu() {
        // A new popup view is inflated on every tap, so the item listeners below belong to this
        // popup only.
        View view = LayoutInflater.from(this).inflate(R.layout.main_popup_more_menu, null);
        TextView customPanel = (TextView) view.findViewById(R.id.custom_panel),
                userPanel = (TextView) view.findViewById(R.id.user_panel),
                alongPanel = (TextView) view.findViewById(R.id.along_panel),
                vipPanel = (TextView) view.findViewById(R.id.vip_panel),
                sharePanel = (TextView) view.findViewById(R.id.share_panel),
                settingPanel = (TextView) view.findViewById(R.id.setting_panel);
        TextView feedbackPanel = (TextView) view.findViewById(R.id.feedback_panel);
        TextView infoPanel = (TextView) view.findViewById(R.id.info_panel);
        // The popup is focusable. Together with the background set at the end of this method, that
        // lets an outside touch or the back key close it.
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        customPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the fragment that was showing before the custom panel replaces it. If
                // none of the three matches, returnPage keeps its old value.
                if (mMatchAlongFragment == null) {
                    mMatchAlongFragment = new MatchAlongFragment();
                }
                if (mNowFragment == mMatchErrorFragment) {
                    returnPage = 0;
                }
                if (mNowFragment == mMatchListFragment) {
                    returnPage = 1;
                }
                if (mNowFragment == mMatchNoFragment) {
                    returnPage = 2;
                }
                mNowFragment = mMatchAlongFragment;
                setCurrentTab(0);
                popupWindow.dismiss();
            }
        });
        // Each remaining item opens its own screen and then closes the popup; only the along item
        // asks for a result.
        userPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, UserInfoActivity.class));
                popupWindow.dismiss();
            }
        });

        alongPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With request code 30, onActivityResult reloads the match list when this screen
                // returns any result other than cancelled.
                startActivityForResult(new Intent(MainMenuActivity.this, AlongActivity.class), 30);
                popupWindow.dismiss();
            }
        });

        vipPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, VipActivity.class);
                startActivity(i);
                popupWindow.dismiss();
            }
        });
        sharePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, ShareActivity.class));
                popupWindow.dismiss();
            }
        });
        settingPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, SettingMainActivity.class);
                startActivity(i);
                popupWindow.dismiss();
            }
        });
        feedbackPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, FeedBackActivity.class);
                startActivity(i);
                popupWindow.dismiss();
            }
        });
        infoPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, InfoActivity.class);
                startActivity(i);
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // The popup drops down directly under the menu icon, with no offset.
        popupWindow.showAsDropDown(mMoreMenu, 0, 0);
    }

    /**
     * Shows the match grid in a popup under the menu icon, using the shared adapter, so it always
     * reflects the current mObjList.
     */
    @OnClick({R.id.list_layout})
    public void clickListLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.main_popup_list, null);
        GridView gridView = (GridView) view.findViewById(R.id.popup_grid);
        gridView.setAdapter(adapter);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.showAsDropDown(mMoreMenu, 0, 0);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every position except the last is a real match and opens the list fragment on
                // that page; the last is the placeholder and starts a pairing round. For example,
                // with two matches the list has three entries: positions 0 and 1 open pages, and
                // position 2 calls match().
                if (position != mObjList.size() - 1) {
                    // The list fragment is created from mObjList on the first tap only; later taps
                    // reuse it and just move its page.
                    if (mMatchListFragment == null) {
                        mMatchListFragment = MatchListFragment.newInstance(mObjList);
                    }
                    mNowFragment = mMatchListFragment;
                    setCurrentTab(0);
                    Logger.d("跳转");
                    mMatchListFragment.setCurrentPage(position);
                } else {
                    // 匹配
                    match();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The position argument is ignored. This only restores the fragment that returnPage recorded.
     */
    public void showSuperList(int position) {
        // If the fragment for the recorded page was never created, mNowFragment becomes null, and
        // setCurrentTab(0) then only updates the tab highlight and leaves the container unchanged.
        if (returnPage == 0) mNowFragment = mMatchErrorFragment;

        if (returnPage == 1) mNowFragment = mMatchListFragment;

        if (returnPage == 2) mNowFragment = mMatchNoFragment;
        setCurrentTab(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations made in onCreate are removed here: EventBus and the chat listener.
        EventBus.getDefault().unregister(this);
        EMChatManager.getInstance().unregisterEventListener(this);
    }


    /**
     * Requests a pairing round. A success with exactly nine candidates starts the animation, and
     * any other count shows the no-match screen. Failure codes choose between a quota message and
     * the no-match screen. Each outcome ends with the spinner dismissed.
     */
    private void match() {
        progressGet.show();
        String user_id = DataStoreUtils.getData(this, "user_id");
        String user_token = DataStoreUtils.getData(this, "user_token");
        String ticket = DataStoreUtils.getData(this, "ticket");
        String url = NetUtils.getUrl(MainMenuActivity.this, "superPair", user_id, user_token, ticket, new HashMap<String, String>());
        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                try {
                    Logger.json(String.valueOf(response));
                    int resultType = 0;
                    if (response.getString("result").equals("success")) {
                        JSONObject object = response.getJSONObject("data");
                        JSONArray array = object.getJSONArray("superPairEntityList");
                        ArrayList<AnimModel> arrayList = new ArrayList<AnimModel>();
                        // The animation needs exactly nine entries. With eight, for example, the
                        // round counts as no match: the list reloads without a switch to the list
                        // fragment, and the no-match screen is shown.
                        if (array.length() != 9) {
                            getObjListNotChange();
                            setNoFragment();
                            progressGet.dismiss();
                            return;
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = (JSONObject) array.get(i);
                            arrayList.add(new AnimModel(jsonObject.getString("userId"), jsonObject.getString("userImg")));
                        }

                        // The VIP flag from the same response goes to the animation fragment along
                        // with the nine candidates.
                        int isVip = response.getJSONObject("data").getInt("isVip");
                        mListLayout.setVisibility(View.INVISIBLE);
                        mMatchAnimFragment = MatchAnimFragment.getInstance(arrayList, isVip);
                        mNowFragment = mMatchAnimFragment;
                        setCurrentTab(0);
                    } else {
                        // Code "1010" maps to the daily-quota case and "1011" to the no-candidate
                        // case. Any other code maps to -1, which matches no case, so only the
                        // spinner is dismissed.
                        switch (response.getString("code")) {
                            case "1010":
                                resultType = 0;
                                break;
                            case "1011":
                                resultType = 1;
                                break;
                            default:
                                resultType = -1;
                                break;
                        }
                        switch (resultType) {
                            case 0:
                                // Non-VIP users get a dialog whose join button opens the VIP
                                // screen, while VIP users only get a toast that today's pairings
                                // are used up. Both cases then reload the current list.
                                if (!response.getJSONObject("data").getString("isVip").equals("1")) {
                                    View view = LayoutInflater.from(MainMenuActivity.this).inflate(R.layout.dialog_once_again, null);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.btn_close);
                                    TextView joinButton = (TextView) view.findViewById(R.id.btn_apply);
                                    final Dialog alertDialog = new Dialog(MainMenuActivity.this, R.style.NoBackDialog);
                                    alertDialog.setContentView(view);
                                    alertDialog.show();
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    joinButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                            //进入vip界面
                                            Intent i = new Intent(MainMenuActivity.this, VipActivity.class);
                                            startActivity(i);
                                        }
                                    });
                                } else {
                                    Toast.makeText(MainMenuActivity.this, "您的速配次数今天木有了~~~", Toast.LENGTH_SHORT).show();
                                }
                                getObjList();
                                break;
                            case 1:
                                setNoFragment();
                                getObjListNotChange();
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressGet.dismiss();
                }
                progressGet.dismiss();
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                // A network failure still loads the current list, so the screen is not left empty.
                progressGet.dismiss();
                Toast.makeText(MainMenuActivity.this, "获取地址失败,请打开GPS或者重启网络", Toast.LENGTH_SHORT).show();
                getObjList();
            }
        });
    }


    /**
     * Reloads mObjList for the current location but never switches to the list fragment, shows no
     * spinner at the start and posts no per-entry events; getObjList does all three. match() uses
     * it where it has already chosen the no-match screen.
     */
    private void getObjListNotChange() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // The listener destroys the proxy at the end of its first AMapLocation callback, so each
        // call handles a single location result.
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 marks a usable fix; a null location or any other code takes
                // the failure branch below.
                if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
                    String user_id = DataStoreUtils.getData(MainMenuActivity.this, "user_id"), user_token = DataStoreUtils.getData(MainMenuActivity.this, "user_token");
                    String ticket = DataStoreUtils.getData(MainMenuActivity.this, "ticket");
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("longitude", String.valueOf(aMapLocation.getLongitude()));
                    hashMap.put("latitude", String.valueOf(aMapLocation.getLatitude()));
                    String url = NetUtils.getUrl(MainMenuActivity.this, "queryInDating", user_id, user_token, ticket, hashMap);
                    Logger.d(url);
                    NetUtils.ReloadJSON(MainMenuActivity.this, url, new NetUtils.Success() {
                        @Override
                        public void OnSuccess(JSONObject response) {
                            Logger.json(String.valueOf(response));
                            try {
                                if (response.getString("result").equals("success")) {
                                    // The list is cleared only on a success response, so every
                                    // failure path keeps the previous entries.
                                    mObjList.clear();
                                    // An empty result shows the no-match screen and leaves only
                                    // the placeholder. The return skips the second placeholder
                                    // append further down.
                                    if (response.getJSONArray("data").length() == 0) {
                                        Logger.d("空了");
                                        setNoFragment();
                                        mObjList.add(new MatchObj(null, null, null, "res://com.renrato.superpei/" + R.mipmap.ic_match_again, "", "0", null, "0", 0, "0", "0", "0", "0"));
                                        changeTopStatus();
                                        return;
                                    }
                                    for (int i = 0; i < response.getJSONArray("data").length(); i++) {
                                        JSONObject jsonObject = (JSONObject) response.getJSONArray("data").get(i);
                                        String imageUrl = jsonObject.getString("userImg");
                                        String userIcon = jsonObject.getString("userIcon");
                                        String heightStr = jsonObject.getString("heightStr");
                                        String distance = jsonObject.getString("distance");
                                        String constellation = jsonObject.getString("constellation");
                                        String userName = jsonObject.getString("userName");
                                        String phoneNum = jsonObject.getString("phoneNum");
                                        String remainingTime = jsonObject.getString("end_time");
                                        String ageStr = jsonObject.getString("ageStr");
                                        String onLineStatus = jsonObject.getString("onLineStatus");
                                        String userId = jsonObject.getString("userId");
                                        String isVip = jsonObject.getString("isVip");


                                        mObjList.add(new MatchObj(imageUrl, remainingTime, onLineStatus, userIcon, userName, ageStr, constellation, distance, 0, heightStr, phoneNum, userId, isVip));
                                    }
                                    // Each unread count comes from the local chat conversation
                                    // whose id is the match's user id.
                                    for (int i = 0; i < mObjList.size(); i++) {
                                        EMConversation conversation = EMChatManager.getInstance().getConversationByType(mObjList.get(i).getId(), EMConversation.EMConversationType.Chat);
                                        mObjList.get(i).setMessageNum(conversation.getUnreadMsgCount());
                                    }
                                    changeTopStatus();
                                } else {
                                    setErrorFragment();
                                }

                                // Appended after the real entries on both success and non-success
                                // responses, so the placeholder ends up last.
                                mObjList.add(new MatchObj(null, null, null, "res://com.renrato.superpei/" + R.mipmap.ic_match_again, "", "0", null, "0", 0, "0", "0", "0", "0"));
                                changeTopStatus();
                                progressGet.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressGet.dismiss();
                            }
                        }
                    }, new NetUtils.Failed() {
                        @Override
                        public void OnFail() {
                            progressGet.dismiss();

                            // On a network failure the old entries stay. Only an empty list gets
                            // the placeholder, so the grid can still start a new round.
                            if (mObjList.size() == 0) {
                                mObjList.add(new MatchObj(null, null, null, "res://com.renrato.superpei/" + R.mipmap.ic_match_again, "", "0", null, "0", 0, "0", "0", "0", "0"));
                                adapter.notifyDataSetChanged();
                            }
                            changeTopStatus();

                            setErrorFragment();
                        }
                    });
                } else {
                    if (aMapLocation != null) {
                        Logger.d("获取地址失败: " + "\n" + aMapLocation.getAMapException().getErrorMessage() + ":" + aMapLocation.getAMapException().getErrorCode());
                    }
                    Toast.makeText(MainMenuActivity.this, "获取地址失败了", Toast.LENGTH_SHORT).show();
                    setErrorFragment();
                    if (mObjList.size() == 0) {
                        mObjList.add(new MatchObj(null, null, null, "res://com.renrato.superpei/" + R.mipmap.ic_match_again, "", "0", null, "0", 0, "0", "0", "0", "0"));
                        adapter.notifyDataSetChanged();
                    }
                    changeTopStatus();
                    progressGet.dismiss();
                }
                // Runs after both the success and the failure branch, ending the location request
                // after this one result.
                mLocationManagerProxy.destroy();
            }

            // Only the AMapLocation overload does any work; the plain location callbacks below are
            // left empty.
            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        });
    }


    /**
     * Shows the spinner, gets one location result and reloads mObjList from the server. It then
     * switches to the list fragment and pushes each entry's unread count to it. An empty result
     * shows the no-match screen. Location or network failures show the error screen and keep the
     * old entries.
     */
    private void getObjList() {
        progressGet.show();
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
                    String user_id = DataStoreUtils.getData(MainMenuActivity.this, "user_id"), user_token = DataStoreUtils.getData(MainMenuActivity.this, "user_token");
                    String ticket = DataStoreUtils.getData(MainMenuActivity.this, "ticket");
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("longitude", String.valueOf(aMapLocation.getLongitude()));
                    hashMap.put("latitude", String.valueOf(aMapLocation.getLatitude()));
                    String url = NetUtils.getUrl(MainMenuActivity.this, "queryInDating", user_id, user_token, ticket, hashMap);
                    Logger.d(url);
                    NetUtils.ReloadJSON(MainMenuActivity.this, url, new NetUtils.Success() {
                        @Override
                        public void OnSuccess(JSONObject response) {
                            Logger.json(String.valueOf(response));
                            try {
                                if (response.getString("result").equals("success")) {
                                    mObjList.clear();
                                    if (response.getJSONArray("data").length() == 0) {
                                        setNoFragment();
                                        mObjList.add(new MatchObj(null, null, null, "res://com.renrato.superpei/" + R.mipmap.ic_match_again, "", "0", null, "0", 0, "0", "0", "0", "0"));
                                        changeTopStatus();
                                        progressGet.dismiss();
                                        return;
                                    }
                                    for (int i = 0; i < response.getJSONArray("data").length(); i++) {
                                        JSONObject jsonObject = (JSONObject) response.getJSONArray("data").get(i);
                                        String imageUrl = jsonObject.getString("userImg");
                                        String userIcon = jsonObject.getString("userIcon");
                                        String heightStr = jsonObject.getString("heightStr");
                                        String distance = jsonObject.getString("distance");
                                        String constellation = jsonObject.getString("constellation");
                                        String userName = jsonObject.getString("userName");
                                        String phoneNum = jsonObject.getString("phoneNum");
                                        String remainingTime = jsonObject.getString("end_time");
                                        String ageStr = jsonObject.getString("ageStr");
                                        String onLineStatus = jsonObject.getString("onLineStatus");
                                        String userId = jsonObject.getString("userId");
                                        String isVip = jsonObject.getString("isVip");


                                        mObjList.add(new MatchObj(imageUrl, remainingTime, onLineStatus, userIcon, userName, ageStr, constellation, distance, 0, heightStr, phoneNum, userId, isVip));
                                    }
                                    // The list fragment is built only once; later loads reach it
                                    // through addData and NewMessage events.
                                    if (mMatchListFragment == null) {
                                        mMatchListFragment = MatchListFragment.newInstance(mObjList);
                                    }
                                    mNowFragment = mMatchListFragment;
                                    setCurrentTab(0);
                                    //更新所有未读消息
                                    for (int i = 0; i < mObjList.size(); i++) {
                                        // The placeholder has not been appended yet at this point,
                                        // so each posted index from 0 up to size() - 1 is a real
                                        // match.
                                        EMConversation conversation = EMChatManager.getInstance().getConversationByType(mObjList.get(i).getId(), EMConversation.EMConversationType.Chat);
                                        mObjList.get(i).setMessageNum(conversation.getUnreadMsgCount());
                                        //发送更新某一项的未读消息
                                        EventBus.getDefault().post(new NewMessage(i));
                                    }

                                    mMatchListFragment.addData();
                                    changeTopStatus();
                                } else {
                                    setErrorFragment();
                                }
                                // Appended after the real entries on both response outcomes.
                                // addData then lets an existing list fragment pick up the finished
                                // list, placeholder included.
                                mObjList.add(new MatchObj(null, null, null, "res://com.renrato.superpei/" + R.mipmap.ic_match_again, "", "0", null, "0", 0, "0", "0", "0", "0"));
                                changeTopStatus();

                                if (mMatchListFragment != null) {
                                    mMatchListFragment.addData();
                                }
                                progressGet.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressGet.dismiss();
                            }
                        }
                    }, new NetUtils.Failed() {
                        @Override
                        public void OnFail() {
                            progressGet.dismiss();
                            if (mObjList.size() == 0) {
                                mObjList.add(new MatchObj(null, null, null, "res://com.renrato.superpei/" + R.mipmap.ic_match_again, "", "0", null, "0", 0, "0", "0", "0", "0"));
                                adapter.notifyDataSetChanged();
                            }
                            changeTopStatus();
                            setErrorFragment();
                        }
                    });
                } else {
                    if (aMapLocation != null) {
                        Logger.d("获取地址失败: " + "\n" + aMapLocation.getAMapException().getErrorMessage() + ":" + aMapLocation.getAMapException().getErrorCode());
                    }
                    Toast.makeText(MainMenuActivity.this, "获取地址失败,请尝试打开网络或重启GPS", Toast.LENGTH_SHORT).show();
                    setErrorFragment();
                    if (mObjList.size() == 0) {
                        mObjList.add(new MatchObj(null, null, null, "res://com.renrato.superpei/" + R.mipmap.ic_match_again, "", "0", null, "0", 0, "0", "0", "0", "0"));
                        adapter.notifyDataSetChanged();
                    }
                    changeTopStatus();
                    progressGet.dismiss();
                }
                mLocationManagerProxy.destroy();
            }

            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        });
    }

    /**
     * 按键处理方法<br/>
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 1500 ms finish the activity. A press at 0 ms shows the toast
            // and a press at 1200 ms exits, but a press at 2000 ms shows the toast again and
            // restarts the window. Back is always consumed, so the default back handling never
            // runs.
            if (System.currentTimeMillis() - mFirstTime < 1500) {
                finish();
            } else {
                mFirstTime = System.currentTimeMillis();
                Toast.makeText(MainMenuActivity.this, "再点一次退出", Toast.LENGTH_SHORT).show();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Code 100 clears message state on the list fragment, and
        // code 30, from the along item, reloads the match list.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 100) {
                mMatchListFragment.clearMsg();
            } else if (requestCode == 30) {
                getObjList();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent times the session from onResume to the matching onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onEvent(final EMNotifierEvent emNotifierEvent) {
        // Only new-message and offline-message events are handled; delivery and read
        // acknowledgements are registered but match no case, so they are ignored.
        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage://新的消息
                Logger.d("在线数据");
                final EMMessage message = (EMMessage) emNotifierEvent.getData();
                String username = message.getFrom();
                // Only one-to-one chats are handled; group and chat-room messages return before
                // any work.
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom)
                    return;
                // Reminders switched off in the settings turn off all handling of new messages,
                // including the unread-count update below.
                if (!DataStoreUtils.getDataBoolean(this, "receive_status", true))
                    return;

                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this);
                // Any body that is not an image is cast to a text body; images get a fixed "[图片]"
                // label as their text.
                if (message.getType() != EMMessage.Type.IMAGE) {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    try {
                        // If reading the nickname attribute throws, the remaining setters are
                        // skipped, and the builder carries only the content text.
                        mBuilder.setContentText(txtBody.getMessage())
                                .setContentTitle(message.getStringAttribute("nickname"))
                                .setWhen(message.getMsgTime())
                                .setPriority(3)
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
                                .setTicker("您有多条新消息!")
                                .setSmallIcon(R.mipmap.logo);
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mBuilder.setContentText("[图片]")
                                .setContentTitle(message.getStringAttribute("nickname"))
                                .setWhen(message.getMsgTime())
                                .setPriority(3)
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
                                .setTicker("您有多条新消息!")
                                .setSmallIcon(R.mipmap.logo);
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(this, ChatSingleActivity.class);

                // The chat screen receives the matching MatchObj as "model", so a notification can
                // only point at a known match. A sender not found in mObjList triggers a full list
                // reload and gets no notification.
                boolean ifAt = false;
                for (MatchObj matchObj : mObjList) {
                    if (matchObj.getId().equals(message.getFrom())) {
                        intent.putExtra("model", matchObj);
                        Logger.d("命中");
                        ifAt = true;
                        break;
                    } else {
                        ifAt = false;
                    }
                }
                if (!ifAt) {
                    getObjList();
                    return;
                }

                if (DataStoreUtils.getDataBoolean(this, "receive_status", true)) {
                    // A notification is posted only when Config.isBackground returns true;
                    // otherwise only the unread count below changes.
                    if (Config.isBackground(this)) {
                        // The fixed request code 21 with FLAG_UPDATE_CURRENT reuses one
                        // PendingIntent and updates its extras to the newest sender. Notification
                        // id 1 makes each new message replace the one before it.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        Notification notification = mBuilder.build();
                        // Auto-cancel removes the notification once it is tapped.
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        mNotificationManager.notify(1, notification);
                    }
                }

                // Only real entries are scanned; the trailing placeholder is skipped. The sender's
                // count is read again from the conversation rather than incremented, so repeated
                // events do not add up twice.
                for (int i = 0; i < mObjList.size() - 1; i++) {
                    if (mObjList.get(i).getId().equals(username)) {
                        EMConversation conversation = EMChatManager.getInstance().getConversationByType(mObjList.get(i).getId(), EMConversation.EMConversationType.Chat);
                        mObjList.get(i).setMessageNum(conversation.getUnreadMsgCount());
                        if (mMatchListFragment != null) {
                            // Posted only when the list fragment exists, so the entry at index i
                            // can be refreshed there.
                            EventBus.getDefault().post(new NewMessage(i));
                        }
                        changeTopStatus();
                        Logger.d("收到来自:" + username);
                        break;
                    }
                }
                break;
            case EventOfflineMessage://离线消息
                Logger.d("进来了离线数据");
                // Offline batches are handled on the UI thread, where getObjList and the adapter belong.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<EMMessage> emMessages = (List<EMMessage>) emNotifierEvent.getData();
                        // The event carries a list of messages. Each goes through the same steps
                        // as a single new message, with continue in place of return.
                        for (EMMessage message : emMessages) {
                            String username = message.getFrom();
                            // Group messages are skipped one by one, as on the online path.
                            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom)
                                continue;
                            // Reminders switched off stop the batch, as on the online path.
                            if (!DataStoreUtils.getDataBoolean(MainMenuActivity.this, "receive_status", true))
                                break;

                            NotificationManager mNotificationManager =
                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                            NotificationCompat.Builder mBuilder =
                                    new NotificationCompat.Builder(MainMenuActivity.this);
                            if (message.getType() != EMMessage.Type.IMAGE) {
                                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                                try {
                                    mBuilder.setContentText(txtBody.getMessage())
                                            .setContentTitle(message.getStringAttribute("nickname"))
                                            .setWhen(message.getMsgTime())
                                            .setPriority(3)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
                                            .setTicker("您有多条新消息!")
                                            .setSmallIcon(R.mipmap.logo);
                                } catch (EaseMobException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    mBuilder.setContentText("[图片]")
                                            .setContentTitle(message.getStringAttribute("nickname"))
                                            .setWhen(message.getMsgTime())
                                            .setPriority(3)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
                                            .setTicker("您有多条新消息!")
                                            .setSmallIcon(R.mipmap.logo);
                                } catch (EaseMobException e) {
                                    e.printStackTrace();
                                }
                            }
                            Intent intent = new Intent(MainMenuActivity.this, ChatSingleActivity.class);

                            boolean ifAt = false;
                            for (MatchObj matchObj : mObjList) {
                                if (matchObj.getId().equals(message.getFrom())) {
                                    intent.putExtra("model", matchObj);
                                    Logger.d("命中");
                                    ifAt = true;
                                    break;
                                } else {
                                    ifAt = false;
                                }
                            }
                            // An unknown sender triggers a list reload, once for each such message
                            // in the batch.
                            if (!ifAt) {
                                getObjList();
                                continue;
                            }

                            if (DataStoreUtils.getDataBoolean(MainMenuActivity.this, "receive_status", true)) {
                                if (Config.isBackground(MainMenuActivity.this)) {
                                    PendingIntent pendingIntent = PendingIntent.getActivity(MainMenuActivity.this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    mBuilder.setContentIntent(pendingIntent);
                                    Notification notification = mBuilder.build();
                                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                                    mNotificationManager.notify(1, notification);
                                }
                            }

                            for (int i = 0; i < mObjList.size() - 1; i++) {
                                if (mObjList.get(i).getId().equals(username)) {
                                    EMConversation conversation = EMChatManager.getInstance().getConversationByType(mObjList.get(i).getId(), EMConversation.EMConversationType.Chat);
                                    mObjList.get(i).setMessageNum(conversation.getUnreadMsgCount());
                                    if (mMatchListFragment != null) {
                                        EventBus.getDefault().post(new NewMessage(i));
                                    }
                                    changeTopStatus();
                                    Logger.d("收到来自:" + username);
                                    break;
                                }
                            }
                        }
                    }
                });
                break;
        }
    }


    /**
     * Created while the activity is constructed, so it is bound to the main thread and message 1
     * always runs the top-bar refresh there. The refresh updates the grid, shows the number of
     * real matches and picks the red-dot icon when any of them has unread messages. For example,
     * two matches plus the placeholder show "2".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();

                    // While the list button is hidden, as during the animation, the count text
                    // keeps its previous value.
                    if (mListLayout.getVisibility() == View.VISIBLE) {
                        mAllFriend.setText(mObjList.size() - 1 + "");
                    }

                    // Stops at the first real entry with unread messages and shows the red-dot
                    // icon; the placeholder's count is never checked.
                    for (int i = 0; i < mObjList.size() - 1; i++) {
                        if (mObjList.get(i).getMessageNum() != 0) {
                            //红点
                            Logger.d("响应");
                            mMatchList.setImageDrawable(getResources().getDrawable(R.mipmap.ic_change_new));
                            return;
                        }
                    }
                    mMatchList.setImageDrawable(getResources().getDrawable(R.mipmap.ic_change));

                    break;
            }
        }
    };


    /**
     * EventBus处理区
     */
    public void onEventMainThread(NeedMatch needMatch) {
        // EventBus delivers each onEventMainThread method below on the main thread, by naming
        // convention, whatever thread posted the event.
        match();
    }

    /**
     * Saves the candidate picked in the animation as a pairing between the current user (userIdA)
     * and that candidate. The list reloads whether the server accepts it or not; a network failure
     * only dismisses the spinner and leaves the screen as it is.
     */
    public void onEventMainThread(final AnimModel animModel) {
        progressGet.show();
        String user_id = DataStoreUtils.getData(this, "user_id");
        String user_token = DataStoreUtils.getData(this, "user_token");
        String ticket = DataStoreUtils.getData(this, "ticket");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userIdA", user_id);
        hashMap.put("userIdB", animModel.getUserId());
        hashMap.put("type", "0");
        String url = NetUtils.getUrl(MainMenuActivity.this, "saveDating", user_id, user_token, ticket, hashMap);
        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                Logger.json(String.valueOf(response));
                try {
                    if (response.getString("result").equals("success")) {
                        Toast.makeText(MainMenuActivity.this, "速配成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainMenuActivity.this, "速配失败", Toast.LENGTH_SHORT).show();
                    }
                    progressGet.dismiss();
                    getObjList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressGet.dismiss();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                Logger.d("保存对象失败");
                progressGet.dismiss();
            }
        });
    }


    public void onEventMainThread(RefreshObjList refreshObjList) {
        // Other screens ask for a full list reload by posting RefreshObjList.
        getObjList();
    }

    public void onEventMainThread(ChangeTop changeTop) {
        // Lets other screens request the same top-bar refresh the loaders use.
        changeTopStatus();
    }

    public void onEventMainThread(NoPeople noPeople) {
        // Lets another screen switch this one to the no-match fragment.
        setNoFragment();
    }

    public void onEventMainThread(ChatClickTimeLayout clickTimeLayout) {
        // A click on the time layout in chat also triggers a full list reload.
        getObjList();
    }

}
