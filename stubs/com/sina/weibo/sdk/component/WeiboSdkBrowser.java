// Stand-in for the Weibo sign-in screen (com.sina.weibo.sdk.component.WeiboSdkBrowser): signs in this machine's Weibo account
// (numeric uid made from the user and device names, a fresh token each time) and returns at once to SsoHandler.authorizeCallBack.
// A test may make it answer cancel or error (setNextResult).
package com.sina.weibo.sdk.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.UUID;

public class WeiboSdkBrowser extends Activity {
    private static String nextResult;

    /** Test hook: how the next Weibo sign-in ends: "complete" (the default), "cancel" or "error". */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    private static synchronized String takeResult() {
        String result = nextResult == null ? "complete" : nextResult;
        nextResult = null;
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = takeResult();
        Intent data = new Intent();
        if (result.equals("error")) {
            data.putExtra("error", "Weibo refused app key " + getIntent().getStringExtra("appKey"));
        } else {
            String account = "weibo:" + System.getProperty("user.name") + "@" + Build.MODEL;
            long uid = 1000000000L + (UUID.nameUUIDFromBytes(account.getBytes()).getMostSignificantBits() >>> 1) % 9000000000L;
            data.putExtra("uid", String.valueOf(uid)).putExtra("expires_in", "157679999")
                    .putExtra("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        }
        setResult(result.equals("cancel") ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }
}
