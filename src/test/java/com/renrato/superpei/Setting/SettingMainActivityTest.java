/*
 * Robolectric tests that drive the settings screen from both the newer and the older home, then
 * check the stub server's stored settings and feedback reports and the local session. The first
 * test seeds settings on the server with state=1 and accept=0 before opening the screen. It then
 * toggles one switch and leaves with back, and polls querySettingById until the change shows up.
 * The two logout paths confirm the exit dialog and check which screen starts next and which
 * session data is gone. Each test signs in with its own phone number against the server returned
 * by AppRun.server().
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.LoginAndRegister.LoginActivity;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.auth.AuthActivity;
import com.renrato.superpei.features.start.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingMainActivityTest {

    /**
     * Reads the ImageView's current drawable and asks its Robolectric shadow for the resource id
     * it was created from, so a switch's on/off state can be compared with R.mipmap ids. The view
     * under id must be an ImageView.
     */
    private static int shownResource(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newerSignInShowsAndSavesServerSettingsAndFeedback() throws Exception {
        StubServer server = AppRun.server();
        Activity main = AppRun.signInOnNewerScreens("13800000101");
        String userId = UserAction.getUser().getUserId();
        // The settings are seeded on the server before the screen opens, so what the switches show
        // comes from this call. With state=1 and accept=0, both images are expected to show
        // ic_switch_off.
        AppRun.call("saveSetting?userId=" + userId + "&token=" + UserAction.getUser().getToken() + "&state=1&accept=0");

        Activity settings = AppRun.openFromMenu(main, R.id.more, R.id.setting_item);
        assertTrue(settings instanceof SettingMainActivity);
        // Polls on one image before asserting both. Until the switch_tixing image reaches the off
        // icon, the screen has not yet shown the seeded values.
        AppRun.runUntil(() -> shownResource(settings, R.id.switch_tixing) == R.mipmap.ic_switch_off);
        assertEquals(R.mipmap.ic_switch_off, shownResource(settings, R.id.switch_xiangqin));
        assertEquals(R.mipmap.ic_switch_off, shownResource(settings, R.id.switch_tixing));

        // Only switch_tixing is toggled, and the server is checked only after back is pressed. The
        // save is therefore expected once the screen is left, not on the tap itself.
        settings.findViewById(R.id.switch_tixing).performClick();
        shadowOf(getMainLooper()).idle();
        settings.findViewById(R.id.btn_back).performClick();
        shadowOf(getMainLooper()).idle();
        // Polls until accept turns from the seeded 0 to 1. The asserts below also check that state
        // keeps its seeded 1.
        AppRun.runUntil(() -> AppRun.call("querySettingById?userId=" + userId)
                .getAsJsonObject("data").get("accept").getAsInt() == 1);
        JsonObject saved = AppRun.call("querySettingById?userId=" + userId).getAsJsonObject("data");
        assertEquals(1, saved.get("state").getAsInt());
        assertEquals(1, saved.get("accept").getAsInt());

        // On the newer screens, feedback is reached through the about page. Its btn_feedback
        // starts the feedback screen, which AppRun.open then runs.
        Activity info = AppRun.openFromMenu(main, R.id.more, R.id.about_us_item);
        info.findViewById(R.id.btn_feedback).performClick();
        shadowOf(getMainLooper()).idle();
        Activity feedback = AppRun.open(AppRun.nextStarted(info));
        View root = feedback.getWindow().getDecorView();
        ((EditText) AppRun.find(root, view -> view instanceof EditText)).setText("很好用");
        // The submit button is found by its text 提交 anywhere under the decor view, not by an id.
        AppRun.find(root, view -> view instanceof TextView && "提交".equals(((TextView) view).getText().toString())).performClick();
        // The feedback screen finishing is the signal that submitting is done, so the server's
        // report list can be read.
        AppRun.runUntil(feedback::isFinishing);
        // The newest report is the last element of the server's list. On this path it is expected
        // to carry type "3", the signed-in userId and the typed text.
        JsonObject report = server.getReports().get(server.getReports().size() - 1).getAsJsonObject();
        assertEquals("3", report.get("type").getAsString());
        assertEquals(userId, report.get("userFromId").getAsString());
        assertEquals("很好用", report.get("content").getAsString());
    }

    @Test
    public void logoutOpensOlderLoginAndEndsBothSessions() throws Exception {
        // Opens settings straight from the newer home's menu after signing in.
        Activity settings = AppRun.openFromMenu(AppRun.signInOnNewerScreens("13800000102"), R.id.more, R.id.setting_item);

        // The exit button shows an AlertDialog. Its negative button is the one that confirms
        // logging out, since LoginActivity starts after it.
        settings.findViewById(R.id.btn_exit).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertFalse(UserAction.isLogin());
        // After logout the stored token reads as the string "null", not as an absent value.
        assertEquals("null", DataStoreUtils.getData(settings, DataStoreUtils.USER_TOKEN));
        // A fresh splash screen is built to check that the next launch routes to AuthActivity,
        // that is, no session survived the logout.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AuthActivity.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void olderHomeSavesSettingsSendsFeedbackAndLogoutEndsHome() throws Exception {
        StubServer server = AppRun.server();
        Activity home = AppRun.signInOnOlderScreens("13970000001");
        assertTrue(home instanceof MainMenuActivity);
        // On the older screens the userId is read from DataStoreUtils rather than UserAction.
        String userId = DataStoreUtils.getData(home, DataStoreUtils.USER_ID);
        Activity settings = AppRun.openFromMenu(home, R.id.more_menu, R.id.setting_panel);
        // Opening settings here shows a loading dialog. It is captured at once and waited on
        // before the switch is tapped.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.runUntil(() -> !loading.isShowing());
        // On this path switch_xiangqin is toggled, and the server's state field is expected to
        // become 1 after back.
        settings.findViewById(R.id.switch_xiangqin).performClick();
        shadowOf(getMainLooper()).idle();
        settings.findViewById(R.id.btn_back).performClick();
        shadowOf(getMainLooper()).idle();
        AppRun.runUntil(() -> AppRun.call("querySettingById?userId=" + userId).getAsJsonObject("data").get("state").getAsInt() == 1);
        assertEquals(1, AppRun.call("querySettingById?userId=" + userId).getAsJsonObject("data").get("state").getAsInt());

        // The older home opens feedback directly from its menu.
        Activity feedback = AppRun.openFromMenu(home, R.id.more_menu, R.id.feedback_panel);
        View root = feedback.getWindow().getDecorView();
        ((EditText) AppRun.find(root, view -> view instanceof EditText)).setText("想要夜间模式");
        AppRun.find(root, view -> view instanceof TextView && "提交".equals(((TextView) view).getText().toString())).performClick();
        AppRun.runUntil(feedback::isFinishing);
        JsonObject report = server.getReports().get(server.getReports().size() - 1).getAsJsonObject();
        assertEquals(userId, report.get("userFromId").getAsString());
        assertEquals("想要夜间模式", report.get("content").getAsString());

        // Settings is opened a second time to log out. Confirming here is expected to finish the
        // home as well as start LoginActivity.
        Activity again = AppRun.openFromMenu(home, R.id.more_menu, R.id.setting_panel);
        again.findViewById(R.id.btn_exit).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(again).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
