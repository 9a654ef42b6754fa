/*
 * Tests the forgotten-password screen, reached from AuthMainActivity's ignore link or started
 * alone. An SMS code taken from the server resets the password, after which the new password signs
 * in on the same form, and a wrong code is refused with a toast. Every click is followed by idling
 * the main looper, and each server reply is waited for by its toast text.
 */
package com.renrato.superpei.features.auth;

import android.app.Activity;
import android.widget.EditText;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** IgnoreActivity's fields are bound by its ViewBinder's ids (phone_number), not by its @Bind names. */
@RunWith(RobolectricTestRunner.class)
public class IgnoreActivityTest {

    @Test
    public void resetPasswordWithSmsCodeThenSignIn() throws Exception {
        StubServer server = AppRun.server();
        // The account starts with an old password so the reset has something to replace.
        server.addUser("13800000401", PasswordEncoder.encode("old-secret"), "小强");
        Activity form = Robolectric.buildActivity(AuthMainActivity.class).setup().get();
        form.findViewById(R.id.ignore).performClick();
        shadowOf(getMainLooper()).idle();
        // The reset screen is built from the intent the form's ignore link started.
        Activity reset = AppRun.open(shadowOf(form).getNextStartedActivity());

        ((EditText) reset.findViewById(R.id.phone_number)).setText("13800000401");
        reset.findViewById(R.id.verify_button).performClick();
        shadowOf(getMainLooper()).idle();
        // server.getCode is read only after this toast, once the code request has been handled.
        AppRun.runUntil(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reset.findViewById(R.id.verify)).setText(server.getCode("13800000401"));
        ((EditText) reset.findViewById(R.id.password)).setText("new-secret");
        ((EditText) reset.findViewById(R.id.password_again)).setText("new-secret");
        reset.findViewById(R.id.yes).performClick();
        shadowOf(getMainLooper()).idle();
        // A successful reset finishes the screen; the toast is checked after that.
        AppRun.runUntil(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.input_phone)).setText("13800000401");
        ((EditText) form.findViewById(R.id.input_password)).setText("new-secret");
        // The form is still open under the reset screen, and the new password signs in there.
        form.findViewById(R.id.btn_login).performClick();
        shadowOf(getMainLooper()).idle();
        AppRun.runUntil(() -> "登陆成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        StubServer server = AppRun.server();
        server.addUser("13800000402", PasswordEncoder.encode("old-secret"), "小强");
        // Started alone here, since a refusal needs no way back to the form.
        Activity reset = Robolectric.buildActivity(IgnoreActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.phone_number)).setText("13800000402");
        reset.findViewById(R.id.verify_button).performClick();
        shadowOf(getMainLooper()).idle();
        AppRun.runUntil(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reset.findViewById(R.id.verify)).setText("000000".equals(server.getCode("13800000402")) ? "111111" : "000000");
        ((EditText) reset.findViewById(R.id.password)).setText("new-secret");
        ((EditText) reset.findViewById(R.id.password_again)).setText("new-secret");
        // The typed code differs from the server's: 111111 when the real one is 000000, otherwise
        // 000000.
        reset.findViewById(R.id.yes).performClick();
        shadowOf(getMainLooper()).idle();

        AppRun.runUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal is reported by its own toast.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
    }
}
