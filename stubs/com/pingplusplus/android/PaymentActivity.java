// Stand-in for Ping++ (com.pingplusplus.android.PaymentActivity; the manifest's alias <pkg>.wxapi.WXPayEntryActivity targets it).
// A billing stand-in: it reads the charge and answers unpaid ("cancel") unless a test chose the next answer with setNextResult.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    private static String nextResult;

    /** Test hook: the answer of the next payment only ("success", "fail" or "cancel"). */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    private static synchronized String takeResult() {
        String result = nextResult == null ? "cancel" : nextResult;
        nextResult = null;
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        String result, errorMsg = "", extraMsg = "";
        try {
            extraMsg = new JSONObject(charge == null ? "" : charge).optString("channel");
            // Ping++ would start the payment flow of the charge's channel here; this stub only
            // reads the channel name.
            result = takeResult();
            if (!result.equals("success")) errorMsg = result.equals("cancel") ? "user_cancelled" : "payment_failed";
        } catch (JSONException e) {
            result = "fail";
            errorMsg = "invalid_charge";
        }
        if (PingppLog.DEBUG) Log.d("PaymentActivity", result + " " + errorMsg + " " + extraMsg);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result).putExtra("error_msg", errorMsg).putExtra("extra_msg", extraMsg));
        finish();
    }
}
