/*
 * Lets the user pick a payment channel (Alipay or WeChat) and a membership term (yearly or
 * permanent), then on the join button asks the server to create a charge and shows a loading
 * dialog. The choice lives in two int fields, payChannel and vipType, which the row click handlers
 * set and clickBuy reads. AlipayOrderSubscriber or WxOrderSubscriber receives the server response.
 * The payment result arrives later through onActivityResult, which dismisses the dialog and maps
 * the pay_result text to a state. On success it marks the stored user as VIP, posts a
 * PayResultEvent and closes the screen.
 */
package com.renrato.superpei.features.vip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.database.User;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.event.PayResultEvent;
import com.renrato.superpei.features.vip.api.VipApi;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.DialogUtil;
import com.renrato.superpei.util.NetUtils;
import com.renrato.superpei.util.ToastUtil;
import com.renrato.superpei.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;

public class BuyVipActivity extends BaseActivity {
    /**
     * Created in onCreate; clickBuy shows it and onActivityResult dismisses it, so both rely on
     * onCreate having run first.
     */
    LoadingDialog loadingDialog;
    @Bind(R.id.mBackButton)
    ImageView mBackButton;

    @Bind(R.id.mJoinButton)
    TextView mJoinButton;

    @Bind(R.id.mAliPay)
    LinearLayout mAliPay;

    @Bind(R.id.mWeChatPay)
    LinearLayout mWeChatPay;

    @Bind(R.id.mAliImage)
    ImageView mAliImage;

    @Bind(R.id.mWeChatImage)
    ImageView mWeChatImage;

    @Bind(R.id.mWebText)
    TextView mWebText;

    @Bind(R.id.mYearLinear)
    LinearLayout mYearLinear;

    @Bind(R.id.mForeverLinear)
    LinearLayout mForeverLinear;

    @Bind(R.id.mForeverCircle)
    ImageView mForeverCircle;

    @Bind(R.id.mYearCircle)
    ImageView mYearCircle;


    @OnClick(R.id.mBackButton)
    public void clickBack() {
        // The caller sees RESULT_CANCELED when the user leaves by the back button.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    @OnClick(R.id.mWeChatPay)
    public void clickWeChat() {
        mAliImage.setSelected(false);
        mWeChatImage.setSelected(true);
        // payChannel 1 sends clickBuy to the "wx" channel; the two images are set as a pair so
        // only one shows as selected.
        payChannel = 1;
    }


    @OnClick(R.id.mAliPay)
    public void clickAliPay() {
        mAliImage.setSelected(true);
        mWeChatImage.setSelected(false);
        // 0 sends clickBuy to "alipay", which is also the value before any click.
        payChannel = 0;
    }

    @OnClick(R.id.mForeverLinear)
    public void clickForeverLinear() {
        mYearCircle.setSelected(false);
        mForeverCircle.setSelected(true);
        // Any vipType other than 0 selects the permanent subject and the higher amount in
        // clickBuy.
        vipType = 1;
    }

    @OnClick(R.id.mYearLinear)
    public void clickYearLinear() {
        mYearCircle.setSelected(true);
        mForeverCircle.setSelected(false);
        vipType = 0;
    }

    @OnClick(R.id.mJoinButton)
    public void clickBuy() {
        // The two cases build the same parameters except for the channel and the subscriber. A
        // payChannel outside 0 and 1 does nothing and shows no dialog.
        switch (payChannel) {
            case 0:
                // With vipType 0 the amount stays 19900; with vipType 1 it becomes 99900.
                int aliAmount = 19900;
                if (vipType != 0) {
                    aliAmount = 99900;
                }
                // Shown before the request is sent; onActivityResult dismisses it.
                loadingDialog.show();

                HashMap<String, Object> aliParamsMap = new HashMap<>();
                aliParamsMap.put("amount", aliAmount);
                aliParamsMap.put("channel", "alipay");
                aliParamsMap.put("currency", "cny");
                aliParamsMap.put("subject", vipType == 0 ? "年会员" : "永久会员");
                aliParamsMap.put("body", "会员");
                aliParamsMap.put("clientIp", NetUtils.getClientIp());
                // The request runs on the io scheduler, and AlipayOrderSubscriber receives the
                // result on the main thread.
                NetBase.getInstance().create(VipApi.class).createCharge(NetBase.getUrl(aliParamsMap))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AlipayOrderSubscriber(this));
                break;
            case 1:
                int amount = 19900;
                if (vipType != 0) {
                    amount = 99900;
                }
                loadingDialog.show();

                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("amount", amount);
                paramsMap.put("channel", "wx");
                paramsMap.put("currency", "cny");
                paramsMap.put("subject", vipType == 0 ? "年会员" : "永久会员");
                paramsMap.put("body", "会员");
                paramsMap.put("clientIp", NetUtils.getClientIp());
                // Same request as the Alipay case but with channel "wx", handled by
                // WxOrderSubscriber.
                NetBase.getInstance().create(VipApi.class).createCharge(NetBase.getUrl(paramsMap))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new WxOrderSubscriber(this));
                break;
        }
    }

    @OnClick(R.id.mWebText)

    public void clickWeb() {
        // startActivity throws ActivityNotFoundException when no app can open the link, and the
        // catch turns that into a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/xieyi.html"));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(this, "请安装浏览器", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Defaults are the Alipay channel and the yearly term; clickBuy reads whatever values the last
     * row clicks left.
     */
    private int payChannel = 0;
    private int vipType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        ButterKnife.bind(this);
        mAliPay.setSelected(true);
        mYearCircle.setSelected(true);
        PushAgent.getInstance(this).onAppStart();
        // Link text shown in mWebText; a click on the view itself runs clickWeb.
        Spanned spanned = Html.fromHtml("<a href=\"http://www.vendor.example/xieyi.html/\">超级速配会员协议</a>");
        mWebText.setText(spanned);
        // Must exist before any click can reach clickBuy.
        loadingDialog = DialogUtil.createLoadingDialog("支付中", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Umeng analytics pause and resume calls are paired across onPause and onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        /*
       *  requestCode 区分支付宝(0)与微信(1)的支付结果，
       *  结果存放于 data.getExtras() 中，键名为 pay_result
       */
        loadingDialog.dismiss();
        // Dismissing comes first so the dialog closes even when the result is cancelled or
        // unusable.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        String result;
        // 2: 成功, 1: 失败, 0: 取消, -1: 未知
        int payState = -1;
        switch (requestCode) {
            case 0: //支付宝
                // error_msg and extra_msg are only used for logging below.
                result = data.getExtras().getString("pay_result");
                String errorInfo = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                // A missing pay_result ends here, leaving the screen open with no toast and no
                // log.
                if (result == null) {
                    return;
                }
                // Unrecognised text leaves payState at -1, which matches no case below and reaches
                // only the log. For example, "invalid" gives -1 and no toast.
                switch (result) {
                    case "success":
                        payState = 2;
                        break;
                    case "fail":
                        payState = 1;
                        break;
                    case "cancel":
                        payState = 0;
                        break;
                    default:
                        break;
                }
                switch (payState) {
                    case 2:
                        ToastUtil.show(this, "支付成功", Toast.LENGTH_SHORT);
                        User user = UserAction.getUser();
                        // Only on success, the current user's whichVip is set to 1 inside a write
                        // transaction and saved with copyToRealmOrUpdate. The instance is closed
                        // before the event is posted and the activity finishes.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        user.setWhichVip(1);
                        realm.copyToRealmOrUpdate(user);
                        realm.commitTransaction();
                        realm.close();
                        // Subscribers learn which channel paid from the string passed to
                        // PayResultEvent.
                        EventBus.getDefault().post(new PayResultEvent("alipay"));
                        finish();
                        break;
                    case 0:
                        ToastUtil.show(this, "取消支付", Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        ToastUtil.show(this, "支付失败", Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
                // Runs for every non-null result, including unrecognised ones.
                Logger.d("支付宝:" + result + "-" + errorInfo + "-" + extraMsg, 0);
                break;
            case 1://微信

                // Same handling as case 0, differing only in the log prefix and the "wx" event
                // name.
                result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMessage = data.getExtras().getString("extra_msg");
                if (result == null) {
                    return;
                }
                switch (result) {
                    case "success":
                        payState = 2;
                        break;
                    case "fail":
                        payState = 1;
                        break;
                    case "cancel":
                        payState = 0;
                        break;
                    default:
                        break;
                }
                switch (payState) {
                    case 2:
                        ToastUtil.show(this, "支付成功", Toast.LENGTH_SHORT);
                        User user1 = UserAction.getUser();
                        Realm realm1 = Realm.getDefaultInstance();
                        realm1.beginTransaction();
                        user1.setWhichVip(1);
                        realm1.copyToRealmOrUpdate(user1);
                        realm1.commitTransaction();
                        realm1.close();
                        EventBus.getDefault().post(new PayResultEvent("wx"));
                        finish();
                        break;
                    case 0:
                        ToastUtil.show(this, "取消支付", Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        ToastUtil.show(this, "支付失败", Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
                Logger.d("微信:" + result + "-" + errorMsg + "-" + extraMessage, 0);
                break;
            default:
                break;
        }
    }
}
