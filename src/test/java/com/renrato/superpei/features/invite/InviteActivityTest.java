/*
 * Robolectric tests of the invitation flow between two accounts on the stub server. One side
 * composes an invite from a card on MainActivity, or from InviteActivity opened directly. The
 * other side answers it on the status screen reached through the notifications list, and results
 * are checked on screen and through the server's appointment list. Helpers add users with a chosen
 * verification state, page the main cards to a given account, fill the type, time and fee pickers,
 * open an appointment row by its place text, and answer a status screen with an optional typed
 * reason. Each answer waits for the status screen to finish, so the notification list's updated
 * row can be read afterwards.
 */
package com.renrato.superpei.features.invite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    /**
     * A meeting time well in the future, used where an invitation must still be open; the comment
     * test passes a past time instead.
     */
    private static final String LATER = "2030-01-01 12:00:00";

    /** Adds an account with its verifications (career and academic) in the given state. */
    private static void addUser(String phone, String nickname, int auth) throws IOException {
        AppRun.server().addUser(phone, PasswordEncoder.encode("secret"), nickname);
        // The same value goes to all three verification flags; the tests use 1 for verified
        // accounts and 0 for the unverified one that gets the verify prompt.
        AppRun.server().setAuth(phone, auth, auth, auth);
    }

    /** Signs in and pages MainActivity's cards to the given account's card. */
    private static Activity showCard(String phone, String cardPhone) throws Exception {
        Activity main = AppRun.signInOnNewerScreens(phone);
        // The card order is taken from the server's getMainData list, which this helper treats as
        // the pager's page order.
        JsonArray users = AppRun.call("getMainData?token=" + UserAction.getUser().getToken())
                .getAsJsonObject("data").getAsJsonArray("users");
        int card = 0;
        // Linear search for the card's index; if the phone is not in the list, users.get runs past
        // the end and throws IndexOutOfBoundsException.
        while (!users.get(card).getAsJsonObject().get("phone").getAsString().equals(cardPhone)) {
            card++;
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.data_pager);
        // Copied into an effectively final local so the lambda below can capture it.
        int shown = card;
        // Waits until the adapter count exceeds card + 1, that is, the target and at least one
        // later card are loaded; for card 3 the count must reach 5.
        AppRun.runUntil(() -> pager.getAdapter().getCount() > shown + 1);
        // Passing false skips the smooth scroll so the page changes at once, without animation
        // frames to run.
        pager.setCurrentItem(card, false);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Picks type 吃饭, 2030-01-02 19:30 and AA制 on the invite screen. */
    private static void pickTypeTimeAndFee(Activity invite) {
        AppRun.click(invite, R.id.type_button);
        // The type list's item 0 is the type shown later as 吃饭, and the fee list's item 1 is AA制,
        // as the status screen checks confirm.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        AppRun.click(invite, R.id.time_button);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months in updateDate are zero-based, so month 0 is January.
        date.updateDate(2030, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is flushed so the time dialog opened by the date dialog's OK is the latest
        // dialog before it is cast to TimePickerDialog.
        shadowOf(getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(19, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.click(invite, R.id.money_button);
        // Item 1 of the fee dialog is stored on the server as meetFee 1.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the appointment row that shows the place and opens its InviteStatusActivity. */
    private static Activity openMeeting(Activity notify, String place) throws Exception {
        RecyclerView list = ((SuperRecyclerView) notify.findViewById(R.id.list)).getRecyclerView();
        // Waits until a row containing the place is bound; the loop then clicks every attached row
        // whose texts contain it, so a place shared by several rows clicks each of them.
        AppRun.runUntil(() -> AppRun.visibleTexts(list).toString().contains(place));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.visibleTexts(list.getChildAt(i)).toString().contains(place)) {
                list.getChildAt(i).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
        // The status screen started by the row click is opened and returned for the caller to read
        // or answer.
        return AppRun.open(AppRun.nextStarted(notify));
    }

    /** Taps a button of InviteStatusActivity, types the text it asks for (if any), and waits for the screen to close. */
    private static void answer(Activity status, int button, String text) throws Exception {
        AppRun.click(status, button);
        // A null text is for buttons that act without asking, such as accepting; otherwise the
        // dialog's custom container must hold the EditText as its first child.
        if (text != null) {
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) ask.findViewById(android.R.id.custom)).getChildAt(0)).setText(text);
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
        }
        // Waiting for the screen to finish covers the server round trip, so callers see the
        // notification list after the answer took effect.
        AppRun.runUntil(status::isFinishing);
    }

    /**
     * Takes the first entry of the user's meetList; each of these tests creates a single
     * invitation, so it is that one.
     */
    private static JsonObject newestMeeting(String phone) throws IOException {
        return AppRun.call("getAppointmentList?token=" + AppRun.server().getUser(phone).get("token").getAsString())
                .getAsJsonObject("data").getAsJsonArray("meetList").get(0).getAsJsonObject();
    }

    @Test
    public void inviteFromTheShownCardIsAcceptedThenCancelledBySender() throws Exception {
        addUser("13930000011", "小芳", 1);
        addUser("13930000012", "小明", 1);
        // The sender, who is verified, is shown the receiver's card before tapping invite.
        Activity main = showCard("13930000012", "13930000011");
        AppRun.click(main, R.id.invite);
        Activity invite = AppRun.open(AppRun.nextStarted(main));
        pickTypeTimeAndFee(invite);
        ((EditText) invite.findViewById(R.id.address)).setText("国贸咖啡馆");
        ((EditText) invite.findViewById(R.id.status)).setText("周末见");
        AppRun.click(invite, R.id.apply_button);
        // The success view appears only after the server accepts the request, so the test waits
        // for it.
        AppRun.runUntil(() -> invite.findViewById(R.id.success_wrapper).isShown());
        assertTrue(invite.findViewById(R.id.success_wrapper).isShown());
        JsonObject sent = newestMeeting("13930000011");
        assertEquals("小明", sent.get("senderName").getAsString());
        // The server stores the picks as codes, type 0 and fee 1, and the chosen time with seconds
        // appended.
        assertEquals(Arrays.asList("2030-01-02 19:30:00", "国贸咖啡馆", "0", "1", "周末见"), Arrays.asList(sent.get("meetTime").getAsString(),
                sent.get("meetPlace").getAsString(), sent.get("meetType").getAsString(), sent.get("meetFee").getAsString(),
                sent.get("meetExplain").getAsString()));

        Activity notify = AppRun.openNotifications("13930000011");
        Activity status = openMeeting(notify, "国贸咖啡馆");
        // The receiver's screen shows the sender's nickname, the time without seconds, and the
        // type and fee as words.
        assertTrue(AppRun.visibleTexts(status.getWindow().getDecorView()).containsAll(Arrays.asList("小明", "2030-01-02 19:30", "吃饭", "AA制", "周末见")));
        // right_text accepts here, with no reason asked.
        answer(status, R.id.right_text, null);
        assertTrue(AppRun.visibleTexts(notify.getWindow().getDecorView()).contains("已同意约见"));

        Activity senderNotify = AppRun.openNotifications("13930000012");
        Activity agreed = openMeeting(senderNotify, "国贸咖啡馆");
        // Once accepted, the sender's screen shows the receiver's phone and a cancel action on the
        // same right button, which asks for a reason.
        assertTrue(AppRun.visibleTexts(agreed.getWindow().getDecorView()).containsAll(Arrays.asList("13930000011", "取消约见")));
        answer(agreed, R.id.right_text, "临时有事");
        assertTrue(AppRun.visibleTexts(senderNotify.getWindow().getDecorView()).contains("已取消该次约见"));
        JsonObject cancelled = newestMeeting("13930000011");
        // Cancelling keeps the meeting on the server, marked isAlive 0 with the reason stored.
        assertEquals(0, cancelled.get("isAlive").getAsInt());
        assertEquals("临时有事", cancelled.get("cancelReason").getAsString());
    }

    @Test
    public void emptyPlaceShowsItsMessageAndSendsNothing() throws Exception {
        addUser("13930000013", "小芳", 1);
        addUser("13930000014", "小明", 1);
        AppRun.signInOnNewerScreens("13930000014");
        Activity invite = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra("userId", AppRun.server().getUser("13930000013").get("userId").getAsString()));
        pickTypeTimeAndFee(invite);
        ((EditText) invite.findViewById(R.id.status)).setText("周末见");
        AppRun.click(invite, R.id.apply_button);

        // The missing place is caught before any request: a toast appears, the form stays shown,
        // and the receiver's meetList stays empty.
        assertEquals("请输入地点", ShadowToast.getTextOfLatestToast());
        assertTrue(invite.findViewById(R.id.invite_wrapper).isShown());
        assertEquals(0, AppRun.call("getAppointmentList?token=" + AppRun.server().getUser("13930000013").get("token").getAsString())
                .getAsJsonObject("data").getAsJsonArray("meetList").size());
    }

    @Test
    public void unverifiedUserIsAskedToVerifyInsteadOfInviting() throws Exception {
        addUser("13930000015", "小芳", 1);
        addUser("13930000016", "小明", 0);
        Activity main = showCard("13930000016", "13930000015");
        // For the unverified viewer the invite button is drawn selected, and tapping it opens a
        // prompt instead of starting InviteActivity.
        assertTrue(main.findViewById(R.id.invite).isSelected());
        AppRun.click(main, R.id.invite);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.visibleTexts(dialog.getWindow().getDecorView()).contains("完成认证后才能约见，快去认证，马上约见吧"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusalAndItsReasonReachTheSender() throws Exception {
        addUser("13930000017", "小芳", 1);
        addUser("13930000018", "小明", 1);
        // AppRun.invite creates the invitation through the server directly, skipping the invite
        // screen.
        AppRun.invite("13930000018", "13930000017", "电影院", LATER);

        Activity notify = AppRun.openNotifications("13930000017");
        // left_text refuses and asks for a reason, which then shows on the sender's status screen.
        answer(openMeeting(notify, "电影院"), R.id.left_text, "那天没空");
        assertTrue(AppRun.visibleTexts(notify.getWindow().getDecorView()).contains("已拒绝约见"));

        Activity refused = openMeeting(AppRun.openNotifications("13930000018"), "电影院");
        assertTrue(AppRun.visibleTexts(refused.getWindow().getDecorView()).containsAll(Arrays.asList("拒绝约见", "那天没空")));
    }

    @Test
    public void invitedSideCommentsOnAMeetingThatTookPlace() throws Exception {
        addUser("13930000019", "小芳", 1);
        addUser("13930000020", "小明", 1);
        String id = AppRun.invite("13930000020", "13930000019", "公园", "2020-01-01 12:00:00");
        // A past meeting time plus an agree call made straight to the server makes the meeting
        // count as taken place, so the receiver's screen offers the comment action.
        AppRun.call("updateInvite?action=agree&meetId=" + id + "&token=" + AppRun.server().getUser("13930000019").get("token").getAsString());

        Activity notify = AppRun.openNotifications("13930000019");
        Activity met = openMeeting(notify, "公园");
        assertTrue(AppRun.visibleTexts(met.getWindow().getDecorView()).contains("约见评价"));
        answer(met, R.id.left_text, "很开心");
        assertTrue(AppRun.visibleTexts(notify.getWindow().getDecorView()).contains("已完成并给出评价"));
        // The typed comment is stored on the server as receiverComment.
        assertEquals("很开心", newestMeeting("13930000019").get("receiverComment").getAsString());
    }
}
