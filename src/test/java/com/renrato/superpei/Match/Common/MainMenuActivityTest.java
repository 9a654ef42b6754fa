package com.renrato.superpei.Match.Common;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.renrato.superpei.AppRun;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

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
        for (int i = 0; i < 5 && !done.call(); i++) AppRun.runUntil(done);
    }

    /** The dialog on screen that holds a view with this id, or null. */
    private static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    @Test
    public void dailyMatchPicksACandidateAndListsThePartner() throws Exception {
        for (int i = 0; i < 9; i++) AppRun.server().addUser("1396000011" + i, "secret", "候选" + i);
        AppRun.server().addUser("13960000100", "secret", "用户0100");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000100");

        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchAnimFragment);
        assertTrue(AppRun.shown(home) instanceof MatchAnimFragment);
        awaitAnimation(() -> AppRun.shown(home) instanceof MatchListFragment);
        assertEquals("速配成功", ShadowToast.getTextOfLatestToast());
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
        awaitAnimation(() -> AppRun.shown(home) instanceof MatchAnimFragment && home.findViewById(R.id.btn_five) != null
                && home.findViewById(R.id.btn_five).hasOnClickListeners());
        assertEquals("您是Vip,请选择一张", ((TextView) home.findViewById(R.id.no_vip_info)).getText().toString());
        AnimModel fifth = AppRun.shown(home).getArguments().<AnimModel>getParcelableArrayList("list").get(4);
        home.findViewById(R.id.btn_five).performClick();
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchListFragment);
        assertEquals("速配成功", ShadowToast.getTextOfLatestToast());
        assertEquals(fifth.getUserId(), AppRun.call("queryInDating?token=" + DataStoreUtils.getData(home, "user_token"))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void noTriesLeftOffersVip() throws Exception {
        AppRun.pairedToday("13960000120", "13960000121");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000120");
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchListFragment && home.findViewById(R.id.btn_refresh) != null);

        home.findViewById(R.id.btn_refresh).performClick();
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
        Activity home = AppRun.signInOnOlderScreens("13960000140");
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchErrorFragment);
        assertTrue(String.valueOf(AppRun.shown(home)), AppRun.shown(home) instanceof MatchErrorFragment);
        assertEquals("获取地址失败,请尝试打开网络或重启GPS", ShadowToast.getTextOfLatestToast());

        AppRun.locate(31.2, 121.5);
        home.findViewById(R.id.btn_refresh).performClick();
        AppRun.runUntil(() -> AppRun.shown(home) instanceof MatchListFragment);
        assertTrue(AppRun.shown(home) instanceof MatchListFragment);
        assertEquals("伙伴" + "0141", ((TextView) home.findViewById(R.id.pickname)).getText().toString());
    }
}
