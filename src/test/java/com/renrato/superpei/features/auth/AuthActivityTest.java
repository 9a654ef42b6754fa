/*
 * Walks the start screen's paths under Robolectric: phone-and-password sign-in through the login
 * form, a refused wrong password, and browsing without an account until the main screen's prompt
 * leads back to the start screen. Each click is followed by idling the main looper, so posted work
 * and started intents exist before the next step. Accounts are seeded on the server with
 * PasswordEncoder-encoded passwords, while the plain password is what gets typed.
 */
package com.renrato.superpei.features.auth;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** From the first screen's 登录 to the login form, filled in and sent. */
    private static Activity login(String phone, String password) throws Exception {
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.btn_login).performClick();
        // Idling runs the click's posted work, so the started intent is recorded before it is
        // read.
        shadowOf(getMainLooper()).idle();
        // The form is built from the intent the start screen recorded.
        Activity form = AppRun.open(shadowOf(auth).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.input_password)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
        shadowOf(getMainLooper()).idle();
        return form;
    }

    @Test
    public void phoneAndPasswordSignInOpensMainScreen() throws Exception {
        // The server keeps the encoded form; the form is given the plain "secret".
        AppRun.server().addUser("13800000301", PasswordEncoder.encode("secret"), "小丽");
        Activity form = login("13800000301", "secret");

        // Success shows as the form starting MainActivity and as the phone of the saved user.
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(form).getComponent().getClassName());
        assertEquals("13800000301", UserAction.getUser().getPhone());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        AppRun.server().addUser("13800000302", PasswordEncoder.encode("secret"), "小丽");
        login("13800000302", "wrong1");

        // The refusal arrives later than the click, so the test waits for this exact toast.
        AppRun.runUntil(() -> "账号或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或者密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserAction.isLogin());
    }

    @Test
    public void browsingWithoutAccountAsksToSignIn() throws Exception {
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // This button reaches the main screen with nobody signed in.
        auth.findViewById(R.id.btn_at_will).performClick();
        shadowOf(getMainLooper()).idle();
        Activity main = AppRun.open(shadowOf(auth).getNextStartedActivity());
        assertTrue(main instanceof MainActivity);
        assertFalse(UserAction.isLogin());

        // Tapping more while signed out opens a dialog instead of the section.
        main.findViewById(R.id.more).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.login).performClick();
        shadowOf(getMainLooper()).idle();
        // The dialog's login button sends the user back to AuthActivity.
        assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
