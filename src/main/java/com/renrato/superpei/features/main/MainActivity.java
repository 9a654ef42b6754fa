/*
 * Drives the main matching screen: a pager of user cards, plus action buttons whose state follows
 * the card on screen and the login and authentication state. onCreate binds views, registers on
 * the event bus and sets up location. It then seeds users with one blank entry, configures the
 * pager, and starts the list refresh, the button update, the badge and the server fetch.
 * currentPosition, kept current by the page listener, picks the user that every button and dialog
 * acts on. The code treats the last entry in users as having no actionable user, so chat, invite
 * and love skip it. The selected flags set by updateButtonStates decide whether a click acts or
 * opens a login or invite dialog instead.
 */
package com.renrato.superpei.features.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.InfoActivity;
import com.renrato.superpei.Setting.SettingMainActivity;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.database.Love;
import com.renrato.superpei.database.User;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.event.CompanyVipEvent;
import com.renrato.superpei.event.UpdateMainListEvent;
import com.renrato.superpei.features.auth.AuthActivity;
import com.renrato.superpei.features.chat.ChatActivity;
import com.renrato.superpei.features.main.api.CompanyService;
import com.renrato.superpei.features.main.adapter.MainPagerAdapter;
import com.renrato.superpei.features.main.model.MainUserModel;
import com.renrato.superpei.features.main.repo.NotifyRepo;
import com.renrato.superpei.features.notify.NotificationActivity;
import com.renrato.superpei.features.person.ChangeUserInfo;
import com.renrato.superpei.features.vip.VipActivity;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.ActivityRegistry;
import com.renrato.superpei.util.BadgeView;
import com.renrato.superpei.util.ChatNavigator;
import com.renrato.superpei.util.PreferenceUtils;
import com.renrato.superpei.util.ScreenUtil;
import com.renrato.superpei.util.ToastUtil;
import com.renrato.superpei.view.DepthPageTransformer;
import com.renrato.superpei.view.MyViewPager;

import rx.Observable;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class MainActivity extends BaseActivity {

    @Bind(R.id.data_pager)
    MyViewPager mDataPager;
    @Bind(R.id.chat)
    TextView mChatButton;
    @Bind(R.id.love)
    TextView mLoveButton;
    @Bind(R.id.invite)
    TextView mInviteButton;
    @Bind(R.id.notify)
    ImageView mNotifyButton;
    @Bind(R.id.auth)
    ImageView mAuthButton;
    @Bind(R.id.more)
    ImageView mMoreButton;
    @Bind(R.id.now)
    ImageView mNowButton;

    /**
     * Passed to MainPagerAdapter in onCreate and indexed by currentPosition everywhere. It must
     * hold at least one element before any button logic runs, and onCreate adds the blank one for
     * that.
     */
    ArrayList<MainUserModel> users = new ArrayList<>();
    MainPagerAdapter pagerAdapter;

    int lastPosition = 0;
    /**
     * Starts at 0, which right after onCreate is also users.size() - 1 (size 1). So the first
     * updateButtonStates call hides chat, invite and love.
     */
    int currentPosition = 0;

    /**
     * Created in initLocation and released in onDestroy.
     */
    AMapLocationClient locationClient = null;
    private BadgeView notifyBadge;

    /**
     * Each dialog field holds the most recent dialog of its kind so that the listeners built with
     * it can dismiss it. Every show call replaces the reference with a new Dialog.
     */
    Dialog matchDialog;
    Dialog replyDialog;
    Dialog inviteDialog;
    Dialog avatarDialog;
    Dialog loginDialog;
    Dialog confirmDialog;
    Dialog tipDialog;
    Dialog countDialog;
    Dialog vipDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before anything touches mDataPager or the buttons, since those fields are only
        // filled by this call.
        ButterKnife.bind(this);
        // Registers with the event bus so the @Subscribe handlers below receive events; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
        ActivityRegistry.init();

        // Creates the client that onDestroy later releases.
        initLocation();

        // 空白项
        users.add(new MainUserModel());

        // Built after the blank entry is added, so the adapter starts with exactly one page.
        pagerAdapter = new MainPagerAdapter(users, this);

        // 设置pager宽度
        LinearLayout.LayoutParams layoutParams =
            (LinearLayout.LayoutParams) mDataPager.getLayoutParams();
        // The pager takes 90% of the screen width, truncated by the int cast. For example, a
        // 1080-pixel screen gives 972.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(this) * 0.9);
        mDataPager.setLayoutParams(layoutParams);

        mDataPager.setPageMargin(20);
        mDataPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so neighbouring cards are not
        // rebuilt on each swipe.
        mDataPager.setOffscreenPageLimit(2);
        // The true argument reverses the drawing order of pages while DepthPageTransformer
        // animates them.
        mDataPager.setPageTransformer(true, new DepthPageTransformer());
        mDataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {}

            // Records the previous and new index, then recomputes the buttons for the card now
            // shown.
            @Override public void onPageSelected(int position) {
                lastPosition = currentPosition;
                currentPosition = position;
                updateButtonStates();
            }

            @Override public void onPageScrollStateChanged(int state) {}
        });

        // Reconnects chat only for a logged-in user whose connection is down.
        if (UserAction.isLogin() && !EMChatManager.getInstance().isConnected()) {
            // 连接环信
            EMChatManager.getInstance().reconnect();
        }
        // The list refresh runs asynchronously, so updateButtonStates here still sees only the
        // blank entry. initBadge needs mNotifyButton from bind, and fetchUsers does nothing when
        // logged out.
        refreshMainList();
        updateButtonStates();
        initBadge();
        fetchUsers();
    }

    /**
     * Unbinds views, unregisters from the bus and releases the location client, mirroring the
     * setup in onCreate.
     */
    @Override protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        locationClient.onDestroy();
    }

    /**
     * 认证按钮
     */
    @OnClick(R.id.auth) public void clickAuth() {
        // A logged-out user gets the login dialog. Otherwise ChangeUserInfo opens with the extra
        // page=auth.
        if (!UserAction.isLogin()) {
            showLoginDialog();
            return;
        }
        Intent intent = new Intent(this, ChangeUserInfo.class);
        intent.putExtra("page", "auth");
        startActivity(intent);
    }

    /**
     * 聊天按钮
     */
    @OnClick(R.id.chat) public void clickChat() {
        // mLoveButton's selected flag serves as the logged-out marker, because updateButtonStates
        // selects it only when nobody is logged in. A selected chat button means the viewer is
        // unauthenticated and the card's user is authenticated, which opens the invite dialog. The
        // last entry is skipped.
        if (mLoveButton.isSelected()) {
            showLoginDialog();
        } else if (mChatButton.isSelected()) {
            showInviteDialog("聊天");
        } else if (currentPosition != users.size() - 1) {
            Intent intent = new Intent(this, ChatActivity.class);
            MainUserModel user = users.get(currentPosition);
            // The auth flag is 1 when academic plus career auth is above zero. For example, 0 + 1
            // gives 1 and 0 + 0 gives 0.
            ChatNavigator.saveChatUser(intent, user.getUserIcon(), user.getPhone(), user.getNickname(),
                user.getStatus(), user.getAcademicAuth() + user.getCareerAuth() > 0 ? 1 : 0,
                user.getUserId());
            startActivity(intent);
        }
    }

    /**
     * 约见按钮
     */
    @OnClick(R.id.invite) public void clickInvite() {
        // Same check order as clickChat. When nothing blocks, the invite flow starts for the
        // current card's user id.
        if (mLoveButton.isSelected()) {
            showLoginDialog();
        } else if (mInviteButton.isSelected()) {
            showInviteDialog("约见");
        } else if (currentPosition != users.size() - 1) {
            ChatNavigator.startInvite(this, users.get(currentPosition).getUserId());
        }
    }

    /**
     * 喜欢按钮
     */
    @OnClick(R.id.love) public void clickLove() {
        // The logged-out case shows the login dialog, and the last entry is ignored.
        if (mLoveButton.isSelected()) {
            showLoginDialog();
        } else if (currentPosition != users.size() - 1) {
            // The preference defaults to true, so the hint toast appears on the first like only
            // and is then switched off.
            if (PreferenceUtils.getBoolean(this, "isShowLove", true)) {
                ToastUtil.show(this, "如果对方也喜欢您，你们将会成为相互喜欢的配对，两人可以进行更深入的交流了！");
                PreferenceUtils.putBoolean(this, "isShowLove", false);
            }

            // Stores a Love record pairing the current card's user id with the logged-in user's
            // id.
            Love love = new Love();
            love.setYourId(users.get(currentPosition).getUserId());
            love.setMyId(UserAction.getUser().getUserId());

            // 本地存储
            Realm realm = Realm.getDefaultInstance();
            // The copy runs inside a transaction, and the Realm instance is closed right after the
            // commit.
            realm.beginTransaction();
            realm.copyToRealm(love);
            realm.commitTransaction();
            realm.close();

            // Marks the card as liked and hides the love button. It then refreshes both adapter
            // and pager so the card redraws with the new flag.
            users.get(currentPosition).setiLoveYou(1);
            mLoveButton.setVisibility(View.GONE);
            pagerAdapter.notifyDataSetChanged();
            mDataPager.refresh();

            // When the card's user already has getDoLoveMe equal to 1, the avatar dialog opens
            // showing both avatars.
            if (users.get(currentPosition).getDoLoveMe() == 1) {
                showAvatarDialog();
            }
        }
    }

    /**
     * 更多按钮
     */
    @OnClick(R.id.more) public void clickMore() {
        // Logged-out users get the login dialog. Otherwise a new focusable popup is inflated on
        // every tap.
        if (!UserAction.isLogin()) {
            showLoginDialog();
            return;
        }

        View popupView = LayoutInflater.from(this).inflate(R.layout.view_mainpopup, null);
        TextView needHelp = (TextView) popupView.findViewById(R.id.need_help_item);
        TextView setting = (TextView) popupView.findViewById(R.id.setting_item);
        TextView aboutUs = (TextView) popupView.findViewById(R.id.about_us_item);
        TextView beVip = (TextView) popupView.findViewById(R.id.be_vip_item);
        TextView changeUserInfo = (TextView) popupView.findViewById(R.id.change_user_info_item);
        final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT, true);

        needHelp.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent =
                    new Intent(MainActivity.this, ChatActivity.class).putExtra("userId",
                        "admin").putExtra("phone", "admin").putExtra("avatar", "res:///" + R.mipmap.default_avatar);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        setting.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                skipActivity(SettingMainActivity.class);
                popupWindow.dismiss();
            }
        });

        aboutUs.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                skipActivity(InfoActivity.class);
                popupWindow.dismiss();
            }
        });

        beVip.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, VipActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        changeUserInfo.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ChangeUserInfo.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);
        // With a background drawable set, the focusable popup can be dismissed by touching outside
        // it.
        popupWindow.setBackgroundDrawable(
            MainActivity.this.getResources().getDrawable(R.color.transparent));
        // Anchored below the more button with no offset.
        popupWindow.showAsDropDown(mMoreButton, 0, 0);
    }

    /**
     * 通知按钮
     */
    @OnClick(R.id.notify) public void clickNotify() {
        if (!UserAction.isLogin()) {
            showLoginDialog();
        } else {
            // Hides the unread dot and clears the showChatNotify preference before opening
            // notifications.
            notifyBadge.hideDot();
            PreferenceUtils.putBoolean(MainActivity.this, "showChatNotify", false);
            skipActivity(NotificationActivity.class);
        }
    }

    /**
     * now按钮
     */
    @OnClick(R.id.now) public void clickNow() {
        // No login check here, unlike the other buttons.
        skipActivity(NowActivity.class);
    }

    /**
     * 从服务器取数据
     */
    private void fetchUsers() {
        // Runs only for a logged-in user. The request runs on an io thread, and
        // FetchUsersSubscriber receives the result on the main thread.
        if (UserAction.isLogin()) {
            NetBase.getInstance()
                .create(CompanyService.class)
                .getMainData(NetBase.getUrl(null))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FetchUsersSubscriber(this));
        }
    }

    /**
     * 在后台线程加载主列表，在主线程处理结果
     */
    final void refreshMainList() {
        // MainListLoader produces the list on an io thread and LoveMarkFunction maps it on an io
        // thread. MainListSubscriber then handles the result on the main thread, where views may
        // be touched. Called from onCreate and on every UpdateMainListEvent.
        Observable.create(new MainListLoader(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).map(new LoveMarkFunction(this))
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new MainListSubscriber(this));
    }

    /**
     * 显示匹配人数弹窗
     */
    final void showCountDialog() {
        // The count is users.size() - 1, leaving out the last entry. With 6 entries the text
        // carries 5, and indexOf finds the first "5" so its one character is colored.
        User user = UserAction.getUser();
        String nickname = user.getNickname();
        String between = String.format(getResources().getString(R.string.count_dialog), nickname);
        String match = String.format(
            getResources().getString(R.string.count_dialog_match_count),
            users.size() - 1
        );
        SpannableStringBuilder mainDialogContent = new SpannableStringBuilder(match);
        int countAt = match.indexOf(String.valueOf(users.size() - 1));
        mainDialogContent.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.github_bg)),
            countAt,
            countAt + String.valueOf(users.size() - 1).length(),
            SPAN_EXCLUSIVE_EXCLUSIVE
        );

        View convertView = LayoutInflater.from(this).inflate(R.layout.empty_dialog, null);
        countDialog = new Dialog(this, R.style.sDialog);
        View sure = convertView.findViewById(R.id.pos_btn);
        View cancel = convertView.findViewById(R.id.neg_btn);

        sure.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // A user whose getWhichVip is not 2 gets the VIP dialog, and a user with value 2
                // gets the confirm dialog. The count dialog closes after the next one opens.
                if (UserAction.getUser().getWhichVip() != 2) {
                    showVipDialog();
                } else {
                    showConfirmDialog();
                }

                countDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                countDialog.dismiss();
            }
        });

        TextView avatarTextView = (TextView) convertView.findViewById(R.id.title);
        avatarTextView.setText(between);
        TextView matchTextView = (TextView) convertView.findViewById(R.id.content_tv);
        matchTextView.setText(mainDialogContent);

        countDialog.setContentView(convertView);
        countDialog.show();
    }

    /**
     * 显示开通会员弹窗
     */
    private void showVipDialog() {
        // Also reached through CompanyVipBus, so it always describes whatever card currentPosition
        // points at.
        View convertView = LayoutInflater.from(this).inflate(R.layout.vip_dialog, null);
        vipDialog = new Dialog(this, R.style.sDialog);

        TextView vipDialogContent = (TextView) convertView.findViewById(R.id.vip_content_tv);
        // Sets the text width to 13 ems.
        vipDialogContent.setEms(13);
        // Uses only the first space-separated token of the card's status. A status "A B" yields
        // "A".
        vipDialogContent.setText("一键查看 " +
            users.get(currentPosition).getStatus().split(" ")[0] +
            " 下所有实名认证会员需要VIP身份\n" +
            "想要快速直接联系 " +
            users.get(currentPosition).getStatus().split(" ")[0] +
            " 的所有会员请购买VIP会员！");

        convertView.findViewById(R.id.pos_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, VipActivity.class);
                startActivity(intent);
                vipDialog.dismiss();
            }
        });
        convertView.findViewById(R.id.neg_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                vipDialog.dismiss();
            }
        });

        vipDialog.setContentView(convertView);
        vipDialog.show();
    }

    /**
     * 显示确认弹窗
     */
    final void showConfirmDialog() {
        // The confirm button opens the tip dialog before dismissing itself, so the chain runs
        // count, then confirm, then tip.
        View convertView = LayoutInflater.from(this).inflate(R.layout.confirm_dialog, null);
        confirmDialog = new Dialog(this, R.style.sDialog);

        convertView.findViewById(R.id.confirm_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                showTipDialog();
                confirmDialog.dismiss();
            }
        });

        convertView.findViewById(R.id.neg_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setContentView(convertView);
        confirmDialog.show();
    }

    /**
     * 显示提示弹窗
     */
    final void showTipDialog() {
        View convertView = LayoutInflater.from(this).inflate(R.layout.tip_dialog, null);
        tipDialog = new Dialog(this, R.style.sDialog);

        convertView.findViewById(R.id.confirm_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                tipDialog.dismiss();
            }
        });

        convertView.findViewById(R.id.neg_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                tipDialog.dismiss();
            }
        });

        tipDialog.setContentView(convertView);
        tipDialog.show();
    }

    /**
     * 显示头像弹窗
     */
    private void showAvatarDialog() {
        // Its chat and invite buttons call clickChat and clickInvite, so the same login, auth and
        // last-entry checks apply. The left avatar is the logged-in user and the right one is the
        // current card.
        View convertView = LayoutInflater.from(this).inflate(R.layout.avatar_dialog, null);
        avatarDialog = new Dialog(this, R.style.sDialog);
        avatarDialog.setContentView(convertView);

        convertView.findViewById(R.id.chat).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                clickChat();
                avatarDialog.dismiss();
            }
        });

        convertView.findViewById(R.id.invite).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                clickInvite();
                avatarDialog.dismiss();
            }
        });

        SimpleDraweeView mineDraweeView =
            (SimpleDraweeView) convertView.findViewById(R.id.mine_avatar);
        SimpleDraweeView yourDraweeView =
            (SimpleDraweeView) convertView.findViewById(R.id.your_avatar);
        mineDraweeView.setImageURI(Uri.parse(UserAction.getUser().getUserIcon()));
        yourDraweeView.setImageURI(Uri.parse(users.get(currentPosition).getUserIcon()));

        avatarDialog.show();
    }

    /**
     * 显示登陆弹窗
     */
    final void showLoginDialog() {
        // Login goes to AuthActivity, and cancel only closes the dialog.
        View convertView = LayoutInflater.from(this).inflate(R.layout.login_dialog, null);
        loginDialog = new Dialog(this, R.style.sDialog);
        loginDialog.setContentView(convertView);

        convertView.findViewById(R.id.login).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                skipActivity(AuthActivity.class);
                loginDialog.dismiss();
            }
        });

        convertView.findViewById(R.id.neg_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                loginDialog.dismiss();
            }
        });

        loginDialog.show();
    }

    /**
     * 显示回复弹窗
     */
    private void showReplyDialog(NotifyRepo item) {
        // A position of 1 gets the accepted text. Any other value gets the rejected text with the
        // reason. Both buttons also hide the unread dot.
        View convertView = LayoutInflater.from(this).inflate(R.layout.reply_dialog, null);
        replyDialog = new Dialog(this, R.style.sDialog);

        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView content = (TextView) convertView.findViewById(R.id.content_tv);
        TextView info = (TextView) convertView.findViewById(R.id.info_tv);

        if (item.getData().getPosition() == 1) {
            title.setText(UserAction.getUser().getNickname() + ",你好!");
            content.setText(item.getData().getOtherName() + "已通过您的见面约见申请");
            info.setText("请及时联系保证约会顺利进行吧");
        } else {
            title.setText(UserAction.getUser().getNickname() + ",你好!");
            content.setText(item.getData().getOtherName() + "已拒绝您的见面约见申请");
            info.setText("拒绝原因:" + item.getData().getReason());
        }

        convertView.findViewById(R.id.notify).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                notifyBadge.hideDot();
                replyDialog.dismiss();
            }
        });

        convertView.findViewById(R.id.neg_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                notifyBadge.hideDot();
                replyDialog.dismiss();
            }
        });

        replyDialog.setContentView(convertView);
        replyDialog.show();
    }

    /**
     * 显示匹配弹窗
     */
    final void showMatchDialog(int person, int year) {
        // Person and year are highlighted the same way, by coloring the first match of their
        // digits in the formatted text. For example, person 12 colors the first "12", a span of 2
        // characters.
        View convertView = LayoutInflater.from(this).inflate(R.layout.match_dialog, null);
        matchDialog = new Dialog(this, R.style.sDialog);

        String avatar = String.format(
            getResources().getString(R.string.match_dialog_avatar),
            UserAction.getUser().getNickname()
        );
        TextView avatarDialogContent = (TextView) convertView.findViewById(R.id.title);
        avatarDialogContent.setText(avatar);

        String mainDialog = String.format(
            getResources().getString(R.string.match_dialog_content),
            person
        );
        SpannableStringBuilder mainDialogContent = new SpannableStringBuilder(mainDialog);
        int personAt = mainDialog.indexOf(String.valueOf(person));
        mainDialogContent.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.github_bg)),
            personAt,
            personAt + String.valueOf(person).length(),
            SPAN_EXCLUSIVE_EXCLUSIVE
        );

        String yearDialog = String.format(
            getResources().getString(R.string.match_dialog_year),
            year
        );
        SpannableStringBuilder yearDialogContent = new SpannableStringBuilder(yearDialog);
        int yearAt = yearDialog.indexOf(String.valueOf(year));
        yearDialogContent.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.github_bg)),
            yearAt,
            yearAt + String.valueOf(year).length(),
            SPAN_EXCLUSIVE_EXCLUSIVE
        );

        TextView personDia = (TextView) convertView.findViewById(R.id.content_tv);
        TextView yearDia = (TextView) convertView.findViewById(R.id.info_tv);
        personDia.setText(mainDialogContent);
        yearDia.setText(yearDialogContent);

        convertView.findViewById(R.id.notify).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                matchDialog.dismiss();
            }
        });

        convertView.findViewById(R.id.neg_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                matchDialog.dismiss();
            }
        });

        matchDialog.setContentView(convertView);
        matchDialog.show();
    }

    /**
     * 更新按钮状态
     */
    final void updateButtonStates() {
        // On the last entry the three buttons are hidden. Logged out, all three are selected so
        // clicks open the login dialog. Logged in, love shows only if getiLoveYou is 0, which
        // overrides the VISIBLE set just before.
        if (currentPosition == users.size() - 1) {
            mChatButton.setVisibility(View.INVISIBLE);
            mInviteButton.setVisibility(View.INVISIBLE);
            mLoveButton.setVisibility(View.INVISIBLE);
        } else {
            mChatButton.setVisibility(View.VISIBLE);
            mInviteButton.setVisibility(View.VISIBLE);
            mLoveButton.setVisibility(View.VISIBLE);
            if (!UserAction.isLogin()) {
                mChatButton.setSelected(true);
                mInviteButton.setSelected(true);
                mLoveButton.setSelected(true);
            } else {
                mLoveButton.setVisibility(
                    users.get(currentPosition).getiLoveYou() == 0 ? View.VISIBLE : View.GONE
                );
                mLoveButton.setSelected(false);
                mChatButton.setSelected(false);
                MainUserModel model = users.get(currentPosition);
                User user = UserAction.getUser();
                int myAuth = user.getAcademicAuth() + user.getCareerAuth();
                int yourAuth = model.getAcademicAuth() + model.getCareerAuth();
                // The cases go by summed auth. With myAuth 0 and yourAuth 2, chat and invite are
                // selected, so both open the invite dialog. When yourAuth is 0, invite is hidden
                // and chat stays usable. When both are nonzero, nothing is selected.
                if (myAuth == 0 && yourAuth == 0) {
                    mChatButton.setSelected(false);
                    mInviteButton.setSelected(true);
                    mInviteButton.setVisibility(View.GONE);
                } else if (myAuth == 0 && yourAuth != 0) {
                    mChatButton.setSelected(true);
                    mInviteButton.setSelected(true);
                } else if (myAuth != 0 && yourAuth == 0) {
                    mChatButton.setSelected(false);
                    mInviteButton.setSelected(true);
                    mInviteButton.setVisibility(View.GONE);
                } else if (myAuth != 0 && yourAuth != 0) {
                    mChatButton.setSelected(false);
                    mInviteButton.setSelected(false);
                }
            }
        }
    }

    /**
     * 显示约见提示弹窗
     */
    private void showInviteDialog(String tip) {
        // The tip word fills both placeholders of the template. The auth button reuses clickAuth,
        // so a logged-out user sees the login dialog instead.
        View convertView = LayoutInflater.from(this).inflate(R.layout.invite_dialog, null);
        inviteDialog = new Dialog(this, R.style.sDialog);
        inviteDialog.setContentView(convertView);

        convertView.findViewById(R.id.neg_btn).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                inviteDialog.dismiss();
            }
        });

        convertView.findViewById(R.id.auth).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                clickAuth();
                inviteDialog.dismiss();
            }
        });

        String inviteTip = String.format(getString(R.string.invite_dialog), tip, tip);
        ((TextView) convertView.findViewById(R.id.title)).setText(inviteTip);

        String matchResult = "想要和 " + users.get(currentPosition).getNickname() + " 见面约见";
        ((TextView) convertView.findViewById(R.id.content_tv)).setText(matchResult);

        inviteDialog.show();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Uses the application context, which outlives this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One-shot mode: the client delivers a single fix rather than repeated updates.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
    }

    /**
     * 小红点设置
     */
    private void initBadge() {
        // The dot sits on the notify button and appears at start only if the chat manager reports
        // unread messages. New or offline messages show it later, and clickNotify and the reply
        // dialog hide it.
        notifyBadge = new BadgeView(this);
        notifyBadge.setTargetView(mNotifyButton);
        notifyBadge.setDotSize(24, 24);
        notifyBadge.initDot();

        if (EMChatManager.getInstance().getUnreadMsgsCount() != 0) {
            notifyBadge.showDot();
        }
    }

    /**
     * Delivered on the main thread because it touches the badge view. Other chat events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void HuanxinMessageBus(EMNotifierEvent event) {
        EMNotifierEvent.Event e = event.getEvent();
        if (e == EMNotifierEvent.Event.EventNewMessage ||
            e == EMNotifierEvent.Event.EventOfflineMessage) {
            notifyBadge.showDot();
        }
    }

    /**
     * Reloads the list on the main-thread handler, which starts the same background load as
     * onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void UpdateMainListBus(UpdateMainListEvent event) {
        refreshMainList();
    }

    /**
     * Opens the VIP dialog for the card at currentPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void CompanyVipBus(CompanyVipEvent event) {
        showVipDialog();
    }
}
