/*
 * Checks the share screen's Weibo, WeChat and QQ zone paths. Each credited path signs in a user,
 * registers the share apps as installed, passes the share target's answer back to the share
 * screen, and then asks the server for one more share that day. A server answer of "0" shows the
 * day's share was already credited. Two tests run without sign-in: with no apps installed they
 * expect a not-installed toast and no launch, and with a cancel code from the Weibo SDK they
 * expect the cancel toast with the screen still open.
 */
package com.renrato.superpei.Common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.R;
import com.renrato.superpei.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /** The device has the Weibo, WeChat and QQ apps (the stand-ins answer for them). */
    private static void installShareApps() {
        // Installs a bare PackageInfo for each package name so the package manager reports these
        // apps as present.
        for (String name : new String[]{"com.sina.weibo", "com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
    }

    private static void tap(int button) {
        // Clicks a button in the newest dialog and drains the looper so the click's work runs
        // before the caller checks.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The server's answer to one more share today: "0" once today's share is credited. */
    private static String shareAgain(Activity activity) throws Exception {
        // The user id is read from the stored preferences of the given activity.
        return AppRun.call("saveUserShare?userId=" + DataStoreUtils.getData(activity, DataStoreUtils.USER_ID)).get("data").getAsString();
    }

    @Test
    public void weiboShareOnFirstHomeIsCredited() throws Exception {
        Activity home = AppRun.signInOnOlderScreens("13970000011");
        installShareApps();
        // The share screen is built from the intent the home started. A controller is used so the
        // Weibo answer can be delivered through newIntent.
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, AppRun.nextStarted(home)).setup();
        ShareActivity share = controller.get();
        tap(R.id.btn_weibo_share);
        // The Weibo answer comes back as a new intent to the share screen, which is then expected
        // to toast and finish.
        controller.newIntent(AppRun.nextStarted(share));
        AppRun.runUntil(share::isFinishing);
        assertEquals("分享完成,加1成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("0", shareAgain(share));
    }

    @Test
    public void weChatShareReturnsThroughWXEntryAndIsCredited() throws Exception {
        Activity home = AppRun.signInOnOlderScreens("13970000012");
        installShareApps();
        Activity share = AppRun.openFromMenu(home, R.id.more_menu, R.id.share_panel);
        tap(R.id.btn_wechat_share);
        // The WeChat answer passes through WXEntryActivity. The test waits for it to finish, then
        // expects the toast and the share screen finishing too.
        Activity weChat = AppRun.open(AppRun.nextStarted(share));
        assertTrue(weChat instanceof WXEntryActivity);
        AppRun.runUntil(weChat::isFinishing);
        assertEquals("分享成功加1~", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        assertEquals("0", shareAgain(share));
    }

    @Test
    public void qzoneShareIsCredited() throws Exception {
        Activity home = AppRun.signInOnOlderScreens("13970000013");
        installShareApps();
        Activity share = AppRun.openFromMenu(home, R.id.more_menu, R.id.share_panel);
        tap(R.id.btn_qzone_share);
        // QQ zone is started for a result. The opened activity's result code and intent are fed
        // back to the share screen.
        ShadowActivity.IntentForResult qq = shadowOf(share).getNextStartedActivityForResult();
        Activity qzone = AppRun.open(qq.intent);
        shadowOf(share).receiveResult(qq.intent, shadowOf(qzone).getResultCode(), shadowOf(qzone).getResultIntent());
        AppRun.runUntil(() -> "分享完成,加1成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享完成,加1成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("0", shareAgain(share));
    }

    @Test
    public void shareNeedsTheAppInstalled() throws Exception {
        // No sign-in here and no apps installed, so the Weibo button must only toast and start
        // nothing.
        Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        tap(R.id.btn_weibo_share);
        assertEquals("未安装新浪微博", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void cancelledShareSaysSoAndStaysOpen() throws Exception {
        installShareApps();
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        // The next Weibo answer carries error code 1, which the screen is expected to treat as a
        // cancel.
        WeiboShareSDK.setNextErrCode(1);
        tap(R.id.btn_weibo_share);
        Intent answer = AppRun.nextStarted(controller.get());
        controller.newIntent(answer);
        shadowOf(getMainLooper()).idle();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().isFinishing());
    }
}
