/*
 * A helper activity that runs one third-party login chosen by the "loginType" intent extra: 1
 * starts QQ, 2 Weibo and 3 Weixin, and any other value starts nothing. QQ and Weibo hand their
 * results back through onActivityResult, which forwards them to the SSO handler or Tencent
 * listener stored in fields when the login began. Weixin results come in as EventBus events. Each
 * of its three handlers posts a login event tagged with type 3 and closes the activity. The
 * activity registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.renrato.superpei.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.tauth.Tencent;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.event.WeixinLoginCancelEvent;
import com.renrato.superpei.event.WeixinLoginFailEvent;
import com.renrato.superpei.event.WeixinLoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他方式登录帮助类
 * <p>
 * 【登录方式】1：qq 2：微博 3：微信
 */
public class OtherLoginUtil extends BaseActivity {

    /*微博登录成员变量*/
    //微博
    private com.sina.weibo.sdk.auth.AuthInfo weiboAuthInfo;
    private com.sina.weibo.sdk.auth.sso.SsoHandler weiboSsoAuth;

    /*QQ登录成员变量*/
    //tencent接口对象
    Tencent tencent;
    //监听
    private TencentLoginListener tencentListener;

    /*微信登录成员变量*/
    //微信api
    private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

    private Handler handler;

    private void initWeiboLogin() {
        // The AuthInfo carries the app key, the OAuth redirect URL and the comma-separated
        // permission scopes asked for during authorization.
        weiboAuthInfo = new com.sina.weibo.sdk.auth.AuthInfo(OtherLoginUtil.this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                        "follow_app_official_microblog,invitation_write");
        // Kept in a field because onActivityResult must pass the returned result to this same
        // handler's authorizeCallBack for the WeiboLoginListener to be called.
        weiboSsoAuth = new com.sina.weibo.sdk.auth.sso.SsoHandler(OtherLoginUtil.this, weiboAuthInfo);
        weiboSsoAuth.authorize(new WeiboLoginListener(this));
    }

    /**
     * 微信登录
     */
    private void initWeixinLogin() {
        // Created only once; a repeated call reuses the existing API object.
        if (wxApi == null) {
            wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(
                    OtherLoginUtil.this, "YOUR_WEIXIN_APP_ID", true);
        }

        // Without the Weixin app there is nothing to hand the request to, so the user is told and
        // the activity closes; onDestroy then unregisters it from the bus.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(getApplicationContext(), "亲，没有安装微信哦");
            finish();
        } else {
            // The app id is registered before sendReq so the request is accepted by the Weixin
            // app.
            wxApi.registerApp("YOUR_WEIXIN_APP_ID");
            com.tencent.mm.sdk.modelmsg.SendAuth.Req req = new com.tencent.mm.sdk.modelmsg.SendAuth.Req();
            // The scope asks for user-info access, and the state string goes out with the auth
            // request as a tag for this app's login.
            req.scope = "snsapi_userinfo";
            req.state = "carjob_wx_login";
            wxApi.sendReq(req);
        }
    }

    /**
     * QQ登录
     */
    private void initQqLogin() {
        // The listener is stored in a field because onActivityResult passes this same object to
        // Tencent.onActivityResultData.
        tencentListener = new TencentLoginListener(this);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        tencent.login(OtherLoginUtil.this, "get_user_info", tencentListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.orhanobut.logger.Logger.d(String.valueOf(requestCode), new Object[0]);
        // Both login results return here. Each branch checks that its login object was created, so
        // a result that arrives for a login this activity never started is ignored.
        switch (requestCode) {
            //微博
            case 32973:
                if (weiboSsoAuth != null) {
                    weiboSsoAuth.authorizeCallBack(requestCode, resultCode, data);
                }
                break;
            //qq
            case 11101:
                if (tencent != null) {
                    Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any login starts so that Weixin result events posted while the login
        // is running reach the handlers below.
        EventBus.getDefault().register(this);

        handler = new Handler();

        //选择不同的方式登录
        if (getIntent().hasExtra("loginType")) {
            switch (getIntent().getIntExtra("loginType", 0)) {
                //微博登录
                case 2:
                    initWeiboLogin();
                    break;
                //微信登录
                case 3:
                    initWeixinLogin();
                    break;
                //qq登录
                case 1:
                    initQqLogin();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 微信登录取消
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinLoginCancel(WeixinLoginCancelEvent event) {
        // Posts a login state event tagged with 3, the Weixin login type, then closes this helper.
        EventBus.getDefault().post(new com.renrato.superpei.event.LoginStateEvent(3));
        finish();
    }

    /**
     * 微信登录失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinLoginFail(WeixinLoginFailEvent event) {
        EventBus.getDefault().post(new com.renrato.superpei.event.LoginFailureEvent(3));
        finish();
    }

    /**
     * 微信登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinLoginSuccess(WeixinLoginSuccessEvent event) {
        // Passes on the openId and accessToken from the Weixin result, tagged with login type 3.
        EventBus.getDefault().post(new com.renrato.superpei.event.LoginSuccessEvent(3, event.openId, event.accessToken));
        finish();
    }
}
