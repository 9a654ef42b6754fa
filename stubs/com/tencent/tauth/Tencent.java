// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent): login and Qzone share start the stand-in QQ screen AuthActivity for a
// result (request codes 11101 and 10104, as the callers expect); onActivityResultData hands that result to the app's listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static String nextResult;
    private final QQToken token;

    /** Test hook: how the next login or Qzone share ends: "complete" (the default), "cancel" or "error". */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    static synchronized String takeResult() {
        String result = nextResult == null ? "complete" : nextResult;
        nextResult = null;
        return result;
    }

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, AuthActivity.class).putExtra("action", "login")
                .putExtra("appid", token.getAppId()).putExtra("scope", scope), 11101);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, AuthActivity.class).putExtra("action", "share")
                .putExtra("appid", token.getAppId()).putExtras(params), 10104);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != 11101 && requestCode != 10104) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if ("error".equals(data.getStringExtra("result"))) {
            listener.onError(new UiError(data.getIntExtra("error_code", -1), data.getStringExtra("error_msg"), data.getStringExtra("error_detail")));
        } else {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra("response")));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", e.getMessage()));
            }
        }
        return true;
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }
}
