/*
 * Tests third-party sign-in on AuthMainActivity for QQ, Weibo and WeChat, plus a wrong SMS code on
 * the register tab. Screens are started through start, which keeps their controllers so
 * closeSignInScreens can destroy them both after each test and midway, before a second sign-in.
 * signInWith follows the chain from the form to OtherLoginUtil to the provider's answering screen,
 * passing a result back by hand only when the provider was started for one. The phone and
 * registration steps are borrowed from RegisterActivityTest's helpers.
 */
package com.renrato.superpei.features.auth;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.util.OtherLoginUtil;
import com.renrato.superpei.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static com.renrato.superpei.features.auth.RegisterActivityTest.click;
import static com.renrato.superpei.features.auth.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthMainActivityTest {

    /**
     * Controllers of every screen started through start, in start order; emptied on each close.
     */
    private final List<ActivityController<? extends Activity>> signInScreens = new ArrayList<>();

    /**
     * Same as buildActivity with setup, except the controller is kept for closing later.
     */
    private Activity start(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        signInScreens.add(controller);
        return controller.get();
    }

    /** Ends the sign-in screens (finished once MainActivity opens) as Android would, so they hear no later sign-in. */
    @After
    public void closeSignInScreens() {
        for (ActivityController<? extends Activity> controller : signInScreens) {
            controller.pause().stop().destroy();
        }
        // Clearing makes a second call, such as the @After after a midway close, skip screens
        // already destroyed.
        signInScreens.clear();
    }

    private Activity form(String flag) {
        // The flag extra picks the form's tab; this class uses "login" and "register".
        return start(AuthMainActivity.class, new Intent().putExtra("flag", flag));
    }

    /** Taps a QQ, Weibo or WeChat button on the login tab and lets that app of this machine answer. */
    private Activity signInWith(int button) throws Exception {
        Activity form = form("login");
        click(form.findViewById(button));
        // The provider button starts OtherLoginUtil, which is opened on the intent it was given.
        Activity helper = start(OtherLoginUtil.class, AppRun.nextStarted(form));
        Intent next = AppRun.nextStarted(helper);
        // Read apart from next: it is non-null only when the helper started the provider's screen
        // for a result.
        ShadowActivity.IntentForResult request = shadowOf(helper).getNextStartedActivityForResult();
        Activity app = AppRun.open(next); // WeChat answers by starting the app's wxapi.WXEntryActivity
        if (request != null) { // QQ and Weibo answer from their own screen, started for a result
            shadowOf(helper).receiveResult(next, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
        }
        return form;
    }

    @Test
    public void newQqWeiboAndWeixinAccountsRegisterAPhoneThenSignStraightIn() throws Exception {
        StubServer server = AppRun.server();
        int[] buttons = {R.id.btn_qq, R.id.btn_wb, R.id.btn_wx};
        for (int i = 0; i < buttons.length; i++) {
            // One fresh phone per provider, from 13900000010 for i = 0 to 13900000012 for i = 2,
            // so the server knows none of them yet.
            String phone = "1390000001" + i;
            Activity form = signInWith(buttons[i]);
            TextView title = (TextView) form.findViewById(R.id.direct_text);
            // A provider account without a phone keeps the form open and switches its title to the
            // phone check, which is what the wait watches for.
            AppRun.runUntil(() -> "请验证手机".equals(title.getText().toString()));
            RegisterActivity register = RegisterActivityTest.verifyPhone(server, form, phone);
            RegisterActivityTest.registerAsWorker(register, "小" + i);
            assertEquals(MainActivity.class.getName(), AppRun.nextStarted(register).getComponent().getClassName());

            // The first round's screens are destroyed and the user signed out, so the second
            // sign-in starts from nothing and old screens cannot react to it.
            closeSignInScreens();
            UserAction.userLogout();
            Activity again = signInWith(buttons[i]);
            // The second time the form goes straight to MainActivity with no phone check, as the
            // account registered in the first round.
            assertEquals(MainActivity.class.getName(), AppRun.nextStarted(again).getComponent().getClassName());
            assertEquals(phone, UserAction.getUser().getPhone());
            closeSignInScreens();
            UserAction.userLogout();
        }
    }

    @Test
    public void deniedOrFailedWeixinSignInSaysSoAndCloses() throws Exception {
        AppRun.server();
        // Makes the next WeChat answer a denial of the sign-in.
        WXAPIFactory.setNextErrCode(BaseResp.ErrCode.ERR_AUTH_DENIED);
        signInWith(R.id.btn_wx);
        // showedToast looks at every toast shown so far, not just the latest.
        assertTrue(ShadowToast.showedToast("登录失败"));
        assertFalse(ShadowToast.showedToast("登录成功"));

        // Destroying the denied round's screens and resetting toasts make the next toast check
        // depend only on the entry screen below.
        closeSignInScreens();
        ShadowToast.reset(); // WeChat hands back a code its server no longer takes
        Activity entry = start(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK).putExtra("_wxapi_sendauth_resp_token", "expired"));
        // The entry screen closes itself once the server has refused the code.
        AppRun.runUntil(entry::isFinishing);
        assertTrue(entry.isFinishing());
        assertTrue(ShadowToast.showedToast("登录失败"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        StubServer server = AppRun.server();
        Activity form = form("register");
        String code = RegisterActivityTest.requestCode(server, form, "13900000002");
        // The typed code always differs from the real one: 111111 when the server's code is
        // 000000, otherwise 000000.
        type(form, R.id.input_verify, code.equals("000000") ? "111111" : "000000");
        click(form.findViewById(R.id.btn_register));
        AppRun.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No screen is started, so the form stays on the register tab.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
