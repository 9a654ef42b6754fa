/*
 * Covers the password form opened from login's forgot button and from settings' change-password
 * button. Helpers tap a button and wait for an expected toast, and fill the phone, code and both
 * password fields. One test resets a password with the SMS code the server issued and signs in
 * with it. Another checks that the settings route titles the form and that the new password logs
 * in on the server. A third checks refusals for a missing code, an unregistered phone, different
 * passwords and a wrong code.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IgnoreActivityTest {

    /**
     * A null toast skips the wait. That is used for buttons that start another screen instead of
     * toasting.
     */
    private static void tap(Activity screen, int button, String toast) throws Exception {
        AppRun.click(screen, button);
        if (toast != null) {
            AppRun.waitForToast(toast);
        }
    }

    private static void fill(Activity screen, String phone, String code, String one, String two) {
        ((EditText) screen.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) screen.findViewById(R.id.verify_number)).setText(code);
        ((EditText) screen.findViewById(R.id.psd_one)).setText(one);
        ((EditText) screen.findViewById(R.id.psd_two)).setText(two);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCodeAndSignsIn() throws Exception {
        StubServer server = AppRun.server();
        server.addUser("13950000201", "old-secret", "小周");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_ignore, null);
        Activity reset = AppRun.open(AppRun.nextStarted(login));

        // The code starts empty because the verify button must first have the server issue one.
        // The issued code is then read from the server and typed in.
        fill(reset, "13950000201", "", "new-secret", "new-secret");
        tap(reset, R.id.btn_verify, "获取成功");
        ((EditText) reset.findViewById(R.id.verify_number)).setText(server.getCode("13950000201"));
        tap(reset, R.id.btn_yes, "修改成功");
        reset.finish();

        ((EditText) login.findViewById(R.id.phone_number)).setText("13950000201");
        ((EditText) login.findViewById(R.id.psd_number)).setText("new-secret");
        tap(login, R.id.btn_login, null);
        // Signing in with the new password opens the main menu.
        assertTrue(AppRun.open(AppRun.nextStarted(login)) instanceof MainMenuActivity);
    }

    @Test
    public void settingsChangePasswordOpensTheFormWithItsTitle() throws Exception {
        StubServer server = AppRun.server();
        server.addUser("13950000202", "old-secret", "小吴");
        Activity home = AppRun.signInOnOlderScreens("13950000202", "old-secret");
        Activity settings = AppRun.openFromMenu(home, R.id.more_menu, R.id.setting_panel);
        tap(settings, R.id.btn_changepsd, null);
        Activity change = AppRun.open(AppRun.nextStarted(settings));
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.title)).getText().toString());

        fill(change, "13950000202", "", "new-secret", "new-secret");
        tap(change, R.id.btn_verify, "获取成功");
        ((EditText) change.findViewById(R.id.verify_number)).setText(server.getCode("13950000202"));
        tap(change, R.id.btn_yes, "修改成功");
        assertEquals("success", AppRun.call("userLogin?registerPhone=13950000202&password=new-secret")
                .get("result").getAsString());
    }

    @Test
    public void resetRefusesMissingCodeUnknownPhoneDifferentPasswordsAndWrongCode() throws Exception {
        StubServer server = AppRun.server();
        server.addUser("13950000203", "old-secret", "小郑");
        Activity reset = Robolectric.buildActivity(IgnoreActivity.class).setup().get();
        // The phone is unknown and a code is typed. Confirming is refused first because no code
        // was requested, and requesting a code is then refused as unregistered.
        fill(reset, "13950000204", "123456", "new-secret", "new-secret");
        tap(reset, R.id.btn_yes, "请获取验证码");
        tap(reset, R.id.btn_verify, "账号未注册");

        // A fresh form, so nothing requested on the first form carries over.
        reset = Robolectric.buildActivity(IgnoreActivity.class).setup().get();
        fill(reset, "13950000203", "", "new-secret", "other-secret");
        tap(reset, R.id.btn_verify, "获取成功");
        tap(reset, R.id.btn_yes, "两次密码填写不一致");
        String code = server.getCode("13950000203");
        // The wrong code is six digits that differ from the issued one: "000000", or "111111" when
        // "000000" was the code issued.
        fill(reset, "13950000203", "000000".equals(code) ? "111111" : "000000", "new-secret", "new-secret");
        tap(reset, R.id.btn_yes, "验证码不正确");
    }
}
