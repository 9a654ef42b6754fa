// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk.api.share.WeiboShareSDK) and the Weibo app of this machine behind it:
// sendRequest takes the post (an empty one fails) and answers, as Weibo does, with a new intent to the sending activity
// (FLAG_ACTIVITY_SINGLE_TOP, so it arrives in onNewIntent); handleWeiboResponse turns it into the BaseResponse.
// A test may choose the next answer's errCode (setNextErrCode: 0 ok, 1 cancel, 2 fail).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    private static Integer nextErrCode;

    /** Test hook: the errCode of the next share answer (0 ok, 1 cancel, 2 fail); by default 0. */
    public static synchronized void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    private static synchronized int takeErrCode() {
        int errCode = nextErrCode == null ? 0 : nextErrCode;
        nextErrCode = null;
        return errCode;
    }

    /**
     * The context and appKey are ignored here; the Weibo SDK keeps both for its handle.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api();
    }

    private static class Api implements IWeiboShareAPI {
        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            int errCode = takeErrCode();
            String errMsg = errCode == 2 ? "share failed" : null;
            if (request instanceof SendMultiMessageToWeiboRequest) {
                SendMultiMessageToWeiboRequest multi = (SendMultiMessageToWeiboRequest) request;
                if (multi.multiMessage == null || (multi.multiMessage.textObject == null && multi.multiMessage.imageObject == null)) {
                    errCode = 2;
                    errMsg = "empty message";
                }
            }
            activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("_weibo_resp_errcode", errCode).putExtra("_weibo_resp_errstr", errMsg)
                    .putExtra("_weibo_transaction", request.transaction));
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) return false;
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
            response.errMsg = intent.getStringExtra("_weibo_resp_errstr");
            response.transaction = intent.getStringExtra("_weibo_transaction");
            handler.onResponse(response);
            return true;
        }
    }
}
