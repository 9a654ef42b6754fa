/*
 * Robolectric tests of the older login screen: password sign-in, refusal of a wrong password or a
 * short phone, and sign-in through the QQ, Weibo and WeChat buttons. Each test builds
 * LoginActivity, drives its views, and reads the outcome from toasts, from the next started
 * activity and from the server that AppRun holds. The platform tests chain three helpers.
 * signInThrough taps a button and hands the platform screen's reply back, bindPhone then verifies
 * a phone through RegisterTest.verifyPhone, and signsStraightIn checks that a second sign-in on
 * the same device model reaches the home. AppRun.freshEventBuses runs before every test.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.LoginAndRegister.Model.RegisterInfo;
import com.sina.weibo.sdk.component.WeiboSdkBrowser;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.SettingMainActivity;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.vip.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void freshEventBuses() throws ReflectiveOperationException {
        // Runs before each test method so that no test starts with the event-bus state an earlier
        // test left behind.
        AppRun.freshEventBuses();
    }

    @Test
    public void olderSignInOpensHomeAndVipShowsInviteCode() throws Exception {
        StubServer server = AppRun.server();
        server.addUser("13800000201", "secret", "小刚");
        // The user is added to the stub server first, so these credentials are accepted and the
        // sign-in returns the home screen.
        Activity home = AppRun.signInOnOlderScreens("13800000201", "secret");
        assertTrue(home instanceof MainMenuActivity);
        assertTrue(UserAction.isLogin());
        Activity settings = AppRun.openFromMenu(home, R.id.more_menu, R.id.setting_panel);
        assertTrue(settings instanceof SettingMainActivity);
        settings.findViewById(R.id.btn_vip).performClick();
        // Draining the main looper lets the click's startActivity be recorded before
        // AppRun.nextStarted reads it.
        shadowOf(getMainLooper()).idle();
        Activity vip = AppRun.open(AppRun.nextStarted(settings));
        assertTrue(vip instanceof VipActivity);

        ((ViewPager) vip.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The expected code comes from the server by the signed-in user's token, so the check does
        // not depend on how the stub makes codes. The page change just above brings up the second
        // page of the pager (index 1), where mCode is shown.
        String code = AppRun.call("getInviteCode?token=" + UserAction.getUser().getToken())
                .getAsJsonObject("data").get("inviteCode").getAsString();
        TextView shown = (TextView) vip.findViewById(R.id.mCode);
        // The code reaches the screen through a network reply, so the test waits for it. The
        // assertEquals after it still checks the result by itself.
        AppRun.runUntil(() -> code.equals(shown.getText().toString()));
        assertEquals(code, shown.getText().toString());
    }

    @Test
    public void wrongPasswordAndShortPhoneAreRefused() throws Exception {
        AppRun.server().addUser("13950000101", "secret", "小乔");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number)).setText("13950000101");
        ((EditText) login.findViewById(R.id.psd_number)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(getMainLooper()).idle();
        // A wrong password is only refused after the server answers, so this toast needs waiting
        // for, unlike the phone check below.
        AppRun.runUntil(() -> "账号或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或者密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.phone_number)).setText("1395000");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Neither attempt may open another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Taps a sign-in button and lets the platform's stand-in (QQ, Weibo, WeChat) answer the app. */
    private static void signInThrough(Activity login, int button) throws Exception {
        shadowOf(login).clearNextStartedActivities(); // an earlier home has opened its share screen
        AppRun.click(login, button);
        // The WeChat button starts its screen without asking for a result, so opening that screen
        // is all that is needed.
        if (button == R.id.weixin_login) {
            AppRun.open(AppRun.nextStarted(login));
        } else {
            // The QQ and Weibo buttons start their screen for a result, and AppRun.answer hands
            // that screen's result back to the login screen.
            ShadowActivity.IntentForResult started = AppRun.startedForResult(login);
            AppRun.answer(login, started, AppRun.open(started.intent));
        }
    }

    /** Signs in through a platform whose account is not bound yet: the screen asks for a phone, which is verified. */
    static Activity bindPhone(int button, String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInThrough(login, button);
        TextView direct = (TextView) login.findViewById(R.id.direct_text);
        // The prompt text changes only after the platform reply has been checked against the
        // server, so the test waits for it.
        AppRun.runUntil(() -> "请验证手机".equals(direct.getText().toString()));
        assertEquals("请验证手机", direct.getText().toString());
        assertTrue(login.findViewById(R.id.btn_register).isShown());
        return RegisterTest.verifyPhone(login, phone);
    }

    /** Signing in again through the platform goes straight to the home, as the bound phone's account. */
    private static void signsStraightIn(int button, String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInThrough(login, button);
        // The model set earlier is still in place, so this sign-in must reach the home without
        // asking for a phone again.
        assertTrue(AppRun.open(AppRun.nextStarted(login)) instanceof MainMenuActivity);
        // The phone stored under "registerPhone" shows which account the platform sign-in used.
        assertEquals(phone, DataStoreUtils.getData(login, "registerPhone"));
    }

    @Test
    public void qqNewAccountBindsAPhoneAndRegistersThenSignsStraightIn() throws Exception {
        // The model is set before either sign-in, so bindPhone and signsStraightIn run with the
        // same device model.
        ShadowBuild.setModel("qq-13950000401");
        Activity one = bindPhone(R.id.qq_login, "13950000401");
        assertTrue(RegisterTest.finish(one, "阿强0401") instanceof MainMenuActivity);
        signsStraightIn(R.id.qq_login, "13950000401");
    }

    @Test
    public void weiboAndWeixinNewAccountsBindAPhoneThenSignStraightIn() throws Exception {
        // Each row pairs a button with the registerType the screen must report: 2 for Weibo, 3 for
        // WeChat.
        int[][] platforms = {{R.id.weibo_login, 2}, {R.id.weixin_login, 3}};
        for (int[] platform : platforms) {
            // For example, row 2 gives the model "model-2-13950000402", so the two platforms run
            // with different device models.
            ShadowBuild.setModel("model-" + platform[1] + "-13950000402");
            // Type 2 gives the phone "13950000403" and type 3 gives "13950000404", so each loop
            // binds a fresh number.
            String phone = "1395000040" + (platform[1] + 1);
            Activity one = bindPhone(platform[0], phone);
            RegisterInfo info = one.getIntent().getParcelableExtra("registerInfo");
            assertEquals(platform[1], info.getRegisterType());
            // The profile screen is expected to prefill the nickname with the JVM's user.name
            // property.
            assertEquals(System.getProperty("user.name"), ((EditText) one.findViewById(R.id.input_pickname)).getText().toString());
            // Registration is finished through the server API instead of the profile screens, with
            // the uid the screen received.
            AppRun.call("userRegister?registerPhone=" + phone + "&password=secret1&uid=" + info.getUid()
                    + "&registerType=" + platform[1]);
            signsStraightIn(platform[0], phone);
        }
    }

    @Test
    public void cancelledOrRefusedPlatformSignInsSayWhy() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the next QQ sign-in answers with a cancel, so the reply is set just before each
        // button is tapped.
        Tencent.setNextResult("cancel");
        signInThrough(login, R.id.qq_login);
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        WeiboSdkBrowser.setNextResult("error");
        signInThrough(login, R.id.weibo_login);
        assertEquals("授权异常", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.setNextErrCode(BaseResp.ErrCode.ERR_USER_CANCEL);
        signInThrough(login, R.id.weixin_login);
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        // None of the three refused sign-ins may lead to another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
