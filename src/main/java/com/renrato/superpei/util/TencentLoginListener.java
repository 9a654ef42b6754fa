/*
 * Maps Tencent login callbacks to EventBus posts tagged 1. Success posts a LoginSuccessEvent with
 * openid and access_token. An SDK error or a missing key posts a LoginFailureEvent, and a cancel
 * posts a LoginStateEvent. Every path then finishes the host.
 */
package com.renrato.superpei.util;

import com.renrato.superpei.event.LoginFailureEvent;
import com.renrato.superpei.event.LoginStateEvent;
import com.renrato.superpei.event.LoginSuccessEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ登录回调
 */
class TencentLoginListener implements IUiListener {
    private final OtherLoginUtil host;

    TencentLoginListener(OtherLoginUtil host) {
        this.host = host;
    }

    @Override
    public void onComplete(Object response) {
        try {
            JSONObject json = (JSONObject) response;
            // getString throws JSONException when either key is absent, and the catch below turns
            // that into a failure event.
            EventBus.getDefault().post(new LoginSuccessEvent(1, json.getString("openid"), json.getString("access_token")));
        } catch (JSONException e) {
            EventBus.getDefault().post(new LoginFailureEvent(1));
        }
        host.finish();
    }

    @Override
    public void onError(UiError error) {
        EventBus.getDefault().post(new LoginFailureEvent(1));
        host.finish();
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new LoginStateEvent(1));
        host.finish();
    }
}
