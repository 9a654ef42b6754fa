/*
 * Tests the share screen. The share helper signs in, builds ShareActivity, idles so its dialog
 * shows, clicks one dialog button and idles again. The QQ path must go through Tencent's
 * AuthActivity with action "share" and report success. The Weixin path must open a callback
 * screen, show a toast and record the share on the server only when the share is not cancelled.
 */
package com.renrato.superpei.util;

import android.app.Activity;
import android.app.Dialog;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.AuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void close() throws Exception {
        AppRun.closeOpened();
    }

    /** Signs in, opens the share screen (nothing in the app starts it) and taps one of its dialog's buttons. */
    private static Activity share(String phone, int button) throws Exception {
        AppRun.signInOnNewerScreens(phone);
        Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The dialog is read only after the first idle, since it is shown by work posted during
        // setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        return share;
    }

    @Test
    public void qzoneShareIsReportedDone() throws Exception {
        Activity share = share("13940000031", R.id.btn_share_qq);
        // The intent that answerForResult matches against Tencent's AuthActivity must carry the
        // action extra "share".
        assertEquals("share", AppRun.answerForResult(share, AuthActivity.class).getStringExtra("action"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weixinShareIsCreditedOnServer() throws Exception {
        Activity share = share("13940000032", R.id.btn_share_wx);
        // The Weixin button starts a callback activity. This test opens it and waits for it to
        // finish.
        Activity callback = AppRun.open(AppRun.nextStarted(share));
        AppRun.runUntil(callback::isFinishing);
        assertEquals("分享成功加1~", ShadowToast.getTextOfLatestToast());
        // After a credited share, saveUserShare answers "0", while the cancelled test below
        // expects "1".
        assertEquals("0", AppRun.call("saveUserShare?userId=" + UserAction.getUser().getUserId()).get("data").getAsString());
    }

    @Test
    public void cancelledWeixinShareIsNotCredited() throws Exception {
        // The error code is set before the share, so the callback opened below receives the
        // user-cancel result.
        WXAPIFactory.setNextErrCode(BaseResp.ErrCode.ERR_USER_CANCEL);
        Activity share = share("13940000033", R.id.btn_share_wx);
        Activity callback = AppRun.open(AppRun.nextStarted(share));
        // On cancel, the callback is already finishing as soon as it opens, with no wait needed.
        assertTrue(callback.isFinishing());
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertEquals("1", AppRun.call("saveUserShare?userId=" + UserAction.getUser().getUserId()).get("data").getAsString());
    }
}
