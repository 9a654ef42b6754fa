// Stand-in for the QQ open SDK (com.tencent.connect.UserInfo): get_user_info for the signed-in account of this machine
// (its nickname is the machine's user name); without a valid session it answers an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) {
            listener.onError(new UiError(100030, "no valid session", "log in first"));
            return;
        }
        // This answers at once; the QQ SDK queries its servers.
        try {
            listener.onComplete(new JSONObject().put("ret", 0).put("nickname", System.getProperty("user.name")));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", e.getMessage()));
        }
    }
}
