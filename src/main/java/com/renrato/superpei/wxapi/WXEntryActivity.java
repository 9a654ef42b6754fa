/*
 * Handles WeChat SDK responses for login and sharing, turning each result into toasts, event-bus
 * posts and follow-up HTTP calls before closing itself. onCreate and onNewIntent pass each
 * incoming intent to the SDK, which calls back onResp. onResp branches first on the error code,
 * then on the response type: 1 is treated as a login response and 2 as a share response. A
 * successful share reports to the server. A successful login makes two chained requests, first for
 * a token and then for user info. Events go to two separate EventBus libraries, so subscribers
 * must register on the matching bus.
 */
package com.renrato.superpei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renrato.superpei.Common.Event.DialogDis;
import com.renrato.superpei.Common.Event.WXUSer;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.R;
import com.renrato.superpei.event.ShareDismissEvent;
import com.renrato.superpei.event.WeixinLoginCancelEvent;
import com.renrato.superpei.event.WeixinLoginFailEvent;
import com.renrato.superpei.event.WeixinLoginSuccessEvent;
import com.renrato.superpei.network.NetBase;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate and reused by onNewIntent. Every intent passed to its handleIntent reaches
     * onReq or onResp on this activity.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);//注册微信sdk
        // The SDK reads the intent that started the activity and reports the result through this
        // activity's handler methods.
        api.handleIntent(getIntent(), this);    //注册事件接收器
    }

    /**
     * Requests sent from WeChat are ignored. Only responses to this app's own login or share calls
     * are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one. Without this, the
        // original launch intent would be handled a second time.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            // A denied response posts a login-fail event for type 1 and a share-dismiss event for
            // type 2. Other types get only the finish call.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (baseResp.getType() == 1) {
                    Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new WeixinLoginFailEvent());
                }
                if (baseResp.getType() == 2) {
                    Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ShareDismissEvent("分享失败"));
                }
                // The activity finishes whatever the type, since no request is pending.
                finish();
                break;

            // Cancellation mirrors the denied branch but posts cancel-flavoured events and
            // messages.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp.getType() == 1) {
                    Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new WeixinLoginCancelEvent());
                }
                if (baseResp.getType() == 2) {
                    Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ShareDismissEvent("分享取消"));
                }
                 finish();
                break;
            // Here finish is not called directly. Each request's success or fail callback closes
            // the activity once the server answers.
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == 2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ShareDismissEvent("分享成功"));
                    // Records the share for the user id kept in DataStoreUtils. A reply with
                    // result "success" and data "1" picks one toast; any other data value picks
                    // the other.
                    String url = NetBase.getServer() + "saveUserShare?userId=" + DataStoreUtils.getData(this, "user_id");
                    NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
                        @Override
                        public void OnSuccess(JSONObject data) {
                            Logger.json(String.valueOf(data));
                            try {
                                if (data.getString("result").equals("success")) {
                                    if (data.getString("data").equals("1")) {
                                        Toast.makeText(WXEntryActivity.this, "分享成功加1~", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(WXEntryActivity.this, "分享成功,已经加过了哦~", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(WXEntryActivity.this, "出了点小错", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs after the JSON branch even when parsing threw, so the activity
                            // never stays open after a reply.
                            finish();
                        }
                    }, new NetUtils.Failed() {
                        @Override
                        public void OnFail() {
                            Toast.makeText(WXEntryActivity.this, "出了点小错", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
                if (baseResp.getType() == 1) {
                    // The cast relies on type-1 responses being SendAuth.Resp. The code field
                    // carries the authorization code that the next request exchanges.
                    SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
                    // The authorization code is exchanged for an access token and an openid, using
                    // the authorization_code grant.
                    String url = NetBase.getServer() + "sns/oauth2/access_token?appid=YOUR_OAUTH_APP_ID&secret=YOUR_APP_SECRET&code=" +
                            newResp.code + "&grant_type=authorization_code";
                    NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
                        @Override
                        public void OnSuccess(final JSONObject data) {
                            try {
                                final String accessToken = data.getString("access_token");
                                final String openid = data.getString("openid");
                                // The success event is posted before user info is fetched.
                                // Subscribers therefore receive the openid and token even if the
                                // nickname lookup later fails.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new WeixinLoginSuccessEvent(openid, accessToken));
                                String user_url = NetBase.getServer() + "sns/userinfo?access_token="
                                        + accessToken + "&openid=" + openid;
                                // This request is chained inside the first callback because it
                                // needs the token and openid returned there.
                                NetUtils.ReloadJSON(WXEntryActivity.this, user_url, new NetUtils.Success() {
                                    @Override
                                    public void OnSuccess(JSONObject userinfo) {
                                        try {
                                            String nickname = userinfo.getString("nickname");
                                            // WXUSer goes to the de.greenrobot bus, not the
                                            // org.greenrobot bus used for the other login events.
                                            EventBus.getDefault().post(new WXUSer(nickname, openid));
                                            finish();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    }
                                }, new NetUtils.Failed() {
                                    @Override
                                    public void OnFail() {
                                        Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                            } catch (JSONException e) {
                                // A token reply missing access_token or openid lands here and is
                                // reported as a failed login.
                                e.printStackTrace();
                                Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                org.greenrobot.eventbus.EventBus.getDefault().post(new WeixinLoginFailEvent());
                                finish();
                            }
                        }
                    }, new NetUtils.Failed() {
                        @Override
                        public void OnFail() {
                            Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new WeixinLoginFailEvent());
                            finish();
                        }
                    });
                }
                break;
        }
        // Posted for every response, including unmatched error codes. It runs right after any
        // requests are started, so it comes before their callbacks fire.
        EventBus.getDefault().post(new DialogDis());
    }
}
