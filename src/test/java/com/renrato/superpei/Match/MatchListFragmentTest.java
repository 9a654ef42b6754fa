/*
 * Robolectric tests of the home's list of today's partners: picking one from a popup grid, asking
 * to extend or for love from the countdown dialog, ending pairings, reloading, and stopping the
 * countdown timer. Most tests create two partners, one through pairedToday and one whose own
 * saveDating of type 0 names the signed-in user. The page label reads "current/total". Each test
 * checks both what is on screen and what the stub server holds, through queryHistory and
 * queryInDating calls. Helpers open the countdown dialog, pick from the grid, and read the shown
 * name.
 */
package com.renrato.superpei.Match;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.LookUserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchListFragmentTest {

    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    /**
     * Uses the token the stub server stores for the phone's user and returns the data object
     * holding the reqDatings and reqLove arrays of requests that user received.
     */
    private static JsonObject history(String phone) throws Exception {
        return AppRun.call("queryHistory?token=" + AppRun.server().getUser(phone).get("token").getAsString()).getAsJsonObject("data");
    }

    private static String shownName(Activity home) {
        TextView name = (TextView) home.findViewById(R.id.pickname);
        // Returns null while no pickname view is on screen, so wait conditions can call it before
        // the list has loaded.
        return name == null ? null : name.getText().toString();
    }

    /** Opens the countdown dialog of the partner on the shown page. */
    private static Dialog countdown(Activity home) {
        home.findViewById(R.id.btn_time).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps 申请 in the countdown dialog, then one of its items (0 申请延长, 1 申请恋爱). */
    private static void apply(Dialog countdown, int item) {
        countdown.findViewById(R.id.btn_apply).performClick();
        shadowOf(getMainLooper()).idle();
        // The item list belongs to the AlertDialog that btn_apply opens, not to the countdown
        // dialog, which stays the one passed in.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id are both the item index, so 0 picks the first item and 1 the second.
        items.performItemClick(items.getChildAt(item), item, item);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void askingToExtendAndForLoveGoesToThePartnerPickedFromTheList() throws Exception {
        StubServer server = AppRun.server();
        AppRun.pairedToday("13960000200", "13960000201");
        String me = server.getUser("13960000200").get("userId").getAsString();
        String token = server.addUser("13960000202", "secret", "小丙").get("token").getAsString();
        // This second partner names me, so the home opens on it as page 2/2, and picking place 0
        // moves to the partner paired today, page 1/2.
        AppRun.call("saveDating?token=" + token + "&userIdB=" + me + "&type=0");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000200");
        AppRun.runUntil(() -> "小丙".equals(shownName(home)));
        assertEquals("2/2", ((TextView) home.findViewById(R.id.tv_page)).getText().toString());
        pick(home, 0);
        assertEquals("伙伴0201", shownName(home));
        assertEquals("1/2", ((TextView) home.findViewById(R.id.tv_page)).getText().toString());

        Dialog countdown = countdown(home);
        // A pairing made moments ago has just under 24 hours left, for example "23 : 59 : 41", so
        // the minutes must start with 5.
        assertTrue(((TextView) countdown.findViewById(R.id.surplus_time)).getText().toString().matches("23 : 5\\d : \\d\\d"));
        apply(countdown, 0);
        // Waits for the server to hold the first request before sending the second through the
        // same countdown dialog.
        AppRun.runUntil(() -> history("13960000201").getAsJsonArray("reqDatings").size() == 1);
        apply(countdown, 1);
        AppRun.runUntil(() -> history("13960000201").getAsJsonArray("reqLove").size() == 1);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // Both requests come from me and reach only the partner picked from the list, never the
        // one first shown, as the two zero counts below confirm.
        assertEquals(me, history("13960000201").getAsJsonArray("reqDatings").get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals(me, history("13960000201").getAsJsonArray("reqLove").get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals(0, history("13960000202").getAsJsonArray("reqDatings").size());
        assertEquals(0, history("13960000202").getAsJsonArray("reqLove").size());
    }

    @Test
    public void endingRemovesTheShownPartnerUntilNoneIsLeft() throws Exception {
        StubServer server = AppRun.server();
        AppRun.pairedToday("13960000210", "13960000211");
        String me = server.getUser("13960000210").get("userId").getAsString();
        String token = server.addUser("13960000212", "secret", "小丁").get("token").getAsString();
        AppRun.call("saveDating?token=" + token + "&userIdB=" + me + "&type=0");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000210");
        AppRun.runUntil(() -> "小丁".equals(shownName(home)));

        // Ending the shown partner leaves only the one paired today: page 1/1 on screen and a
        // single entry in queryInDating.
        countdown(home).findViewById(R.id.btn_end).performClick();
        AppRun.runUntil(() -> "中断成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("伙伴0211", shownName(home));
        assertEquals("1/1", ((TextView) home.findViewById(R.id.tv_page)).getText().toString());
        String myToken = server.getUser("13960000210").get("token").getAsString();
        assertEquals("伙伴0211", AppRun.call("queryInDating?token=" + myToken)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("userName").getAsString());

        // Flushes pending main-looper work from the first ending before opening a new countdown
        // dialog.
        shadowOf(getMainLooper()).idle();
        countdown(home).findViewById(R.id.btn_end).performClick();
        // Ending the last partner switches the home to MatchNoFragment and empties the server's
        // list.
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchNoFragment);
        assertTrue(AppRun.shown(home) instanceof MatchNoFragment);
        assertEquals(0, AppRun.call("queryInDating?token=" + myToken).getAsJsonArray("data").size());
    }

    /** Shows the partner at this place of the home's partner list (its popup grid). */
    private static void pick(Activity home, int place) {
        home.findViewById(R.id.list_layout).performClick();
        shadowOf(getMainLooper()).idle();
        GridView partners = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_grid);
        // No row view is passed; place serves as both position and id.
        partners.performItemClick(null, place, place);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aReloadedListKeepsActingOnThePartnerOnScreen() throws Exception {
        StubServer server = AppRun.server();
        AppRun.pairedToday("13960000220", "13960000221");
        String me = server.getUser("13960000220").get("userId").getAsString();
        String token = server.addUser("13960000222", "secret", "小戊").get("token").getAsString();
        AppRun.call("saveDating?token=" + token + "&userIdB=" + me + "&type=0");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000220");
        AppRun.runUntil(() -> "小戊".equals(shownName(home)));
        pick(home, 0);
        assertEquals("伙伴0221", shownName(home));

        // A third user dates me after the list has loaded, so only the reload below can show it.
        String late = server.addUser("13960000223", "secret", "小己").get("token").getAsString();
        AppRun.call("saveDating?token=" + late + "&userIdB=" + me + "&type=0");
        home.findViewById(R.id.btn_refresh).performClick(); // no pairs left today: the home reloads its list
        // The total grows from 2 to 3 while the page stays 1, and the same partner stays on
        // screen.
        AppRun.runUntil(() -> "1/3".equals(((TextView) home.findViewById(R.id.tv_page)).getText().toString()));
        assertEquals("伙伴0221", shownName(home));
        home.findViewById(R.id.small_avator).performClick();
        shadowOf(getMainLooper()).idle();
        Intent started;
        // Skips any other started intents until the one for LookUserInfoActivity.
        do started = AppRun.nextStarted(home); while (!LookUserInfoActivity.class.getName().equals(started.getComponent().getClassName()));
        // The "id" extra is the shown partner's userId, not that of a user added by the reload.
        assertEquals(server.getUser("13960000221").get("userId").getAsString(), started.getStringExtra("id"));
    }

    @Test
    public void aClosedCountdownStopsCounting() throws Exception {
        AppRun.pairedToday("13960000230", "13960000231");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000230");
        AppRun.runUntil(() -> "伙伴0231".equals(shownName(home)));
        Dialog countdown = countdown(home);
        TextView left = (TextView) countdown.findViewById(R.id.surplus_time);
        String first = left.getText().toString();
        // idleFor moves the main looper's clock two seconds and runs the delayed ticks, so the
        // remaining time changes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(first, left.getText().toString());

        countdown.findViewById(R.id.btn_close).performClick();
        // Read right after closing; two more seconds of looper time must leave this text
        // unchanged.
        String shown = left.getText().toString();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, left.getText().toString());
    }
}
