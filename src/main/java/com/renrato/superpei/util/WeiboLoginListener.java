/*
 * Maps Weibo authorization callbacks to EventBus posts tagged 2. A valid parsed token posts a
 * LoginSuccessEvent with its uid and token. An invalid token or an SDK exception posts a
 * LoginFailureEvent, and a cancel posts a LoginStateEvent. Every path then finishes the host.
 */
package com.renrato.superpei.util;

import android.os.Bundle;

import com.renrato.superpei.event.LoginFailureEvent;
import com.renrato.superpei.event.LoginStateEvent;
import com.renrato.superpei.event.LoginSuccessEvent;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import org.greenrobot.eventbus.EventBus;

/**
 * 微博登录回调
 */
class WeiboLoginListener implements WeiboAuthListener {
    private final OtherLoginUtil host;

    WeiboLoginListener(OtherLoginUtil host) {
        this.host = host;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // A bundle that parses but fails the SDK's validity check is reported the same way as an
        // exception.
        if (accessToken.isSessionValid()) {
            EventBus.getDefault().post(new LoginSuccessEvent(2, accessToken.getUid(), accessToken.getToken()));
        } else {
            EventBus.getDefault().post(new LoginFailureEvent(2));
        }
        host.finish();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        EventBus.getDefault().post(new LoginFailureEvent(2));
        host.finish();
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new LoginStateEvent(2));
        host.finish();
    }
}
