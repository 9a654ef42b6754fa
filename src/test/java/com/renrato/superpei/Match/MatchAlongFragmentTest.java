/*
 * Robolectric tests of the match-preference screen, which is reached from the home's menu. A VIP
 * user's choice is saved on the stub server and shows as pressed again after leaving and reopening
 * the screen. A non-VIP user's choice is refused, and the dialog it raises leads to VipActivity.
 * preference() signs in a user paired today, waits for the match list, then opens the preference
 * through the menu popup.
 */
package com.renrato.superpei.Match;

import android.app.Activity;
import android.app.Dialog;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.R;
import com.renrato.superpei.features.vip.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchAlongFragmentTest {

    /**
     * Runs after every test, so screens opened by one test do not carry into the next.
     */
    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    /** Opens the match preference from the home's menu. */
    private static void showPreference(Activity home) {
        home.findViewById(R.id.more_menu).performClick();
        // The click's work is posted to the main looper; idling runs it so the popup exists before
        // the next line reads it.
        shadowOf(getMainLooper()).idle();
        // The latest popup window is the menu opened just above, and custom_panel inside it opens
        // the preference.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.custom_panel).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Signs in a user who paired today and opens the match preference. */
    private static Activity preference(String phone) throws Exception {
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens(phone);
        // showPreference expects the match list on screen, which a partner paired today brings up.
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchListFragment);
        showPreference(home);
        return home;
    }

    @Test
    public void vipSetsThePreferenceAndReadsItBack() throws Exception {
        AppRun.pairedToday("13960000500", "13960000501");
        // Only this test marks the user as VIP, so the other test exercises the non-VIP path with
        // the same steps.
        AppRun.server().setVip("13960000500", 1);
        Activity home = preference("13960000500");
        assertTrue(AppRun.shown(home) instanceof MatchAlongFragment);

        home.findViewById(R.id.btn_height).performClick();
        AppRun.runUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(home.findViewById(R.id.btn_height).isPressed());
        // The token read from the app's data store is the one it got at sign-in, so this reads the
        // preference the app itself just saved.
        assertEquals(3, AppRun.call("getPreference?token=" + DataStoreUtils.getData(home, "user_token")).get("data").getAsInt());

        // Flushes queued main-looper work left by the save before going back.
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.btn_fanhui).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(AppRun.shown(home) instanceof MatchListFragment);
        showPreference(home);
        // The reopened fragment may not have inflated btn_height yet, and it only shows the
        // pressed state after loading the saved value, hence the null check inside the wait.
        AppRun.runUntil(() -> home.findViewById(R.id.btn_height) != null && home.findViewById(R.id.btn_height).isPressed());
        assertTrue(home.findViewById(R.id.btn_height).isPressed());
    }

    @Test
    public void preferenceIsForVipOnly() throws Exception {
        AppRun.pairedToday("13960000510", "13960000511");
        Activity home = preference("13960000510");

        home.findViewById(R.id.btn_distance).performClick();
        // Waits until the refusal dialog's content is inflated, not merely until a dialog exists.
        AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(home.findViewById(R.id.btn_distance).isPressed());
        // The refused choice leaves the server at 0, the value a user starts with.
        assertEquals(0, AppRun.call("getPreference?token=" + DataStoreUtils.getData(home, "user_token")).get("data").getAsInt());
        dialog.findViewById(R.id.btn_apply).performClick();
        shadowOf(getMainLooper()).idle();
        // The apply button in the refusal dialog starts VipActivity.
        assertEquals(VipActivity.class.getName(), AppRun.nextStarted(home).getComponent().getClassName());
    }
}
