/*
 * Lets the user pick a payment channel and a plan, then pays for VIP through a separate payment
 * activity. The selection clicks set the shared fields choose and type, and clickBuy reads them.
 * clickBuy asks the server for a charge object, turns its integer flags into booleans, and starts
 * the payment activity for a result. The request code equals choose, so onActivityResult can tell
 * which branch it is handling. On a "success" result it posts PaySuccess, stores if_vip as "1" and
 * finishes.
 */
package com.renrato.superpei.Vip;

import android.app.Activity;
import android.content.ComponentName;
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
import com.renrato.superpei.Common.Event.PaySuccess;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.R;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式选择界面
 */
public class BuyVipActivity extends Activity {

    @Bind(R.id.btn_back)
    ImageView mBackButton;
    @Bind(R.id.btn_buy)
    TextView mJoinButton;
    @Bind(R.id.ali_pay)
    LinearLayout mAliPay;
    @Bind(R.id.wechat_pay)
    LinearLayout mWeChatPay;
    @Bind(R.id.ali_image)
    ImageView mAliImage;
    @Bind(R.id.wechat_image)
    ImageView mWeChatImage;
    @Bind(R.id.tv_web)
    TextView mWebText;
    @Bind(R.id.linear_year)
    LinearLayout mYearLinear;
    @Bind(R.id.linear_forever)
    LinearLayout mForeverLinear;
    @Bind(R.id.year_circle)
    ImageView mYearCircle;
    @Bind(R.id.forever_circle)
    ImageView mForeverCircle;
    /**
     * Built once in onCreate and reused; it is shown before each pay request and dismissed in both
     * the success and failure callbacks.
     */
    private ACProgressFlower progressDialog;
    /**
     * 0 sends paytype=alipay with request code 0; 1 sends paytype=wx with request code 1. Only
     * clickAliPay and clickWeChat change it.
     */
    private int choose = 0;//支付宝
    /**
     * 0 makes clickBuy send amount 19900; 1 sends 99900.
     */
    private int type = 0;//年费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity_buy);
        // Must follow setContentView, because the binder looks up views in the inflated layout,
        // and precede every field use below.
        ButterKnife.bind(this);

        // Marks the default channel and plan so the screen agrees with the initial choose = 0 and
        // type = 0.
        mAliPay.setSelected(true);
        mYearCircle.setSelected(true);

//        通知友盟推送应用已启动
        PushAgent.getInstance(this).onAppStart();

        // Html.fromHtml turns the anchor into a link span for display. The tap itself is handled
        // by clickWeb.
        Spanned text = Html.fromHtml("<a href=\"http://www.vip-site.example/xieyi.html/\">超级速配会员协议</a>");
        mWebText.setText(text);

        progressDialog = DialogUtils.getProgressDialog("支付中", this);
        // Reads the same "if_vip" flag that onActivityResult writes on success. Only the button
        // label changes; clickBuy still runs when tapped.
        if (DataStoreUtils.getData(this, "if_vip").equals("1")) {
            mJoinButton.setText("您已经是VIP");
        }
    }

    @OnClick(R.id.btn_back)
    public void clickBack() {
        // Tells the caller that nothing was bought before closing.
        this.setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.tv_web)
    public void clickWeb() {
        Uri uri;
        uri = Uri.parse("http://www.vip-site.example/xieyi.html");
        // startActivity throws when no app can handle the view intent; the catch shows a toast
        // instead of letting the activity crash.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "请安装浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.linear_year)
    public void clickYearLinear(){
        // Acts like a radio pair: one circle is selected, the other is cleared, and type follows.
        mYearCircle.setSelected(true);
        mForeverCircle.setSelected(false);
        type = 0;
    }

    @OnClick(R.id.linear_forever)
    public void clickForeverLinear(){
        mYearCircle.setSelected(false);
        mForeverCircle.setSelected(true);
        type = 1;
    }

    @OnClick(R.id.btn_buy)
    public void clickBuy() {
        switch (choose) {
            case 0://支付宝
                int money;
                // Example: after clickForeverLinear, type is 1, so money is 99900.
                if (type == 0)
                    money = 19900;
                else
                    money = 99900;
                progressDialog.show();
                // Example with defaults: amount=19900&productName=vip&desc=vip&userId=<stored
                // user_id>&paytype=alipay, appended to the server base.
                String url = NetBase.getServer() + "super/pay?"+"amount="+money+"&productName=vip&desc=vip&userId="+DataStoreUtils.getData(this, "user_id")+"&paytype=alipay";
                Logger.d(url);
                NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        try {
                            //如果请求成功
                            if (response.get("result").equals("success")) {
                                //获取请求成功返回的charge对象
                                JSONObject charge = response.getJSONObject("data");
                                Logger.json(String.valueOf(charge));

                                //发起支付请求
                                Intent intent = new Intent();
                                String packageName = getPackageName();
                                // The explicit component is built from this app's own package name
                                // plus ".wxapi.WXPayEntryActivity"; both channels launch this same
                                // class.
                                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                                intent.setComponent(componentName);

                                //将charge对象传递给intent
                                JSONObject jsonObject = response.getJSONObject("data");
                                // Rewrites the integer flags as booleans, e.g. livemode 1 becomes
                                // true and paid 0 becomes false. getInt throws if a field is
                                // absent or not numeric, and then no payment is started.
                                jsonObject.put("livemode", getBool(jsonObject.getInt("livemode")));
                                jsonObject.put("paid", getBool(jsonObject.getInt("paid")));
                                jsonObject.put("refunded", getBool(jsonObject.getInt("refunded")));
                                // put returns the same refunds object, so twoJson is that nested
                                // object with hasMore converted, and the next line stores it back.
                                JSONObject twoJson = (jsonObject.getJSONObject("refunds")).put("hasMore", getBool(jsonObject.getJSONObject("refunds").getInt("hasMore")));
                                jsonObject.put("refunds", twoJson);
                                Logger.json(String.valueOf(jsonObject));
                                // The whole rewritten charge travels as one string extra under
                                // this key for the launched activity to read.
                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", jsonObject.toString());
                                // Request code 0 routes the answer to the first branch of
                                // onActivityResult.
                                startActivityForResult(intent, 0);
                            } else {
                                //提示errror信息
                                Toast.makeText(getApplicationContext(),
                                        "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A JSON error shows no toast, but execution still reaches the dismiss
                            // below.
                            e.printStackTrace();
                        }
                        // Runs after both the success path and the catch, so the dialog never
                        // stays up after a server response.
                        progressDialog.dismiss();
                    }

                }, new NetUtils.Failed() {

                    @Override
                    public void OnFail() {
                        // Network failure: the dialog is dismissed and no payment activity is
                        // started.
                        Toast.makeText(getApplicationContext(),
                                "请检查网络", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
                break;
            // Same steps as case 0 except paytype=wx, request code 1, and a PaySuccess("wx") event
            // on success.
            case 1://微信
                int money_wx;
                if (type == 0)
                    money_wx = 19900;
                else
                    money_wx = 99900;
                progressDialog.show();
                String url_wx = NetBase.getServer() + "super/pay?"+"amount="+money_wx+"&productName=vip&desc=vip&userId="+DataStoreUtils.getData(this, "user_id")+"&paytype=wx";
                Logger.d(url_wx);
                NetUtils.ReloadJSON(this, url_wx, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        try {
                            //如果请求成功
                            if (response.get("result").equals("success")) {
                                //获取请求成功返回的charge对象
                                JSONObject charge = response.getJSONObject("data");
                                Logger.json(String.valueOf(charge));

                                //发起支付请求
                                Intent intent = new Intent();
                                String packageName = getPackageName();
                                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                                intent.setComponent(componentName);

                                //将charge对象传递给intent
                                JSONObject jsonObject = response.getJSONObject("data");
                                jsonObject.put("livemode", getBool(jsonObject.getInt("livemode")));
                                jsonObject.put("paid", getBool(jsonObject.getInt("paid")));
                                jsonObject.put("refunded", getBool(jsonObject.getInt("refunded")));
                                JSONObject twoJson = (jsonObject.getJSONObject("refunds")).put("hasMore", getBool(jsonObject.getJSONObject("refunds").getInt("hasMore")));
                                jsonObject.put("refunds", twoJson);
                                Logger.json(String.valueOf(jsonObject));
                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", jsonObject.toString());
                                // Request code 1 routes the answer to the second branch of
                                // onActivityResult.
                                startActivityForResult(intent, 1);
                            } else {
                                //提示errror信息
                                Toast.makeText(getApplicationContext(),
                                        "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }

                }, new NetUtils.Failed() {

                    @Override
                    public void OnFail() {
                        Toast.makeText(getApplicationContext(),
                                "请检查网络", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
                break;
        }
    }

    @OnClick(R.id.ali_pay)
    public void clickAliPay() {
        // Shows the first channel as chosen and clears the other; clickBuy then takes case 0.
        mAliImage.setSelected(true);
        mWeChatImage.setSelected(false);
        choose = 0;
    }

    @OnClick(R.id.wechat_pay)
    public void clickWeChat() {
        mAliImage.setSelected(false);
        mWeChatImage.setSelected(true);
        choose = 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (resultCode == Activity.RESULT_CANCELED){
            // A cancelled return exits before any extras are read, so it shows no toast.
            return;
        }
        switch (requestCode){
            case 0://支付宝
                String result = data.getExtras().getString("pay_result");
                //处理返回值
                /*
                 * "success" - payment succeed
				 * "fail"    - payment failed
				 * "cancel"  - user canceld
				 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

                int PAY_STATUS_CANCEL = 0;
                int PAY_STATUS_FAILED = 1;
                int PAY_STATUS_SUCCESS = 2;

                // Stays -1 for any pay_result other than the three listed, so no case below
                // matches: no toast, but the result is still logged.
                int payStatus = -1;
                switch(result) {
                    case "success":
                        payStatus = PAY_STATUS_SUCCESS;
                        break;
                    case "cancel":
                        payStatus = PAY_STATUS_CANCEL;
                        break;
                    case "fail":
                        payStatus = PAY_STATUS_FAILED;
                        break;
                }
                switch(payStatus) {
                    case 0:
                        Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Subscribers on the default EventBus learn of the payment; the stored "1"
                        // makes onCreate show the VIP label next time, and finish closes this
                        // screen.
                        EventBus.getDefault().post(new PaySuccess("alipay"));

                        DataStoreUtils.setData(this, "if_vip", "1");
                        finish();
                        break;
                }
                // Logged for every non-cancelled result, including unrecognised ones.
                Logger.d("支付宝:"+result+"-"+errorMsg+"-"+extraMsg, 0);
                break;
            case 1://微信
                result = data.getExtras().getString("pay_result");
                //处理返回值
                /*
                 * "success" - payment succeed
				 * "fail"    - payment failed
				 * "cancel"  - user canceld
				 */
                errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

                PAY_STATUS_CANCEL = 0;
                PAY_STATUS_FAILED = 1;
                PAY_STATUS_SUCCESS = 2;

                payStatus = -1;
                switch(result) {
                    case "success":
                        payStatus = PAY_STATUS_SUCCESS;
                        break;
                    case "cancel":
                        payStatus = PAY_STATUS_CANCEL;
                        break;
                    case "fail":
                        payStatus = PAY_STATUS_FAILED;
                        break;
                }
                switch(payStatus) {
                    case 0:
                        Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Same success handling as the first branch, tagged "wx" so subscribers
                        // can tell the channel.
                        EventBus.getDefault().post(new PaySuccess("wx"));

                        DataStoreUtils.setData(this, "if_vip", "1");
                        finish();
                        break;
                }
                Logger.d("微信:"+result+"-"+errorMsg+"-"+extraMsg, 0);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume pairs with the onPause call below; both must stay in matching
        // lifecycle methods.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Any non-zero value counts as true, e.g. 1 or 2 gives true and 0 gives false; used to rewrite
     * the charge's flags before launch.
     */
    public boolean getBool(int number){
        return (number == 0 ? false : true);
    }
}
