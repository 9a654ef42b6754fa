package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.SettingMainActivity;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.vip.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void olderSignInOpensHomeAndVipShowsInviteCode() throws Exception {
        StubServer server = AppRun.server();
        server.addUser("13800000201", "secret", "小刚");
        Activity home = AppRun.signInOnOlderScreens("13800000201", "secret");
        assertTrue(home instanceof MainMenuActivity);
        assertTrue(UserAction.isLogin());
        Activity settings = AppRun.openFromMenu(home, R.id.more_menu, R.id.setting_panel);
        assertTrue(settings instanceof SettingMainActivity);
        settings.findViewById(R.id.btn_vip).performClick();
        shadowOf(getMainLooper()).idle();
        Activity vip = AppRun.open(AppRun.nextStarted(settings));
        assertTrue(vip instanceof VipActivity);

        ((ViewPager) vip.findViewById(R.id.viewPager)).setCurrentItem(1);
        String code = AppRun.call("getInviteCode?token=" + UserAction.getUser().getToken())
                .getAsJsonObject("data").get("inviteCode").getAsString();
        TextView shown = (TextView) vip.findViewById(R.id.mCode);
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
        AppRun.runUntil(() -> "账号或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或者密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.phone_number)).setText("1395000");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
