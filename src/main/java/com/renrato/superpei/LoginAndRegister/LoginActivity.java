/*
 * Runs a combined login and registration screen: phone-and-password login, SMS-code registration
 * that hands off to RegisterInfoOne, and third-party sign-in through Weibo, QQ and WeChat. Every
 * server call builds a URL from a parameter map with NetUtils.getUrl and sends it with
 * NetUtils.ReloadJSON, whose success callback reads the response's "result" field. Every
 * successful login goes through loginSuccess, which stores the user data, saves the user and
 * starts the chat login; then MainMenuActivity starts and this activity finishes. Each third-party
 * sign-in asks userRegister about its uid; an "error" result fills registerInfo and switches the
 * screen, through nextInputPhone, to phone verification.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.renrato.superpei.Common.Event.WXUSer;
import com.renrato.superpei.Common.Utils.Config;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.LoginAndRegister.Model.RegisterInfo;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.ShareAndFeedBack.Weibo.openapi.UsersAPI;
import com.renrato.superpei.ShareAndFeedBack.Weibo.openapi.models.User;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 */
public class LoginActivity extends Activity{
    /**
     * These app credentials are passed to the Weibo AuthInfo, WXAPIFactory and
     * Tencent.createInstance when the matching sign-in button is clicked.
     */
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_REDIRACT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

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
    @Bind(R.id.btn_verify)
    TextView mVerifyButton;
    @Bind(R.id.weibo_login)
    ImageView mWeiboButton;
    @Bind(R.id.qq_login)
    ImageView mQqButton;
    @Bind(R.id.weixin_login)
    ImageView mWeiXinButton;
    @Bind(R.id.verify_number)
    EditText mVerifyEdit;
    @Bind(R.id.psd_number)
    EditText mPsdEdit;
    @Bind(R.id.phone_number)
    EditText mPhoneEdit;
    @Bind(R.id.linear_verify)
    LinearLayout mVerifyLinear;
    @Bind(R.id.linear_psd)
    LinearLayout mPsdLinear;
    @Bind(R.id.btn_ignore)
    TextView mIgnoreButton;
    @Bind(R.id.denglu_sanjiao)
    ImageView mLoginSanjiao;
    @Bind(R.id.zhuce_sanjiao)
    ImageView mRegisterSanjiao;
    @Bind(R.id.register_layout)
    LinearLayout mRegisterLayout;
    @Bind(R.id.login_layout)
    LinearLayout mLoginLayout;
    private Context mContext;
    private AuthInfo weiboAuthInfo;//微博授权
    private SsoHandler weiboSsoHandler;//微博句柄
    private IWXAPI mWxApi;//微信授权
    /**
     * Holds the time of the last recorded back press, or of onCreate. onKeyDown compares it
     * against a 3000 ms window to decide whether back exits.
     */
    private long mFirstTime;
    /**
     * Built up across steps: the uid, user name and register type from a third-party sign-in, then
     * phone and password from clickRegisterButton. It is then passed to RegisterInfoOne as the
     * "registerInfo" extra.
     */
    private RegisterInfo registerInfo;
    /**
     * Kept in a field because onActivityResult must hand the QQ result to the same listener that
     * started the login.
     */
    private QQListener listener;
    private Tencent mTencent;
    /**
     * True during the 60-second countdown started by clickVerifyButton, and blocks a further code
     * request while set.
     */
    private boolean countingDown = false;//获取验证码标记

    /**
     * This dialog is shared by the Weibo, QQ and WeChat flows and by onEventMainThread.
     * clickLoginButton, clickRegisterButton and QQListener.onComplete each show a local dialog
     * instead.
     */
    private ACProgressFlower progressDialog;

    /**
     * Becomes true only after the server confirms an SMS code was sent. clickRegisterButton
     * refuses to continue while it is false.
     */
    private boolean ifCanReg = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_login);
        PushAgent.getInstance(this).onAppStart();
        // Binding must follow setContentView so the views exist. It must also come before
        // clickLoginLayout, which uses the bound fields.
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive WXUSer events; onDestroy unregisters.
        EventBus.getDefault().register(this);//注册EventBus
        registerInfo=new RegisterInfo();

        mContext=this;
        // Because the back-press window starts here, pressing back within 3 s of the screen
        // opening exits at once.
        mFirstTime= System.currentTimeMillis();

        // The screen always opens in login mode.
        clickLoginLayout();

        // The shared dialog is created once here and reused by every third-party flow.
        progressDialog=DialogUtils.getProgressDialog("登录中",this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    //登陆按钮

    @OnClick(R.id.btn_login)
    public void clickLoginButton(){

        // Only the phone length is checked, so any 11 characters pass. For example, a 10-digit
        // entry shows the phone toast and sends nothing.
        if (mPhoneEdit.getText().toString().length() != 11){
            Toast.makeText(mContext,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(mPsdEdit.getText())){
            Toast.makeText(mContext,"请输入密码",Toast.LENGTH_SHORT).show();
        }else {

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("registerPhone", mPhoneEdit.getText().toString());
            param.put("password", mPsdEdit.getText().toString());
            param.put("loginType", "2");
            param.put("deviceId",Config.getUniquePsuedoID());//设备ID

            // getUrl takes the action name, three "1" arguments and the parameter map. Every
            // request in this class is built with the same call shape.
            String url = NetUtils.getUrl(mContext, "userLogin", "1", "1", "1", param);

            // This local dialog shadows the field, so the dismiss calls below never affect the
            // dialog used by the third-party flows.
            final ACProgressFlower progressDialog=DialogUtils.getProgressDialog("登录中",this);
            progressDialog.show();
            NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
                @Override
                public void OnSuccess(JSONObject response) {
                    try {
                        // Any result other than "success" is reported as a wrong account or
                        // password. A response without "result" lands in the catch, which only
                        // dismisses the dialog.
                        if (response.getString("result").equals("success")) {
                            Logger.d(String.valueOf(response));
                            Toast.makeText(mContext,"登陆成功",Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            // Session data is stored before MainMenuActivity starts. finish then
                            // removes this screen from the back stack.
                            loginSuccess(response);
                            Intent i=new Intent(LoginActivity.this,MainMenuActivity.class);
                           startActivity(i);
                           finish();
                        } else {
                            Toast.makeText(mContext, "账号或者密码错误", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }

                    // This logging runs for every success response, after either branch.
                    Logger.json(String.valueOf(response));

                }
            }, new NetUtils.Failed() {
                @Override
                public void OnFail() {
                    progressDialog.dismiss();
                    Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    //点击登陆界面
    @OnClick(R.id.login_layout)
    public void clickLoginLayout(){
        // Login mode: hides the register button, the verify-code row and the register triangle,
        // and shows the login and ignore buttons. It also dims the register tab text to 0.5 alpha.
        // clickRegisterLayout toggles the same views the opposite way.
        mRegisterSanjiao.setVisibility(View.INVISIBLE);
        mRegisterButton.setVisibility(View.GONE);

        mLoginButton.setVisibility(View.VISIBLE);
        mLoginSanjiao.setVisibility(View.VISIBLE);
        mVerifyLinear.setVisibility(View.GONE);
        mLoginButton.setVisibility(View.VISIBLE);

        mPsdEdit.setHint("请输入密码");
        mIgnoreButton.setVisibility(View.VISIBLE);
        mOtherLogin.setVisibility(View.VISIBLE);

        // Resetting this label also takes onKeyDown out of the phone-verification state set by
        // nextInputPhone.
        mDirectText.setText("其他方式登录");
        mRegText.setAlpha(0.5f);
        mLoginText.setAlpha(1f);
        mLoginText.setTextColor(getResources().getColor(R.color.white));
        mRegText.setTextColor(getResources().getColor(R.color.main_grey));

    }
    //点击注册界面
    @OnClick(R.id.register_layout)
    public void clickRegisterLayout(){

        // Register mode: shows the verify-code row and the register button, and hides the login
        // and ignore buttons. The new password hint states the 6-20 rule that clickRegisterButton
        // checks.
        mLoginButton.setVisibility(View.GONE);
        mLoginSanjiao.setVisibility(View.INVISIBLE);

        mRegisterSanjiao.setVisibility(View.VISIBLE);
        mRegisterButton.setVisibility(View.VISIBLE);
        mVerifyLinear.setVisibility(View.VISIBLE);
        mLoginButton.setVisibility(View.GONE);

        mPsdEdit.setHint("请设置密码(6-20位英文或者数字)");
        mIgnoreButton.setVisibility(View.GONE);
        mOtherLogin.setVisibility(View.VISIBLE);

        // Because this resets mDirectText, nextInputPhone has to set its own label after calling
        // this method.
        mDirectText.setText("其他方式登录");
        mLoginText.setAlpha(0.5f);
        mRegText.setAlpha(1f);
        mLoginText.setTextColor(getResources().getColor(R.color.main_grey));
        mRegText.setTextColor(getResources().getColor(R.color.white));

    }


    //注册按钮
    @OnClick(R.id.btn_register)
    public void clickRegisterButton(){
        // Checks stop at the first failure: password length from 6 to 20, then a code must have
        // been sent (ifCanReg), then the code must be 6 characters. For example, a 5-character
        // password shows the too-short toast even if no code was ever requested.
        if (mPsdEdit.getText().toString().length() > 20) {
            Toast.makeText(mContext, "密码过长", Toast.LENGTH_SHORT).show();
        }else if (mPsdEdit.getText().toString().length() < 6){
            Toast.makeText(mContext, "密码过短", Toast.LENGTH_SHORT).show();
        }else if (!ifCanReg){
            Toast.makeText(mContext,"请验证短信",Toast.LENGTH_SHORT).show();
        }else if (mVerifyEdit.getText().toString().length() != 6) {
            Toast.makeText(mContext, "请输入正确的验证码", Toast.LENGTH_SHORT).show();

        }  else {
            final ACProgressFlower progressDialog=DialogUtils.getProgressDialog("注册中",mContext);
            progressDialog.show();

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("registerPhone", mPhoneEdit.getText().toString());
            param.put("mobileVerfiyCode", mVerifyEdit.getText().toString());
            // The server checks the phone and code together. Only a "success" result continues to
            // the profile step, and no login happens yet.
            String url = NetUtils.getUrl(mContext, "mobileVerfiyCodeCheck", "1", "1", "1", param);
            Logger.d(url+"短信检验");
            NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
                @Override
                public void OnSuccess(JSONObject response) {
                    try {
                        if (response.getString("result").equals("success")) {
                            Logger.json(String.valueOf(response));

                            // Phone and password are read again when the response arrives, so any
                            // edits made while the request was in flight are what get registered.
                            Intent i=new Intent(LoginActivity.this,RegisterInfoOne.class);
                            registerInfo.setRegisterPhone(mPhoneEdit.getText().toString());
                            registerInfo.setPassword(mPsdEdit.getText().toString());
                            // registerInfo also carries any uid, user name and register type left
                            // by an earlier third-party sign-in. That is how a social account
                            // continues into registration.
                            i.putExtra("registerInfo",registerInfo);
                            startActivity(i);

                        } else if(response.getString("code").equals("1001")) {
                            // A non-success result with code "1001" is reported as an
                            // already-registered phone. Every other failure is reported as a wrong
                            // code.
                            Logger.json(String.valueOf(response));
                            Toast.makeText(mContext, "账号已经被注册", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed for every parsed response, including after
                        // RegisterInfoOne starts, since this activity stays open.
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new NetUtils.Failed() {
                @Override
                public void OnFail() {
                    Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });

        }
    }
    //微博登陆
    @OnClick(R.id.weibo_login)
    public void clickWeiboLogin(){

        // The shared dialog is dismissed in onActivityResult when the Weibo SSO result returns,
        // and again by the callbacks below.
        progressDialog.show();

        // A new AuthInfo and SsoHandler are made on each click. The handler is kept in a field
        // because onActivityResult forwards the result to this same handler.
        weiboAuthInfo = new AuthInfo(this, WEIBO_APP_KEY, WEIBO_REDIRACT_URL, "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");

        weiboSsoHandler=new SsoHandler(this,weiboAuthInfo);
        weiboSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                //获取accessToken
                final Oauth2AccessToken accessToken=Oauth2AccessToken.parseAccessToken(bundle);
                // Only a valid token leads to a server request. Otherwise the bundle's "code"
                // value is logged and nothing else happens.
                if (accessToken.isSessionValid()){

                    final UsersAPI users=new UsersAPI(mContext,WEIBO_APP_KEY,accessToken);

                    //请求后台获取 uid token  ticket
                    HashMap<String,String> param=new HashMap<String, String>();
                    param.put("uid",accessToken.getUid());
                    // registerType 2 is used for Weibo, 1 for QQ and 3 for WeChat. The same
                    // numbers are stored in registerInfo by each flow.
                    param.put("registerType","2");

                    // The uid is stored before the server answers, so it is already in place if
                    // the flow continues to registration.
                    registerInfo.setUid(String.valueOf(accessToken.getUid()));

                    String url=NetUtils.getUrl(mContext,"userRegister","1","1","1",param);
                    NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
                        @Override
                        public void OnSuccess(JSONObject response) {
                            Logger.json(String.valueOf(response));
                            try {
                                // An "error" result is treated as an unknown uid: the Weibo
                                // profile is fetched for its screen name and the user moves to
                                // phone verification. Any other result is handled as a login
                                // response.
                                if (response.getString("result").equals("error")){
                                    // users.show is asynchronous, so the dismiss after this
                                    // if/else runs before this callback. The callback dismisses
                                    // the dialog again when it finishes.
                                    users.show(Long.valueOf(accessToken.getUid()),new RequestListener() {
                                        @Override
                                        public void onComplete(String s) {


                                            User user= User.parse(s);
                                            registerInfo.setUserName(user.screen_name);
                                            registerInfo.setRegisterType(2);

                                            nextInputPhone();

                                            progressDialog.dismiss();

                                        }

                                        @Override
                                        public void onWeiboException(WeiboException e) {
                                            progressDialog.dismiss();
                                            Logger.e("微博出错",e.toString());
                                            Toast.makeText(mContext,"获取信息异常，请重新获取",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }else{
                                   loginSuccess(response);
                                    progressDialog.dismiss();
                                    Intent i=new Intent(LoginActivity.this, MainMenuActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                                // This dismiss runs right after either branch, without waiting for
                                // the profile request.
                                progressDialog.dismiss();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }





                        }
                    }, new NetUtils.Failed() {
                        @Override
                        public void OnFail() {
                            progressDialog.dismiss();
                            Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
                        }
                    });






                }else{
                    // The failure code is taken from the same bundle that failed to yield a valid
                    // token.
                    String code = (String) bundle.get("code");
                    Logger.e("错误码"+code);
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                progressDialog.dismiss();
                Toast.makeText(mContext,"授权异常",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                progressDialog.dismiss();
                Toast.makeText(mContext,"授权取消",Toast.LENGTH_SHORT).show();

            }
        });
    }
    //微信登陆
    @OnClick(R.id.weixin_login)
    public void clickWexinLogin(){
        progressDialog.show();
        // The IWXAPI is created on the first click and reused on later ones.
        if (mWxApi == null){
            mWxApi= WXAPIFactory.createWXAPI(this,WEIXIN_APP_ID,true);
        }
        // Without the WeChat app installed, the dialog closes and no request is sent.
        if (!mWxApi.isWXAppInstalled()){
            progressDialog.dismiss();
            Toast.makeText(this,"亲，没有安装微信哦",Toast.LENGTH_SHORT).show();
        }else{
            // This method ends once the request is sent. Login continues in onEventMainThread when
            // a WXUSer event arrives, which also dismisses the dialog shown above.
            mWxApi.registerApp(WEIXIN_APP_ID);
            SendAuth.Req req=new SendAuth.Req();
            req.scope="snsapi_userinfo";
            req.state="carjob_wx_login";
            mWxApi.sendReq(req);
        }
    }
    //QQ登陆
    @OnClick(R.id.qq_login)
    public void clickQqLogin(){
        // A new listener and Tencent instance are made on each click. Both are kept in fields
        // because onActivityResult passes the returned data to this listener through mTencent's
        // SDK.
        listener=new QQListener();
        mTencent=Tencent.createInstance(QQ_APP_ID,getApplicationContext());
        mTencent.login(this, "get_user_info", listener);

        // onActivityResult dismisses this dialog when the QQ result arrives.
        progressDialog.show();

    }
    //验证码按钮
    @OnClick(R.id.btn_verify)
    public void clickVerifyButton(){
        // Checks run in order: a running countdown, an empty phone field, then a phone not exactly
        // 11 characters long.
        if (countingDown) {
            Toast.makeText(this, "稍等一会获取~", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPhoneEdit.getText().toString())){
            Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();

        } else if (mPhoneEdit.getText().toString().length() != 11){
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            // The flag and countdown start before the request is sent, so even a failed request
            // locks the button for 60 s.
            countingDown = true;
            mVerifyButton.setBackgroundResource(R.drawable.lr_verify_button_after);
            // Runs 60000 ms in total with 1000 ms ticks. Integer division shows whole seconds
            // left; for example, 59999 ms remaining shows "59s".
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    mVerifyButton.setText(String.valueOf(millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    mVerifyButton.setText("获取验证码");
                    mVerifyButton.setBackgroundResource(R.drawable.lr_verify_button);
                    // This is the only place countingDown returns to false.
                    countingDown = false;
                }
            }.start();



            HashMap<String, String> param = new HashMap<String, String>();
            param.put("registerPhone", mPhoneEdit.getText().toString());
            // This call passes the application context, where the other requests pass the
            // activity.
            String url = NetUtils.getUrl(getApplicationContext(), "mobileVerfiyCodeSend", "1", "1", "1", param);
            NetUtils.ReloadJSON(getApplicationContext(), url, new NetUtils.Success() {
                @Override
                public void OnSuccess(JSONObject response) {
                    Logger.d(String.valueOf(response));


                    try {
                        if (response.getString("result").equals("success")) {

                            Toast.makeText(LoginActivity.this, "获取成功", Toast.LENGTH_SHORT).show();
                            // This is the only assignment that makes ifCanReg true, which unlocks
                            // clickRegisterButton.
                            ifCanReg = true;
                        } else if (response.getString("code").equals("1003")) {
                            // Here code "1003" is reported as an already-registered phone, whereas
                            // the code check in clickRegisterButton uses "1001" for that message.
                            Toast.makeText(LoginActivity.this, "账号已经被注册", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new NetUtils.Failed() {
                @Override
                public void OnFail() {
                    Toast.makeText(LoginActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                }
            });


        }
    }


    //忽略
    @OnClick(R.id.btn_ignore)
    public void clickIgnoreButton(){

        startActivity(new Intent(this,IgnoreActivity.class));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d(String.valueOf(requestCode));

        // Results are routed by request code: 11101 is handled as the QQ login callback and 32973
        // as the Weibo SSO callback. Each is handled only if its flow was started in this
        // instance, so its field is not null.
        switch (requestCode) {
            case 11101://QQ登陆回调
                if (mTencent!=null){
                    Logger.d(mTencent.getOpenId()+" testuser");

                    progressDialog.dismiss();
                    // The SDK passes the result to listener's onComplete, onError or onCancel.
                    Tencent.onActivityResultData(requestCode, resultCode, data, listener);
                }
                break;
            case 32973://微博SSO回调
                if (weiboSsoHandler!=null){
                    progressDialog.dismiss();
                    // The SsoHandler then calls the WeiboAuthListener given in clickWeiboLogin.
                    weiboSsoHandler.authorizeCallBack(requestCode,resultCode,data);
                }
            default:
                break;
        }
    }

    //请输入手机号
    private void nextInputPhone(){
        // Switches to register mode, then replaces the label. onKeyDown checks that label text to
        // leave this state, and hiding the other-login row keeps a second social sign-in from
        // starting.
        clickRegisterLayout();
        mDirectText.setText("请验证手机");
        mOtherLogin.setVisibility(View.INVISIBLE);
    }

    //双击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back does one of three things. In phone-verification mode it returns to login mode.
        // Within 3000 ms of the last recorded press it finishes. Otherwise it records the time and
        // asks for a second press; for example, presses 2.5 s apart exit, but presses 4 s apart
        // only toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            if (mDirectText.getText().toString().equals("请验证手机")){
                clickLoginLayout();
            }else if (System.currentTimeMillis() - mFirstTime < 3000){
                finish();
            }else {
                mFirstTime=System.currentTimeMillis();
                Toast.makeText(this,"再点一次退出",Toast.LENGTH_SHORT).show();
            }
        }else {
            // Other keys keep their default handling. Back always returns true, so the system does
            // not also close the activity.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Receives the QQ result forwarded from onActivityResult. On success it sets the token on
     * mTencent and asks the server about the openid with registerType 1. It then either logs in or
     * fetches the nickname through UserInfo and moves to phone verification.
     */
    private class QQListener implements IUiListener {


        @Override
        public void onComplete(Object o) {
            // This local dialog is separate from the shared one, which onActivityResult has
            // already dismissed.
            final ACProgressFlower progressDialog=DialogUtils.getProgressDialog("加载中",mContext);
            progressDialog.show();

            if (o!=null){
                // The SDK result is cast to JSONObject. access_token, expires_in and openid are
                // all required; a missing key goes to the outer catch, which toasts and dismisses.
                JSONObject jsonObject=(JSONObject)o;
                Logger.json(String.valueOf(o));
                try {
                    final String token = jsonObject.getString("access_token");
                    final String expires = jsonObject.getString("expires_in");
                    final String openId = jsonObject.getString("openid");

                    // Openid and token are set before the UserInfo request below, which is built
                    // from mTencent.getQQToken().
                    mTencent.setOpenId(openId);

                    mTencent.setAccessToken(token, expires);


                    final HashMap<String, String> param = new HashMap<String, String>();


                    param.put("registerType", "1");
                    param.put("uid", openId);

                    registerInfo.setUid(String.valueOf(openId));

                    String url = NetUtils.getUrl(mContext, "userRegister", "1", "1", "1", param);
                    NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
                        @Override
                        public void OnSuccess(JSONObject response) {
                            Logger.json(String.valueOf(response));
                            try {
                                // Same split as the Weibo flow: "error" leads to registration with
                                // the QQ nickname, and anything else is a login response.
                                if (response.getString("result").equals("error")) {
                                    UserInfo info = new UserInfo(mContext, mTencent.getQQToken());
                                    info.getUserInfo(new IUiListener() {
                                        @Override
                                        public void onComplete(Object o) {
                                            Logger.json(String.valueOf(o));

                                            JSONObject userInfo = (JSONObject) o;

                                            try {
                                                registerInfo.setUserName(userInfo.getString("nickname"));
                                                registerInfo.setRegisterType(1);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(mContext, "获取出错", Toast.LENGTH_SHORT).show();
                                                progressDialog.dismiss();
                                                return;
                                            }

                                            nextInputPhone();

                                            progressDialog.dismiss();

                                        }

                                        @Override
                                        public void onError(UiError uiError) {
                                            Toast.makeText(mContext, "获取出错", Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();

                                        }

                                        @Override
                                        public void onCancel() {
                                            Toast.makeText(mContext, "取消获取", Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();

                                        }
                                    });
                                } else {
                                    loginSuccess(response);
                                    progressDialog.dismiss();
                                    Intent i = new Intent(LoginActivity.this, MainMenuActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                                // After the response, the same token and openid are set again, but
                                // only when all three strings are non-empty.
                                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                                    mTencent.setAccessToken(token, expires);
                                    mTencent.setOpenId(openId);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new NetUtils.Failed() {
                        @Override
                        public void OnFail() {
                            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,"获取出错",Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }



            }else{
                Toast.makeText(mContext,"授权完成出错",Toast.LENGTH_SHORT).show();
            }
        }


        /**
         * Neither onError nor onCancel dismisses a dialog, because the shared one was already
         * dismissed in onActivityResult before the SDK called back.
         */
        @Override
        public void onError(UiError uiError) {
            Logger.e("QQ授权出错"+uiError.errorDetail+"-----"+uiError.errorMessage+"-----"+uiError.errorCode,uiError);
            Toast.makeText(mContext,"授权出错",Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onCancel() {
            Toast.makeText(mContext,"授权取消",Toast.LENGTH_SHORT).show();
        }
    }

    /**登陆环信聊天服务器**/
    private void loginHX(){
        //登入环信服务器
        Logger.d(DataStoreUtils.getData(this, "registerPhone"));
        // Logs in to the chat server with the trimmed phone and password that loginSuccess stored
        // just before, so those writes have to come first.
        EMChatManager.getInstance().login(DataStoreUtils.getData(this, "registerPhone").trim(), DataStoreUtils.getData(this, "password").trim(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // After a successful chat login, loading groups and conversations is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                        Logger.d("登陆聊天服务器成功！");

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            // A chat login failure is only logged and does not affect the move to
            // MainMenuActivity.
            @Override
            public void onError(final int code, final String message) {
                Logger.d("登陆聊天服务器失败！ \n" + message + "\n" + code);
            }
        });

    }

    //登陆成功储存值
    private void loginSuccess(JSONObject response){

        Logger.json(String.valueOf(response));


        try {
            // Reads data.userLoginResultEntity, data.userInfoEntity and data.userInfo. The first
            // missing key stops the remaining writes, but values already written stay and loginHX
            // still runs.
            JSONObject jsonObject=response.getJSONObject("data").getJSONObject("userLoginResultEntity");

            DataStoreUtils.setData(getApplicationContext(), "user_token", jsonObject.getString("token"));

            DataStoreUtils.setData(getApplicationContext(), "user_id", jsonObject.getString("userId"));
            DataStoreUtils.setData(getApplicationContext(), "ticket", jsonObject.getString("ticket"));

            DataStoreUtils.setData(getApplicationContext(), "registerPhone", jsonObject.getString("registerPhone"));
            DataStoreUtils.setData(getApplicationContext(), "password", jsonObject.getString("password"));

            DataStoreUtils.setData(getApplicationContext(), "avator", jsonObject.getString("userIcon"));
            DataStoreUtils.setData(getApplicationContext(), "nickname", jsonObject.getString("userName"));
            DataStoreUtils.setData(getApplicationContext(), "sex", jsonObject.getString("sexuality"));

            // isVip is read from userInfoEntity, a different object from the other stored fields.
            DataStoreUtils.setData(getApplicationContext(),"if_vip",response.getJSONObject("data").getJSONObject("userInfoEntity").getString("isVip"));
            // Gson maps data.userInfo into the database User class, and UserAction saves it.
            UserAction.saveUser(new Gson().fromJson(response.getJSONObject("data").getJSONObject("userInfo").toString(),
                    com.renrato.superpei.database.User.class));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSON failure, using whatever phone and password are stored at that
        // point.
        loginHX();//登陆环信

    }


    //友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen under the page name "SplashScreen"; onPause ends the same page name.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    /**
     * EventBus calls this on the main thread for each WXUSer posted while the activity is
     * registered, between onCreate and onDestroy. It runs the same userRegister check as the other
     * social sign-ins, with registerType 3.
     */
    public void onEventMainThread(final WXUSer wxUser){


        Logger.d(wxUser.nickname+"\n"+wxUser.openid);

        HashMap<String,String> param=new HashMap<String, String>();
        param.put("uid",wxUser.openid);
        param.put("registerType","3");
        String url=NetUtils.getUrl(mContext,"userRegister","1","1","1",param);
        NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                // Dismissing before parsing closes the dialog on every response, including one
                // that fails to parse.
                progressDialog.dismiss();
                try {
                    if (response.getString("result").equals("error")){

                        // Unlike Weibo and QQ, the uid is stored only when registration continues.
                        // The nickname comes from the event itself, with no further request.
                        registerInfo.setUserName(wxUser.nickname);
                        registerInfo.setUid(wxUser.openid);
                        registerInfo.setRegisterType(3);

                        nextInputPhone();

                    }else{
                        loginSuccess(response);
                        progressDialog.dismiss();
                        Intent i=new Intent(LoginActivity.this, MainMenuActivity.class);
                        startActivity(i);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });




    }
}
