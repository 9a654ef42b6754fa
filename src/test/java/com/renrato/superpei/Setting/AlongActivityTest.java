/*
 * Robolectric tests of AlongActivity, opened from the home menu. It lists the requests a user has
 * received and the partners they had before. homeWithTwoRequests has me date the asker with type
 * 0; the asker then sends me saveDating requests of type 2 and type 3, which the list shows as the
 * extension row followed by the love row. The tests accept and refuse requests, ask a past partner
 * again, and refuse both requests in quick succession. One test checks that SettingHistoryAdapter
 * shows a date-only time as given.
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.Adapter.SettingHistoryAdapter;
import com.renrato.superpei.Setting.Model.HistoryModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlongActivityTest {

    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    @Test
    public void partnerAcceptsLoveAndRefusesExtension() throws Exception {
        StubServer server = AppRun.server();
        Activity home = homeWithTwoRequests("13960000300", "13960000301");

        Activity along = AppRun.openFromMenu(home, R.id.more_menu, R.id.along_panel);
        ListView requests = (ListView) along.findViewById(R.id.apply_long);
        AppRun.runUntil(() -> requests.getChildCount() == 2);
        // visibleTexts gathers the row's shown texts in order: the asker's name, the kind of
        // request, then the two buttons.
        assertEquals("[求爱者, 申请延长, 拒绝, 同意]", AppRun.visibleTexts(requests.getChildAt(0)).toString());
        assertEquals("[求爱者, 申请成为恋爱关系, 拒绝, 同意]", AppRun.visibleTexts(requests.getChildAt(1)).toString());
        // The love request is accepted first, then the extension is refused. Once no requests are
        // left, yanchang_linear is hidden and the server holds none for me.
        requests.getChildAt(1).findViewById(R.id.btn_yes).performClick();
        AppRun.runUntil(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
        requests.getChildAt(0).findViewById(R.id.btn_no).performClick();
        AppRun.runUntil(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, along.findViewById(R.id.yanchang_linear).getVisibility());
        JsonObject left = AppRun.call("queryHistory?token=" + server.getUser("13960000300").get("token").getAsString()).getAsJsonObject("data");
        assertEquals(0, left.getAsJsonArray("reqDatings").size() + left.getAsJsonArray("reqLove").size());

        along.findViewById(R.id.btn_back).performClick();
        shadowOf(getMainLooper()).idle();
        // Hands the home the result code that along set, as the return from AlongActivity, so the
        // home reacts to the accepted love.
        shadowOf(home).receiveResult(new Intent(home, AlongActivity.class), shadowOf(along).getResultCode(), null);
        // Waits for the latest dialog to close, so the countdown dialog opened next becomes the
        // latest and is the one read.
        AppRun.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.btn_time).performClick();
        shadowOf(getMainLooper()).idle();
        // After the love request is accepted, the countdown dialog shows the love-relation text
        // instead of a remaining time.
        assertEquals("您正处于恋爱关系", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.surplus_time)).getText().toString());
    }

    @Test
    public void pastPartnerIsAskedAgain() throws Exception {
        StubServer server = AppRun.server();
        String pastId = server.addUser("13960000311", "secret", "旧伙伴").get("userId").getAsString();
        String me = server.addUser("13960000310", "secret", "用户0310").get("token").getAsString();
        AppRun.call("saveDating?token=" + me + "&userIdB=" + pastId + "&type=0");
        // Dating and then interrupting makes this user a past partner rather than a current one,
        // so the history list holds exactly one row.
        AppRun.call("interruptDating?token=" + me + "&userIdB=" + pastId);
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000310");

        Activity along = AppRun.openFromMenu(home, R.id.more_menu, R.id.along_panel);
        ListView history = (ListView) along.findViewById(R.id.history_along);
        AppRun.runUntil(() -> history.getChildCount() == 1);
        assertEquals("旧伙伴", ((TextView) history.getChildAt(0).findViewById(R.id.name)).getText().toString());
        history.getChildAt(0).findViewById(R.id.btn_apply).performClick();
        AppRun.runUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The renewed request reaches the past partner as a request to extend, and it is sent by
        // me.
        assertEquals(server.getUser("13960000310").get("userId").getAsString(),
                AppRun.call("queryHistory?token=" + server.getUser("13960000311").get("token").getAsString())
                        .getAsJsonObject("data").getAsJsonArray("reqDatings").get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void secondRequestRefusedBeforeTheFirstAnswerIsShown() throws Exception {
        StubServer server = AppRun.server();
        Activity home = homeWithTwoRequests("13960000320", "13960000321");
        Activity along = AppRun.openFromMenu(home, R.id.more_menu, R.id.along_panel);
        ListView requests = (ListView) along.findViewById(R.id.apply_long);
        AppRun.runUntil(() -> requests.getChildCount() == 2);

        // Polls the server on the test thread until the first refusal is stored. The main looper
        // is not idled, so the UI handling of that answer stays queued.
        requests.getChildAt(0).findViewById(R.id.btn_no).performClick();
        String token = server.getUser("13960000320").get("token").getAsString();
        while (AppRun.call("queryHistory?token=" + token).getAsJsonObject("data").getAsJsonArray("reqDatings").size() > 0) {
            Thread.sleep(50);
        }
        Thread.sleep(300); // the first answer waits on the main thread, its row not yet gone
        // The second refusal is tapped while the first row is still listed. Both rows must still
        // end up removed, and the love request must be gone on the server.
        requests.getChildAt(1).findViewById(R.id.btn_no).performClick();
        AppRun.runUntil(() -> requests.getAdapter().getCount() == 0);
        assertEquals(0, requests.getAdapter().getCount());
        assertEquals(View.GONE, along.findViewById(R.id.yanchang_linear).getVisibility());
        assertEquals(0, AppRun.call("queryHistory?token=" + token).getAsJsonObject("data").getAsJsonArray("reqLove").size());
    }

    @Test
    public void historyTimeGivenAsADateOnly() {
        ArrayList<HistoryModel> history = new ArrayList<>();
        history.add(new HistoryModel("7", "res://com.renrato.superpei/2130903044", "旧伙伴", "25岁", "170cm", "白羊座", "2016-05-01"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A null convertView makes the adapter inflate a new row for position 0.
        View row = new SettingHistoryAdapter(history, parent.getContext()).getView(0, null, parent);
        // The date-only value is shown unchanged.
        assertEquals("2016-05-01", ((TextView) row.findViewById(R.id.time)).getText().toString());
    }

    /** The home of the asker's partner (my phone), to whom the asker sends a request to extend and one for love. */
    private static Activity homeWithTwoRequests(String myPhone, String askerPhone) throws Exception {
        StubServer server = AppRun.server();
        String asker = server.addUser(askerPhone, "secret", "求爱者").get("token").getAsString();
        String askerId = server.getUser(askerPhone).get("userId").getAsString();
        // substring(7) keeps the last four digits of an eleven-digit phone, so a phone ending in
        // 0320 yields the name "用户0320".
        String me = server.addUser(myPhone, "secret", "用户" + myPhone.substring(7)).get("token").getAsString();
        AppRun.call("saveDating?token=" + me + "&userIdB=" + askerId + "&type=0");
        String myId = server.getUser(myPhone).get("userId").getAsString();
        // Both requests come from the asker, so my list of requests received holds two rows.
        AppRun.call("saveDating?token=" + asker + "&userIdB=" + myId + "&type=2");
        AppRun.call("saveDating?token=" + asker + "&userIdB=" + myId + "&type=3");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens(myPhone);
        // btn_time appears once the home has loaded the partner, and callers rely on that view.
        AppRun.runUntil(() -> home.findViewById(R.id.btn_time) != null);
        return home;
    }
}
