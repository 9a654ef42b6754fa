// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory) and the WeChat app of this machine behind it:
// sendReq answers by starting the app's <package>.wxapi.WXEntryActivity, as WeChat does; handleIntent turns that intent into
// the BaseResp for the app's IWXAPIEventHandler. A sign-in answers with a code "<openid>_<nonce>" for this machine's account
// (the server's sns/oauth2/access_token exchanges it); a test may choose the next answer's errCode (setNextErrCode).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXAPIFactory {
    private static Integer nextErrCode;

    /** Test hook: the errCode of WeChat's next answer (BaseResp.ErrCode.*); by default ERR_OK. */
    public static synchronized void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    private static synchronized int takeErrCode() {
        int errCode = nextErrCode == null ? BaseResp.ErrCode.ERR_OK : nextErrCode;
        nextErrCode = null;
        return errCode;
    }

    /**
     * appId and checkSignature are ignored here; the real factory keeps the app id and can check
     * WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true in this stub, while the real SDK checks that WeChat is installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            int errCode = takeErrCode();
            Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtra("_wxapi_command_type", req.getType()).putExtra("_wxapi_baseresp_errcode", errCode)
                    .putExtra("_wxapi_baseresp_transaction", req.transaction).putExtra("_wxapi_appid", appId);
            if (req instanceof SendAuth.Req && errCode == BaseResp.ErrCode.ERR_OK) {
                String account = "weixin:" + System.getProperty("user.name") + "@" + Build.MODEL;
                String openId = "o" + UUID.nameUUIDFromBytes(account.getBytes()).toString().replace("-", "").substring(0, 27);
                intent.putExtra("_wxapi_sendauth_resp_token", openId + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16))
                        .putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
            }
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_wxapi_command_type")) return false;
            BaseResp resp;
            if (intent.getIntExtra("_wxapi_command_type", 0) == 1) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                auth.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
            resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
