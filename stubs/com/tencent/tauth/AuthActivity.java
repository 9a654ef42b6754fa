// Stand-in for the QQ client's login/share screen (com.tencent.tauth.AuthActivity). Login signs in this machine's QQ account
// (open id made from the user and device names, a fresh token each time); a Qzone share is taken as posted. It answers at once
// with a result for Tencent.onActivityResultData; a test may make it answer cancel or error (Tencent.setNextResult).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.UUID;

public class AuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra("action");
        String result = Tencent.takeResult();
        Intent data = new Intent().putExtra("result", result);
        if (result.equals("error")) {
            data.putExtra("error_code", -6).putExtra("error_msg", "QQ refused the " + action).putExtra("error_detail", getIntent().getStringExtra("appid"));
        } else if ("login".equals(action)) {
            String account = "qq:" + System.getProperty("user.name") + "@" + Build.MODEL;
            String openId = UUID.nameUUIDFromBytes(account.getBytes()).toString().replace("-", "").toUpperCase();
            String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            data.putExtra("response", "{\"ret\":0,\"openid\":\"" + openId + "\",\"access_token\":\"" + token + "\",\"expires_in\":\"7776000\"}");
        } else {
            data.putExtra("response", "{\"ret\":0}");
        }
        setResult(result.equals("cancel") ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }
}
