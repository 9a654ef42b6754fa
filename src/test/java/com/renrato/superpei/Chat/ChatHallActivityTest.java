/*
 * Robolectric tests for ChatHallActivity, the group chat of a challenge arena. Static helpers set
 * things up: they build an arena whose id is a chat group, sign users in on the older screens,
 * send group messages from another chat device and read back the list's rows. The tests check
 * sending text, emoji and images; the owner popup shown once; paging back through 20-message pages
 * from memory and from the store; and messages that arrive on other threads. After each test,
 * AppRun.closeOpened destroys its screens so they don't take the next test's events.
 */
package com.renrato.superpei.Chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.Chat.Model.ChatItem;
import com.renrato.superpei.R;
import com.renrato.superpei.SuperChallenge.Model.ChallengeModel;
import com.rockerhieu.emojicon.emoji.Emojicon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatHallActivityTest {

    /**
     * Runs after each test. Without it, a hall or home left open would keep receiving later tests'
     * chat and app events.
     */
    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    /** The owner's arena (its id is the chat group's), with the owner a member of the chat group. */
    static ChallengeModel arena(String ownerPhone) throws Exception {
        // Adds the owner with password "secret", then calls group/myGroup with her token so the
        // server holds her group.
        String token = AppRun.server().addUser(ownerPhone, "secret", "擂主").get("token").getAsString();
        AppRun.call("group/myGroup?token=" + token + "&sex=1");
        // The group id is formed as "g" plus the owner's userId. The test relies on the server
        // naming her group that way.
        String groupId = "g" + AppRun.server().getUser(ownerPhone).get("userId").getAsString();
        joinSignedOut(ownerPhone, groupId); // the owner joins on her own phone
        // The model carries the group id, which the tests pass to joinGroup and
        // getConversationByType. The owner name 擂主 is what the hall's popup later shows.
        ChallengeModel model = new ChallengeModel("擂主的超级擂台", groupId, "", AppRun.server().getUser(ownerPhone).get("userId").getAsString(),
                "file:///owner.png", "擂主", "22岁", "165cm", "上海", "白羊座", "1");
        return model;
    }

    /** The account joins the chat group on this device and signs out of the chat: later messages wait in its store. */
    static void joinSignedOut(String phone, String groupId) throws Exception {
        EMChatManager.getInstance().login(phone, "secret", AppRun.IGNORED);
        EMGroupManager.getInstance().joinGroup(groupId);
        EMChatManager.getInstance().logout();
    }

    /** Signs the user in on the older screens, joins the arena's group (as the arena row does) and opens the group chat. */
    static Activity openHall(String phone, ChallengeModel model) throws Exception {
        Activity home = signIn(phone);
        // Joining after sign-in puts the signed-in account in the group, as tapping the arena row
        // would, before the hall opens.
        EMGroupManager.getInstance().joinGroup(model.getId());
        // Opening through AppRun.open registers the hall, so closeOpened destroys it after the
        // test.
        return AppRun.open(new Intent(home, ChatHallActivity.class).putExtra("model", model));
    }

    /** Signs in on the older screens; the home's first-launch share screen is left unopened. */
    static Activity signIn(String phone) throws Exception {
        // The loop that follows pops every intent the home started, so the share screen is never
        // opened and later nextStarted calls see only new starts.
        Activity home = AppRun.signInOnOlderScreens(phone);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    /** A group message from another device, with the sender's picture and nickname as the app attaches them. */
    static void sendToGroup(EMChatManager device, String groupId, String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        // Marks the message as group chat, so the receipt names the group rather than an account
        // as in AppRun.sendText.
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setReceipt(groupId);
        message.setAttribute("iconUrl", "file:///owner.png");
        message.setAttribute("nickname", "擂主");
        device.sendMessage(message, AppRun.IGNORED);
    }

    /** The texts of the rows the chat list holds, top to bottom. */
    static List<String> rows(Activity hall) {
        // The pull-to-refresh wrapper holds the real ListView. Its adapter is read directly, so
        // rows scrolled out of sight still count.
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.hall_list)).getRefreshableView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items of any other type are skipped, so only message bodies are compared, in adapter
            // order.
            if (item instanceof ChatItem) rows.add(((ChatItem) item).getBody());
        }
        return rows;
    }

    /**
     * Triggers the list's refresh as a user pull would. Idling the main looper lets the hall load
     * one older page before the rows are read.
     */
    static void pull(Activity hall) {
        ((PullToRefreshListView) hall.findViewById(R.id.hall_list)).setRefreshing();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds "m" plus i for each i from from to to, inclusive. For example, numbered(26, 45) gives
     * the 20 strings m26 to m45.
     */
    private static List<String> numbered(int from, int to) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i <= to; i++) texts.add("m" + i);
        return texts;
    }

    @Test
    public void groupChatSendsAndReceivesTextEmojiAndImages() throws Exception {
        ChallengeModel model = arena("13980300002");
        Activity hall = openHall("13980300001", model);
        EMChatManager owner = AppRun.chatDevice("13980300002");

        // The owner's card pops up only after the looper has run, so the test waits for it.
        AppRun.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("擂主", ((TextView) popup.getContentView().findViewById(R.id.popup_name)).getText().toString());
        // The dismissed popup stays the latest one, which the final check compares against.
        popup.dismiss();

        ((EditText) hall.findViewById(R.id.input_edit)).setText("你好");
        ((EditText) hall.findViewById(R.id.input_edit)).setSelection(2);
        ((ChatHallActivity) hall).onEmojiconClicked(Emojicon.fromCodePoint(0x1f604));
        // With the cursor at 2, right after 你好, the emoji goes there. The sent text is therefore
        // 你好 followed by code point 0x1f604.
        AppRun.click(hall, R.id.btn_send);
        // The fresh photo is listed first in the media store, so it is the picker's first grid
        // item.
        AppRun.addPhoto();
        AppRun.click(hall, R.id.btn_more_menu);
        Activity picker = AppRun.pickNewestPhoto(hall);
        ShadowActivity.IntentForResult started = shadowOf(hall).getNextStartedActivityForResult();
        // Handing the picker's result back is what makes the hall send the picked image.
        AppRun.answer(hall, started, picker);
        // The owner's device holds the text first and the image second, matching the send order.
        EMConversation got = owner.getConversationByType(model.getId(), EMConversation.EMConversationType.GroupChat);
        assertEquals("你好" + new String(Character.toChars(0x1f604)), ((TextMessageBody) got.getAllMessages().get(0).getBody()).getMessage());
        assertEquals(EMMessage.Type.IMAGE, got.getAllMessages().get(1).getType());

        sendToGroup(owner, model.getId(), "欢迎来擂台");
        // Waits until the reply is drawn on screen, not merely held in the adapter.
        AppRun.runUntil(() -> AppRun.visibleTexts(hall.getWindow().getDecorView()).contains("欢迎来擂台"));
        assertTrue(AppRun.visibleTexts(hall.getWindow().getDecorView()).contains("欢迎来擂台"));

        // Closing and then reopening the same arena's hall checks that the owner popup is not
        // shown twice.
        AppRun.closeOpened();
        AppRun.open(new Intent(hall, ChatHallActivity.class).putExtra("model", model));
        // Waits the full 300 rounds of 100 ms virtual time for a different popup. The assertion
        // then proves none appeared.
        AppRun.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != popup);
        assertEquals(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()); // shown once
    }

    @Test
    public void pagingBackShowsEveryMessageHeldInMemoryOnce() throws Exception {
        ChallengeModel model = arena("13980300004");
        EMChatManager owner = AppRun.chatDevice("13980300004");
        signIn("13980300003");
        EMGroupManager.getInstance().joinGroup(model.getId());
        for (int i = 1; i <= 45; i++) sendToGroup(owner, model.getId(), "m" + i); // all arrive in memory
        // The hall is opened only after all 45 messages arrived, so its first page comes from
        // memory.
        Activity hall = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ChatHallActivity.class).putExtra("model", model));
        // The first page holds the newest 20, m26 to m45.
        assertEquals(numbered(26, 45), rows(hall));
        pull(hall);
        // The pull adds 20 older messages, m6 to m25, giving 40 rows.
        assertEquals(numbered(6, 45), rows(hall));
        pull(hall);
        // Only m1 to m5 remain for this pull, and no message appears twice.
        assertEquals(numbered(1, 45), rows(hall));
    }

    @Test
    public void pagingBackLoadsOlderMessagesFromTheStore() throws Exception {
        ChallengeModel model = arena("13980300006");
        EMChatManager owner = AppRun.chatDevice("13980300006");
        // Adds the account before it joins signed out, so m1 to m30 below wait in its store.
        AppRun.pairedToday("13980300005", "13980301005");
        joinSignedOut("13980300005", model.getId());
        for (int i = 1; i <= 30; i++) sendToGroup(owner, model.getId(), "m" + i);
        signIn("13980300005"); // the latest 20 are read into memory
        // These arrive while signed in, so memory now holds m11 to m35, 25 messages.
        for (int i = 31; i <= 35; i++) sendToGroup(owner, model.getId(), "m" + i);
        Activity hall = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ChatHallActivity.class).putExtra("model", model));
        // The first page is the newest 20 in memory, m16 to m35.
        assertEquals(numbered(16, 35), rows(hall));
        pull(hall);
        // One pull shows all 35 rows: memory's remaining m11 to m15 together with m1 to m10 read
        // from the store.
        assertEquals(numbered(1, 35), rows(hall));
    }

    @Test
    public void messagesTheSdkDeliversOnItsOwnThreadAreListedOnTheUiThread() throws Exception {
        ChallengeModel model = arena("13980300012");
        Activity hall = openHall("13980300011", model);
        EMChatManager owner = AppRun.chatDevice("13980300012");
        sendToGroup(owner, model.getId(), "欢迎");
        // Idling lists the first message before the second is sent.
        shadowOf(getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.hall_list)).getRefreshableView();
        // The second message is sent through ChatSingleActivityTest.duringAFrame against this
        // list, and the idle afterwards lets the hall's update reach it.
        ChatSingleActivityTest.duringAFrame(list, () -> sendToGroup(owner, model.getId(), "新消息"));
        shadowOf(getMainLooper()).idle();
        EMChatManager.restart(); // the next one waits for the connection
        sendToGroup(owner, model.getId(), "等待的消息");
        // Signing in again releases 等待的消息, which the final check expects after the other two, in
        // send order.
        ChatSingleActivityTest.duringAFrame(list, () -> EMChatManager.getInstance().login("13980300011", "secret", AppRun.IGNORED));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("欢迎", "新消息", "等待的消息"), rows(hall));
    }
}
