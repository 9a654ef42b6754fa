/*
 * Robolectric tests of MainActivity's card pager and the screens it opens, run against the stub
 * server through AppRun. Each test seeds users with addUser, which creates a server account and
 * then sets profile fields with a modifyUser call. The test signs one account in, waits for the
 * server's cards to reach main.users, and pages mDataPager to a named card before acting on the
 * buttons below it. Checks cover liking, with Realm storage, the button hiding and the mutual-like
 * dialog, and the love button after signing in from a signed-out session. They also cover the chat
 * and invite intents, the more menu, the now screen's counters and pairs, and the company page
 * reached from a card.
 */
package com.renrato.superpei.features.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.InfoActivity;
import com.renrato.superpei.Setting.SettingMainActivity;
import com.renrato.superpei.database.Love;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.chat.ChatActivity;
import com.renrato.superpei.features.invite.InviteActivity;
import com.renrato.superpei.features.person.ChangeUserInfo;
import com.renrato.superpei.features.vip.VipActivity;
import com.renrato.superpei.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.List;

import io.realm.Realm;
import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Adds a user with the given profile fields (and password "secret"); returns the user's JSON, token included. */
    private static JsonObject addUser(StubServer server, String phone, String nickname, String profile) throws Exception {
        JsonObject user = server.addUser(phone, PasswordEncoder.encode("secret"), nickname);
        // The profile string is appended as raw query parameters, so callers URL-encode values
        // with non-ASCII text, as the tests do with URLEncoder.
        AppRun.call("modifyUser?token=" + user.get("token").getAsString() + "&" + profile);
        return user;
    }

    /** Waits for the server's cards and swipes to the card of the named user. */
    private static void swipeTo(MainActivity main, String nickname) throws Exception {
        // main.users fills in the background, so the wait comes before the scan; if a nickname
        // appears twice the last match wins because the loop does not stop early.
        AppRun.runUntil(() -> main.users.stream().anyMatch(u -> nickname.equals(u.getNickname())));
        for (int i = 0; i < main.users.size(); i++) {
            if (nickname.equals(main.users.get(i).getNickname())) {
                main.mDataPager.setCurrentItem(i, false);
            }
        }
        // Flushes the page change so the chosen card is bound before callers read or click it.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void shownCardIsLikedAndStoredAndLoveButtonHides() throws Exception {
        StubServer server = AppRun.server();
        JsonObject other = addUser(server, "13910000002", "小兰", "friendReq=" + URLEncoder.encode("爱好旅行", "UTF-8"));
        MainActivity main = (MainActivity) AppRun.signInOnNewerScreens("13910000001");

        swipeTo(main, "小兰");
        List<String> texts = AppRun.visibleTexts(main.mDataPager);
        // texts.toString() is the failure message, listing everything the pager showed.
        assertTrue(texts.toString(), texts.contains("小兰") && texts.contains("爱好旅行"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.love).getVisibility());

        AppRun.click(main, R.id.love);

        // Liking hides the love button and writes a Love row keyed by the signed-in user's id,
        // whose yourId is the shown user.
        assertEquals(View.GONE, main.findViewById(R.id.love).getVisibility());
        Love love = Realm.getDefaultInstance().where(Love.class)
                .equalTo("myId", UserAction.getUser().getUserId()).findFirst();
        assertEquals(other.get("userId").getAsString(), love.getYourId());
    }

    @Test
    public void signingInAfterBrowsingSignedOutFreesTheLoveButton() throws Exception {
        StubServer server = AppRun.server();
        addUser(server, "13910000022", "小青", "userIcon=qing.jpg");
        swipeTo((MainActivity) AppRun.signInOnNewerScreens("13910000021"), "小青"); // the cards are kept on the device
        // After logging out, a fresh MainActivity is built signed out and reads the cards already
        // stored on the device.
        UserAction.userLogout();
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class).setup().get();
        swipeTo(main, "小青");
        // Signed out, the love button shows as selected; the rest of the test checks that it works
        // again after signing in.
        assertTrue(main.findViewById(R.id.love).isSelected());

        AppRun.signInOnNewerScreens("13910000021"); // signs in from the login dialog, then comes back
        // The pager moves to the last card first, so the target card is reached by a page change
        // made after sign-in.
        main.mDataPager.setCurrentItem(main.users.size() - 1, false);
        swipeTo(main, "小青");
        AppRun.click(main, R.id.love);
        assertEquals(View.GONE, main.findViewById(R.id.love).getVisibility());
    }

    @Test
    public void likingUserWhoLikedBackShowsMutualDialog() throws Exception {
        StubServer server = AppRun.server();
        JsonObject me = addUser(server, "13910000003", "小红", "userIcon=me.jpg");
        JsonObject other = addUser(server, "13910000004", "小雪", "userIcon=xue.jpg");
        // The other user likes this one first through uploadLovers, whose data parameter is
        // URL-encoded JSON with a token and a lovers array of beLovedId entries.
        AppRun.call("uploadLovers?data=" + URLEncoder.encode("{\"token\":\"" + other.get("token").getAsString()
                + "\",\"lovers\":[{\"beLovedId\":\"" + me.get("userId").getAsString() + "\"}]}", "UTF-8"));
        MainActivity main = (MainActivity) AppRun.signInOnNewerScreens("13910000003");

        swipeTo(main, "小雪");
        AppRun.click(main, R.id.love);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Liking someone who already liked back opens a dialog whose text announces the mutual
        // like.
        List<String> texts = AppRun.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("你们互相喜欢了！"));
    }

    @Test
    public void chatAndInviteOpenForShownUser() throws Exception {
        StubServer server = AppRun.server();
        addUser(server, "13910000005", "小红", "userIcon=me.jpg");
        JsonObject other = addUser(server, "13910000006", "小芳", "userIcon=fang.jpg");
        server.setAuth("13910000005", 1, 1, 1);
        // Both accounts are verified, the state in which the invite button starts InviteActivity
        // rather than the verify prompt.
        server.setAuth("13910000006", 1, 1, 1);
        MainActivity main = (MainActivity) AppRun.signInOnNewerScreens("13910000005");
        swipeTo(main, "小芳");

        AppRun.click(main, R.id.chat);
        Intent chat = AppRun.nextStarted(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.get("userId").getAsString(), chat.getStringExtra("userId"));
        // The chat intent's screen shows the shown user's nickname once opened.
        assertTrue(AppRun.visibleTexts(AppRun.open(chat).getWindow().getDecorView()).contains("小芳"));

        AppRun.click(main, R.id.invite);
        Intent invite = AppRun.nextStarted(main);
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(other.get("userId").getAsString(), invite.getStringExtra("userId"));
        assertTrue(AppRun.open(invite) instanceof InviteActivity);
    }

    @Test
    public void moreMenuOpensHelpSettingsAboutVipAndProfile() throws Exception {
        addUser(AppRun.server(), "13910000007", "小红", "userIcon=me.jpg&sexOrientation=0");
        MainActivity main = (MainActivity) AppRun.signInOnNewerScreens("13910000007");

        Activity help = AppRun.openFromMenu(main, R.id.more, R.id.need_help_item);
        assertTrue(help instanceof ChatActivity);
        // The help item opens ChatActivity with the special userId admin rather than a card's
        // user.
        assertEquals("admin", help.getIntent().getStringExtra("userId"));
        assertTrue(AppRun.openFromMenu(main, R.id.more, R.id.setting_item) instanceof SettingMainActivity);
        assertTrue(AppRun.openFromMenu(main, R.id.more, R.id.about_us_item) instanceof InfoActivity);
        assertTrue(AppRun.openFromMenu(main, R.id.more, R.id.be_vip_item) instanceof VipActivity);
        assertTrue(AppRun.openFromMenu(main, R.id.more, R.id.change_user_info_item) instanceof ChangeUserInfo);
    }

    @Test
    public void nowButtonOpensCountersAndPairsList() throws Exception {
        StubServer server = AppRun.server();
        JsonObject a = addUser(server, "13910000009", "小丽", "userIcon=li.jpg");
        JsonObject b = addUser(server, "13910000010", "小刚", "userIcon=gang.jpg");
        // Two uploadLovers calls make the two users like each other, with a fixed time, so the
        // pair appears in the now list.
        for (JsonObject[] pair : new JsonObject[][]{{a, b}, {b, a}}) {
            AppRun.call("uploadLovers?data=" + URLEncoder.encode("{\"token\":\"" + pair[0].get("token").getAsString()
                    + "\",\"lovers\":[{\"beLovedId\":\"" + pair[1].get("userId").getAsString() + "\",\"time\":\"2016-05-01 10:00:00\"}]}", "UTF-8"));
        }
        MainActivity main = (MainActivity) AppRun.signInOnNewerScreens("13910000008");

        AppRun.click(main, R.id.now);
        NowActivity now = (NowActivity) AppRun.open(AppRun.nextStarted(main));
        // The list fills from the server in the background, so the wait comes before reading the
        // counters.
        AppRun.runUntil(() -> !now.items.isEmpty());

        // The expected counters come from a getNowList call made by the test itself, so the screen
        // must show the server's currentPeople, currentLike and currentMeet rather than fixed
        // numbers.
        JsonObject counts = AppRun.call("getNowList?data=" + URLEncoder.encode(
                "{\"token\":\"" + UserAction.getUser().getToken() + "\"}", "UTF-8")).getAsJsonObject("data");
        assertEquals(counts.get("currentPeople").getAsString(), now.mNowPerson.getText().toString());
        assertEquals(counts.get("currentLike").getAsString(), now.mNowPair.getText().toString());
        assertEquals(counts.get("currentMeet").getAsString(), now.mNowNum.getText().toString());
        List<String> texts = AppRun.visibleTexts(now.mList);
        // The pair row names both users and the word 交往.
        assertTrue(texts.toString(), texts.contains("小丽") && texts.contains("小刚") && texts.contains("交往"));
    }

    @Test
    public void companyOnCardOpensIntroductionAndEmployees() throws Exception {
        StubServer server = AppRun.server();
        addUser(server, "13910000011", "小红", "userIcon=me.jpg");
        // The viewer is made VIP, and the card owner gets a company value and auth flags 1, 1 and
        // -1; this is the setup under which the card's info control opens CompanyActivity.
        server.setVip("13910000011", 1);
        addUser(server, "13910000012", "小军", "userIcon=jun.jpg&company=" + URLEncoder.encode("华为", "UTF-8"));
        server.setAuth("13910000012", 1, 1, -1);
        MainActivity main = (MainActivity) AppRun.signInOnNewerScreens("13910000011");
        swipeTo(main, "小军");

        View card = null;
        // The pager keeps several pages attached at once, so the card is found as the child
        // showing the nickname; if none does, card stays null and the click throws.
        for (int i = 0; i < main.mDataPager.getChildCount(); i++) {
            if (AppRun.visibleTexts(main.mDataPager.getChildAt(i)).contains("小军")) {
                card = main.mDataPager.getChildAt(i);
            }
        }
        card.findViewById(R.id.info).performClick();
        shadowOf(getMainLooper()).idle();
        CompanyActivity company = (CompanyActivity) AppRun.open(AppRun.nextStarted(main));

        List<String> texts = AppRun.visibleTexts(company.getWindow().getDecorView());
        // The first page shows the verified-employee label and the introduction text that the stub
        // server holds for that company.
        assertTrue(texts.toString(), texts.contains("华为 认证员工") && texts.contains("通信设备与智能终端企业，总部位于深圳。"));
        ((ViewPager) company.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1 lists employees, which load after the switch, hence the wait for the nickname.
        AppRun.runUntil(() -> AppRun.visibleTexts(company.getWindow().getDecorView()).contains("小军"));
        assertTrue(AppRun.visibleTexts(company.getWindow().getDecorView()).contains("小军"));
    }
}
