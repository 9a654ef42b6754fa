/*
 * Handles phone login, phone registration and the hand-off to third-party login on one screen with
 * two tabs. Tab state lives only in view visibility and the header text. clickLoginLayout and
 * clickRegisterLayout swap it, resetToVerifyMode reuses the register tab under the header "请验证手机",
 * and onKeyDown uses that header to return to login. Phone login and third-party results both end
 * in loginWithCredentials, the latter through EventBus events carrying loginType and openId.
 * Registration takes two steps: request a code, which starts a 60-second timer, then send it to
 * checkVerifyCode.
 */
package com.renrato.superpei.features.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.event.LoginFailureEvent;
import com.renrato.superpei.event.LoginStateEvent;
import com.renrato.superpei.event.LoginSuccessEvent;
import com.renrato.superpei.features.auth.api.AuthApi;
import com.renrato.superpei.features.auth.api.RegisterApi;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.ActivityRegistry;
import com.renrato.superpei.util.OtherLoginUtil;
import com.renrato.superpei.util.PasswordEncoder;
import com.renrato.superpei.util.ToastUtil;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthMainActivity extends BaseActivity {

    @Bind(R.id.direct_text)
    TextView mDirectText;
    @Bind(R.id.login_text)
    TextView mLoginText;
    @Bind(R.id.reg_text)
    TextView mRegText;
    @Bind(R.id.other_login)
    LinearLayout mOtherLogin;

    @Bind(R.id.btn_login)
    TextView mLoginButton;
    @Bind(R.id.btn_register)
    TextView mRegisterButton;
    @Bind(R.id.btn_V)
    TextView mVerifyButton;
    @Bind(R.id.btn_wb)
    ImageView mWeiboButton;
    @Bind(R.id.btn_qq)
    ImageView mQqButton;
    @Bind(R.id.btn_wx)
    ImageView mWeiXinButton;

    @Bind(R.id.input_verify)
    EditText mVerifyEdit;
    @Bind(R.id.input_password)
    EditText mPsdEdit;
    @Bind(R.id.input_phone)
    EditText mPhoneEdit;
    @Bind(R.id.verify_layout)
    LinearLayout mVerifyLinear;
    @Bind(R.id.password_layout)
    LinearLayout mPsdLinear;

    @Bind(R.id.ignore)
    TextView mIgnoreButton;

    @Bind(R.id.sanjiao_login)
    ImageView mLoginSanjiao;
    @Bind(R.id.sanjiao_register)
    ImageView mRegisterSanjiao;

    @Bind(R.id.register_layout)
    LinearLayout mRegisterLayout;
    @Bind(R.id.login_layout)
    LinearLayout mLoginLayout;

    /**
     * Created on the first verify tap and reused afterwards; onDestroy cancels it so it stops
     * ticking once the views are unbound.
     */
    private CountDownTimer countDownTimer;  //验证码倒计时

    /**
     * Set when a code request starts; while true, further verify taps only show a wait toast.
     */
    boolean verifyPending = false;  //判断是否正在请求验证码
    /**
     * clickQQLogin, clickWeiboLogin and clickWeixinLogin pass 1, 2 and 3 to the login activity;
     * the value stored here comes from LoginSuccessEvent.
     */
    int loginType = 0;  //手机登陆
    /**
     * "-1" is the openId used for phone login, sent by clickLoginButton and restored by onKeyDown.
     */
    String openId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_main);
        ButterKnife.bind(this);
        // Registered before any third-party login can start, so the subscribers below receive its
        // events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // The flag comes from AuthActivity. The tab is chosen only after binding, because both tab
        // methods touch bound views, and a missing or unknown flag leaves the layout's initial
        // state.
        if (getIntent().hasExtra("flag")) {
            switch (getIntent().getStringExtra("flag")) {
                case "login":
                    clickLoginLayout();
                    break;
                case "register":
                    clickRegisterLayout();
                    break;
            }
        }
        ActivityRegistry.register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        ActivityRegistry.unregister(this);
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

      /*
    第三方登录模块....
    ................... */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OtherLoginSuccess(LoginSuccessEvent event) {
        // Stores the third-party type and id, then logs in with empty phone and password, so only
        // loginType and openId are sent.
        loginType = event.loginType;
        openId = event.openId;
        loginWithCredentials("", "", event.loginType, event.openId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OtherLoginFail(LoginFailureEvent event) {
        // ThreadMode.MAIN delivers these events on the UI thread, so the toast can be shown
        // directly.
        ToastUtil.show(this, event.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OtherLoginCancel(LoginStateEvent event) {
    }

    /**
     * Builds the parameter map, turns it into the request through NetBase.getUrl and runs it on
     * the io scheduler. LoginSuccessCallback sees each result in doOnNext before the switch to the
     * main thread, and LoginResultSubscriber then handles it on the UI thread.
     */
    private void loginWithCredentials(String phoneNum, String psdStr, int type, String openId) {
        HashMap<String, Object> loginMap = new HashMap<>();
        // Phone fields are left out only when both are empty, as in the third-party path; with a
        // phone and an empty password both are still sent, the password encoded from an empty
        // string.
        if (!(TextUtils.isEmpty(phoneNum) && TextUtils.isEmpty(psdStr))) {
            loginMap.put("userPhone", phoneNum);
            String psd = PasswordEncoder.encode(psdStr);
            loginMap.put("userPassword", psd);
        }
        loginMap.put("loginType", type);
        loginMap.put("openId", openId);

        NetBase.getInstance()
                .create(AuthApi.class)
                .login(NetBase.getUrl(loginMap))
                .subscribeOn(Schedulers.io())
                .doOnNext(new LoginSuccessCallback(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginResultSubscriber(this));
    }

    /*
    手机登陆模块....
    ..................*/

    @OnClick(R.id.login_layout)
    public void clickLoginLayout() {
        // Login tab: the register marker is hidden but keeps its space, the register button
        // collapses, the verify row is removed, and the password hint and ignore link are set for
        // login.
        mRegisterSanjiao.setVisibility(View.INVISIBLE);
        mRegisterButton.setVisibility(View.GONE);
        mLoginButton.setVisibility(View.VISIBLE);
        mLoginSanjiao.setVisibility(View.VISIBLE);
        mVerifyLinear.setVisibility(View.GONE);
        mLoginButton.setVisibility(View.VISIBLE);
        mPsdEdit.setHint("请输入密码");
        mIgnoreButton.setVisibility(View.VISIBLE);
        mOtherLogin.setVisibility(View.VISIBLE);

        // Restoring the normal header also ends the verify mode that onKeyDown detects; the
        // inactive tab label is dimmed to half alpha and greyed.
        mDirectText.setText("其他方式登录");
        mRegText.setAlpha((float) 0.5);
        mLoginText.setAlpha((float) 1);
        mLoginText.setTextColor(getResources().getColor(R.color.white));
        mRegText.setTextColor(getResources().getColor(R.color.text_graybackground));
    }

    @OnClick(R.id.register_layout)
    public void clickRegisterLayout() {
        // The register tab mirrors the login tab and adds the verify row; the hint states the same
        // 6 to 20 range that clickRegisterButton enforces.
        mLoginButton.setVisibility(View.GONE);
        mLoginSanjiao.setVisibility(View.INVISIBLE);
        mRegisterSanjiao.setVisibility(View.VISIBLE);
        mRegisterButton.setVisibility(View.VISIBLE);
        mVerifyLinear.setVisibility(View.VISIBLE);
        mLoginButton.setVisibility(View.GONE);
        mPsdEdit.setHint("请设置密码(6-20位英文或者数字)");
        mIgnoreButton.setVisibility(View.GONE);
        mOtherLogin.setVisibility(View.VISIBLE);

        mDirectText.setText("其他方式登录");
        mLoginText.setAlpha((float) 0.5);
        mRegText.setAlpha((float) 1);
        mLoginText.setTextColor(getResources().getColor(R.color.text_graybackground));
        mRegText.setTextColor(getResources().getColor(R.color.white));
    }

    @OnClick(R.id.btn_login)
    public void clickLoginButton() {
        // Checks run in order and stop at the first failure; the phone check is on length only, so
        // "1380000000" (10 characters) gets the wrong-number toast.
        if (TextUtils.isEmpty(mPhoneEdit.getText().toString())) {
            ToastUtil.show(AuthMainActivity.this, "请输入手机号");
        } else if (mPhoneEdit.getText().toString().length() != 11) {
            ToastUtil.show(AuthMainActivity.this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(mPsdEdit.getText())) {
            ToastUtil.show(AuthMainActivity.this, "请输入密码");
        } else {
            // Phone login always sends type 0 and openId "-1", whatever the loginType and openId
            // fields hold.
            loginWithCredentials(mPhoneEdit.getText().toString(), mPsdEdit.getText().toString(), 0, "-1");
        }
    }

    @OnClick(R.id.btn_wb)
    public void clickWeiboLogin() {
        // OtherLoginUtil is started as an activity with the provider code; this screen learns the
        // outcome only through its LoginSuccessEvent, LoginFailureEvent and LoginStateEvent
        // subscribers.
        Intent intent = new Intent(this, OtherLoginUtil.class);
        intent.putExtra("loginType", 2);
        //2为weibo
        startActivity(intent);
    }

    @OnClick(R.id.btn_qq)
    public void clickQQLogin() {
        Intent intent = new Intent(this, OtherLoginUtil.class);
        intent.putExtra("loginType", 1);
        //1为QQ
        startActivity(intent);
    }

    @OnClick(R.id.btn_wx)
    public void clickWeixinLogin() {
        Intent intent = new Intent(this, OtherLoginUtil.class);
        intent.putExtra("loginType", 3);
        //3为weixin
        startActivity(intent);
    }

    /*
    注册模块...
    ..........
     */
    @OnClick(R.id.btn_V)
    public void clickVerifyButton() {
        // 60 * 1000 ms in total with a 1000 ms tick gives 60 ticks; the timer is created even when
        // the checks below fail.
        if (countDownTimer == null) {
            countDownTimer = new VerifyCountDownTimer(AuthMainActivity.this, 60 * 1000, 1000);
        }
        // The pending check comes first, so taps during a request get the wait toast whatever the
        // phone field holds.
        if (verifyPending) {
            ToastUtil.show(AuthMainActivity.this, "稍等一会获取~");
        } else if (TextUtils.isEmpty(mPhoneEdit.getText().toString())) {
            ToastUtil.show(AuthMainActivity.this, "请输入手机号");
        } else if (mPhoneEdit.getText().toString().length() != 11) {
            ToastUtil.show(AuthMainActivity.this, "请输入正确的手机号");
        } else {
            verifyPending = true;
            mVerifyButton.setBackgroundResource(R.drawable.verifyButtonColor_f);
            countDownTimer.start();
            HashMap<String, Object> vMap = new HashMap<String, Object>();
            vMap.put("registerPhone", mPhoneEdit.getText().toString());
            vMap.put("isModiPassWord", 0);
            NetBase.getInstance().create(RegisterApi.class)
                    .sendVerifyCode(NetBase.getUrl(vMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VerifyCodeCallback(this));
        }
    }

    @OnClick(R.id.btn_register)
    public void clickRegisterButton() {
        // Register validation order: phone present, 11 characters, password and code present, then
        // password length 6 to 20 inclusive; a 5-character password gets "密码过短" and a 21-character
        // one "密码过长".
        if (TextUtils.isEmpty(mPhoneEdit.getText().toString())) {
            ToastUtil.show(AuthMainActivity.this, "请输入手机号");
        } else if (mPhoneEdit.getText().toString().length() != 11) {
            ToastUtil.show(AuthMainActivity.this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(mPsdEdit.getText())) {
            ToastUtil.show(AuthMainActivity.this, "请输入密码");
        } else if (TextUtils.isEmpty(mVerifyEdit.getText())) {
            ToastUtil.show(AuthMainActivity.this, "请输入验证码");
        } else if (mPsdEdit.getText().toString().length() < 6) {
            ToastUtil.show(AuthMainActivity.this, "密码过短(6-20)");
        } else if (mPsdEdit.getText().toString().length() > 20) {
            ToastUtil.show(AuthMainActivity.this, "密码过长(6-20)");
        } else {
            // Only the phone, the isModiPassWord flag and the code go into this request; the typed
            // password is not included.
            HashMap<String, Object> registerMap = new HashMap<String, Object>();
            registerMap.put("registerPhone", mPhoneEdit.getText().toString());
            registerMap.put("isModiPassWord", 0);
            registerMap.put("mobileVerifyCode", mVerifyEdit.getText().toString());
            NetBase.getInstance()
                    .create(RegisterApi.class)
                    .checkVerifyCode(NetBase.getUrl(registerMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RegisterCallback(this));
        }
    }

    @OnClick(R.id.ignore)
    public void clickIgnoreButton() {
        skipActivity(IgnoreActivity.class);
    }

    /**
     * Reuses the register tab, then swaps the header for the marker text that onKeyDown checks and
     * hides the third-party row while keeping its space.
     */
    final void resetToVerifyMode() {
        clickRegisterLayout();
        mDirectText.setText("请验证手机");
        mOtherLogin.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In verify mode, Back returns to the login tab, resets loginType and openId to the
        // phone-login values and returns true so the activity stays open; any other key, or Back
        // outside verify mode, goes to super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mDirectText.getText().toString().equals("请验证手机")) {
            clickLoginLayout();
            loginType = 0;
            openId = "-1";
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
