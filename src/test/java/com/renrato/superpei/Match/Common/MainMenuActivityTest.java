/*
 * Robolectric tests of the home screen: the daily match and its animation, VIP picks, used-up
 * tries, missing location or candidates, chat messages, and an event posted while the screen is
 * being rebuilt. Each test signs in through AppRun on the older screens against the shared stub
 * server, then waits for the fragment that AppRun.shown reports. The animation runs on real time,
 * so awaitAnimation and runFor repeat looper idles over wall-clock time. Heard is registered on
 * the default EventBus to catch match picks and subscriber exceptions while a screen is gone.
 * AppRun.closeOpened runs after every test.
 */
package com.renrato.superpei.Match.Common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonArray;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.Common.Event.PaySuccess;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Match.MatchAnimFragment;
import com.renrato.superpei.Match.MatchErrorFragment;
import com.renrato.superpei.Match.MatchListFragment;
import com.renrato.superpei.Match.MatchNoFragment;
import com.renrato.superpei.Match.Model.AnimModel;
import com.renrato.superpei.R;
import com.renrato.superpei.features.vip.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    /** The match animation runs on real time (its AsyncTask sleeps): waits for it over several rounds. */
    private static void awaitAnimation(Callable<Boolean> done) throws Exception {
        // At most five rounds of AppRun.runUntil. It stops early once the condition holds and
        // returns without failing if it never does.
        for (int i = 0; i < 5 && !done.call(); i++) AppRun.runUntil(done);
    }

    /** The dialog on screen that holds a view with this id, or null. */
    private static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Shown dialogs can include closed ones, so only a dialog still showing with the view
            // counts.
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    /** What the app's event bus carries while a test listens: the picks of the match animation and failed deliveries. */
    public static class Heard {
        /**
         * Events are kept in the order they arrive. An empty list means nothing was posted while
         * listening.
         */
        final List<Object> events = new ArrayList<>();

        public void onEvent(AnimModel pick) {
            events.add(pick);
        }

        /**
         * EventBus posts a SubscriberExceptionEvent when a subscriber throws. Recording its
         * throwable makes such a failure show up in the list.
         */
        public void onEvent(SubscriberExceptionEvent failure) {
            events.add(failure.throwable);
        }
    }

    /** The text of the view with this id on the home, or null while there is none. */
    private static String text(Activity home, int id) {
        TextView view = (TextView) home.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Lets the main looper run for a while of real time, as the animation's task sleeps. */
    private static void runFor(long millis) throws InterruptedException {
        // Idles the looper, then sleeps 20 ms, until the wall clock passes the end.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Signs in a user with nine candidates waiting, leaves the home while the match animation runs and lists what it picked after. */
    private static List<Object> leaveDuringTheAnimation(String phone, int vip) throws Exception {
        // The candidates share the first ten digits of the phone. For "13960000189" they are
        // 13960000180 to 13960000188, so none is the user.
        for (int i = 0; i < 9; i++) AppRun.server().addUser(phone.substring(0, 10) + i, "secret", "候选" + i);
        AppRun.server().addUser(phone, "secret", "用户");
        // vip 0 and vip 1 select the two animations the tests compare.
        AppRun.server().setVip(phone, vip);
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens(phone);
        // Registers only after the animation fragment is shown, so only events posted after
        // leaving are heard.
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchAnimFragment);
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        AppRun.closeOpened();
        // Five seconds of real time lets the animation's sleeping task finish after the screen has
        // closed.
        runFor(5000);
        EventBus.getDefault().unregister(heard);
        return heard.events;
    }

    @Test
    public void leavingDuringTheFlashingPicksNobody() throws Exception {
        assertEquals(Collections.emptyList(), leaveDuringTheAnimation("13960000189", 0));
    }

    @Test
    public void leavingDuringTheVipFlipsPicksNobody() throws Exception {
        assertEquals(Collections.emptyList(), leaveDuringTheAnimation("13960000199", 1));
    }

    @Test
    public void messagesThatWaitedShowOnTheHomeWhenItReconnects() throws Exception {
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000300");
        // The home shows the partner's name once the dating list has loaded, and only then are
        // messages sent.
        AppRun.runUntil(() -> "伙伴0300".equals(text(home, R.id.pickname)));
        DataStoreUtils.setDataBoolean(home, "receive_status", true); // reminders on, as the settings store it
        String newPartner = AppRun.server().addUser("13960000301", "secret", "新伙伴").get("token").getAsString();
        // saveDating pairs a second user with this one, so two partners can message it.
        AppRun.call("saveDating?token=" + newPartner + "&userIdB=" + AppRun.server().getUser("13960000300").get("userId").getAsString() + "&type=0");
        // The three messages are sent between restart and reconnect. They come from two senders,
        // and both counters are expected to read 2.
        EMChatManager.restart();
        AppRun.sendText(AppRun.chatDevice("13970090300"), "13960000300", "伙伴0300", "在吗");
        AppRun.sendText(AppRun.chatDevice("13970090300"), "13960000300", "伙伴0300", "你好");
        AppRun.sendText(AppRun.chatDevice("13960000301"), "13960000300", "新伙伴", "嗨");
        EMChatManager.getInstance().reconnect();
        AppRun.runUntil(() -> "2".equals(text(home, R.id.all_friend)));
        assertEquals("2", text(home, R.id.all_friend));
        assertEquals("2", text(home, R.id.msg_num));
    }

    @Test
    public void aClosedHomeNoLongerTakesMessages() throws Exception {
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000302");
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchListFragment);
        AppRun.closeOpened();
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        // Marking the app's process as cached makes the app look as if it is in the background
        // when the message arrives.
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(app));
        AppRun.sendText(AppRun.chatDevice("13970090302"), "13960000302", "伙伴0302", "在吗");
        shadowOf(getMainLooper()).idle();
        // No notification may be posted once the home has closed.
        assertEquals(0, shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aPaymentBeforeTheNoMatchScreenIsBuiltShowsOnceItIs() throws Exception {
        AppRun.pairedToday("13960000303", "13960000304");
        // Ends today's pairing, so the home comes up on the no-match screen.
        AppRun.call("interruptDating?token=" + AppRun.server().getUser("13960000303").get("token").getAsString()
                + "&userIdB=" + AppRun.server().getUser("13960000304").get("userId").getAsString());
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000303");
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchNoFragment);
        Bundle state = new Bundle();
        // Saves the home's state before closing it, so the rebuild below can restore its fragment.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, state);
        AppRun.closeOpened();

        // the system builds the home again: the no-match screen it held is created, its view not yet
        ActivityController<MainMenuActivity> again = Robolectric.buildActivity(MainMenuActivity.class).create(state);
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        // Posted while the rebuilt screen is only created. The no-match fragment has no view yet.
        EventBus.getDefault().post(new PaySuccess("wx"));
        DataStoreUtils.setData(again.get(), "if_vip", "1"); // as BuyVipActivity stores it after the post
        again.start().postCreate(state).resume().visible();
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().unregister(heard);
        // No subscriber may throw on the early event. The button text then shows the VIP state
        // once the view exists.
        assertEquals(Collections.emptyList(), heard.events);
        assertEquals("您已经是VIP", ((TextView) again.get().findViewById(R.id.btn_apply)).getText().toString());
        again.pause().stop().destroy();
    }

    @Test
    public void dailyMatchPicksACandidateAndListsThePartner() throws Exception {
        // Candidates 13960000110 to 13960000119 wait for user 13960000100.
        for (int i = 0; i < 9; i++) AppRun.server().addUser("1396000011" + i, "secret", "候选" + i);
        AppRun.server().addUser("13960000100", "secret", "用户0100");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000100");

        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchAnimFragment);
        assertTrue(AppRun.shown(home) instanceof MatchAnimFragment);
        awaitAnimation(() -> AppRun.shown(home) instanceof MatchListFragment);
        assertEquals("速配成功", ShadowToast.getTextOfLatestToast());
        // The server must record exactly one partner, and the home must show that partner's name.
        JsonArray partners = AppRun.call("queryInDating?token=" + DataStoreUtils.getData(home, "user_token")).getAsJsonArray("data");
        assertEquals(1, partners.size());
        String name = partners.get(0).getAsJsonObject().get("userName").getAsString();
        AppRun.runUntil(() -> name.equals(((TextView) home.findViewById(R.id.pickname)).getText().toString()));
        assertEquals(name, ((TextView) home.findViewById(R.id.pickname)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.all_friend)).getText().toString());
    }

    @Test
    public void vipFlipsTheCandidatesAndPicksOne() throws Exception {
        for (int i = 0; i < 9; i++) AppRun.server().addUser("1396000015" + i, "secret", "候选" + i);
        AppRun.server().addUser("13960000160", "secret", "贵宾");
        AppRun.server().setVip("13960000160", 1);
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000160");
        // Waits until the fifth card's button exists and can be clicked, which happens only after
        // the VIP animation is set up.
        awaitAnimation(() -> AppRun.shown(home) instanceof MatchAnimFragment && home.findViewById(R.id.btn_five) != null
                && home.findViewById(R.id.btn_five).hasOnClickListeners());
        assertEquals("您是Vip,请选择一张", ((TextView) home.findViewById(R.id.no_vip_info)).getText().toString());
        // Index 4 of the fragment's "list" argument is the fifth card, the one the button below
        // picks.
        AnimModel fifth = AppRun.shown(home).getArguments().<AnimModel>getParcelableArrayList("list").get(4);
        home.findViewById(R.id.btn_five).performClick();
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchListFragment);
        assertEquals("速配成功", ShadowToast.getTextOfLatestToast());
        // The server's partner must be the fifth card's user.
        assertEquals(fifth.getUserId(), AppRun.call("queryInDating?token=" + DataStoreUtils.getData(home, "user_token"))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void noTriesLeftOffersVip() throws Exception {
        // Already paired today, so refreshing offers VIP in a dialog.
        AppRun.pairedToday("13960000120", "13960000121");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000120");
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchListFragment && home.findViewById(R.id.btn_refresh) != null);

        home.findViewById(R.id.btn_refresh).performClick();
        // The dialog appears after a server reply, so the test waits for a showing dialog that
        // holds btn_apply.
        AppRun.runUntil(() -> shownDialogWith(R.id.btn_apply) != null);
        shownDialogWith(R.id.btn_apply).findViewById(R.id.btn_apply).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(VipActivity.class.getName(), AppRun.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void vipWithNoTriesLeftIsToldSo() throws Exception {
        StubServer server = AppRun.server();
        String token = server.addUser("13960000170", "secret", "贵宾").get("token").getAsString();
        server.setVip("13960000170", 1);
        // Three pairings for a VIP user (partners 13960000171 to 13960000173). A refresh then
        // shows a toast and no VIP offer.
        for (int i = 1; i <= 3; i++) {
            String partner = server.addUser("1396000017" + i, "secret", "伙伴" + i).get("userId").getAsString();
            AppRun.call("saveDating?token=" + token + "&userIdB=" + partner + "&type=0");
        }
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000170");
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchListFragment && home.findViewById(R.id.btn_refresh) != null);

        home.findViewById(R.id.btn_refresh).performClick();
        AppRun.runUntil(() -> "您的速配次数今天木有了~~~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您的速配次数今天木有了~~~", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shownDialogWith(R.id.btn_apply));
    }

    @Test
    public void noCandidatesShowsNoMatch() throws Exception {
        // A separate server holding only this user, so there are no candidates. The shared address
        // is restored in finally.
        StubServer alone = StubServer.start(0);
        String shared = System.getProperty("superpei.server");
        System.setProperty("superpei.server", alone.getAddress());
        try {
            alone.addUser("13960000130", "secret", "独自");
            AppRun.locate(31.2, 121.5);
            Activity home = AppRun.signInOnOlderScreens("13960000130");
            AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchNoFragment);
            assertTrue(String.valueOf(AppRun.shown(home)), AppRun.shown(home) instanceof MatchNoFragment);
        } finally {
            System.setProperty("superpei.server", shared);
            alone.stop();
        }
    }

    @Test
    public void noLocationShowsTheErrorScreenUntilOneIsKnown() throws Exception {
        AppRun.pairedToday("13960000140", "13960000141");
        // AppRun.locate has not been called yet, so the home has no location and shows the error
        // screen.
        Activity home = AppRun.signInOnOlderScreens("13960000140");
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchErrorFragment);
        assertTrue(String.valueOf(AppRun.shown(home)), AppRun.shown(home) instanceof MatchErrorFragment);
        assertEquals("获取地址失败,请尝试打开网络或重启GPS", ShadowToast.getTextOfLatestToast());

        AppRun.locate(31.2, 121.5);
        // With a location known, refresh reloads the home and shows the partner paired earlier in
        // the test.
        home.findViewById(R.id.btn_refresh).performClick();
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchListFragment);
        assertTrue(AppRun.shown(home) instanceof MatchListFragment);
        assertEquals("伙伴" + "0141", ((TextView) home.findViewById(R.id.pickname)).getText().toString());
    }
}
