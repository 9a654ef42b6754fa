/*
 * Robolectric tests that drive ChatActivity end to end against the stub server and the chat
 * devices that AppRun manages. They cover sending a text with an emoji and a photo, receiving a
 * reply live, resending after the connection drops, receiving messages held while offline, paging
 * older history by pulling, and opening the other user's details page. Each test signs one account
 * in and opens the chat, either from the main screen's cards or with a hand-built intent carrying
 * phone, nickname, avatar and userId extras. It then acts on the activity's views and checks both
 * its messages list and the other side's conversation. Main-looper work is flushed with idle()
 * after each tap so posted callbacks and adapter updates run before asserting, while waits on
 * background results go through AppRun.runUntil.
 */
package com.renrato.superpei.features.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.features.person.WebViewActivity;
import com.renrato.superpei.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Runs the tasks due on the paused main looper, so work posted by clicks, adapter
     * notifications and message callbacks takes effect before the next assertion.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Casts the body to TextMessageBody, so passing an image or other non-text message throws
     * ClassCastException rather than returning text.
     */
    private static String text(EMMessage message) {
        return ((TextMessageBody) message.getBody()).getMessage();
    }

    /**
     * findViewHolderForAdapterPosition returns null when that position is not laid out, which
     * surfaces here as a NullPointerException instead of a failed assertion.
     */
    private static View row(ChatActivity chat, int position) {
        return chat.mListView.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs me in on the newer screens and opens the chat with 小蓝, as the notification list does. */
    private static ChatActivity openChat(String me, String other) throws Exception {
        // The other user is created on the stub server first, because the intent needs the userId
        // that the server assigns.
        JsonObject you = AppRun.server().addUser(other, PasswordEncoder.encode("secret"), "小蓝");
        AppRun.signInOnNewerScreens(me);
        return (ChatActivity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("phone", other).putExtra("nickname", "小蓝").putExtra("avatar", "res:///2130903051")
                .putExtra("userId", you.get("userId").getAsString()));
    }

    /** A pull on the list: what its SwipeRefreshLayout calls when a pull is released (its animation needs drawing). */
    private static void pull(ChatActivity chat) throws Exception {
        // Reflection is used because the support library gives no getter for the refresh listener;
        // a support library that renames this private field makes getDeclaredField throw
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(chat.mListView.getSwipeToRefresh())).onRefresh();
        // The load started by onRefresh posts its list update to the main looper, so it is flushed
        // before callers read chat.messages.
        idle();
    }

    @Test
    public void textWithEmojiAndImageReachTheOtherSideAndItsReplyShowsLive() throws Exception {
        JsonObject you = AppRun.server().addUser("13920000002", PasswordEncoder.encode("secret"), "小蓝");
        // The other user gets an icon URL on the stub server's own address, so the avatar load in
        // the chat resolves locally.
        AppRun.call("modifyUser?token=" + you.get("token").getAsString() + "&userIcon=" + AppRun.server().getAddress() + "qiniu/b.jpg");
        Activity main = AppRun.signInOnNewerScreens("13920000001");
        ViewPager cards = (ViewPager) main.findViewById(R.id.data_pager);
        // Waits until the pager holds at least two cards, since the next line takes the
        // second-to-last card; the server's card order decides which chat opens.
        AppRun.runUntil(() -> cards.getAdapter().getCount() > 1);
        cards.setCurrentItem(cards.getAdapter().getCount() - 2); // the newest other user: 小蓝
        idle();
        main.findViewById(R.id.chat).performClick();
        idle();
        ChatActivity chat = (ChatActivity) AppRun.open(AppRun.nextStarted(main));
        assertEquals("小蓝", chat.nickname.getText().toString());

        View edit = chat.mEditText; // its emoji icon opens the faces
        // The touch lands two pixels inside the right edge, where the field's emoji icon sits, and
        // a full down and up pair is sent as a real tap would be.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, edit.getWidth() - 2, 5, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit.getWidth() - 2, 5, 0));
        idle();
        GridView faces = AppRun.find(chat.mEmojiLayout, GridView.class);
        // Clicking the first face puts it in the field, and the greeting is then inserted at index
        // 0, so the text reads greeting then emoji; sent is read back after both so the check
        // matches whatever the face inserted.
        faces.performItemClick(null, 0, 0);
        chat.mEditText.getText().insert(0, "你好");
        String sent = chat.mEditText.getText().toString();
        chat.mSendButton.performClick();
        idle();
        assertTrue(AppRun.visibleTexts(chat.mListView).contains(sent));

        // Adds a picture to the device's photo store so the picker started from the more button
        // has a newest photo to choose.
        File picture = AppRun.addPhoto();
        chat.mMoreButton.performClick();
        idle();
        AppRun.pickNewestPhoto(chat);
        idle();
        // Two messages now: the text at adapter position 0 and the image at position 1.
        assertEquals(2, chat.messages.size());
        View image = row(chat, 1).findViewById(R.id.image_0fd);
        assertTrue(image.isShown());
        // An image row shows its image view and hides the text body view.
        assertFalse(row(chat, 1).findViewById(R.id.body).isShown());
        image.performClick();
        idle();
        Intent preview = AppRun.nextStarted(chat);
        assertEquals(ChatPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("file://" + picture.getAbsolutePath(), preview.getStringExtra("imageUrl"));
        AppRun.open(preview);

        EMChatManager other = AppRun.chatDevice("13920000002");
        // The other account's chat device holds both messages in send order, text first and then
        // the image.
        List<EMMessage> got = other.getConversation("13920000001").getAllMessages();
        assertEquals(sent, text(got.get(0)));
        assertEquals(EMMessage.Type.IMAGE, got.get(1).getType());
        // The reply comes through the chat connection while the activity is open and is appended
        // as a third message without reopening the screen.
        AppRun.sendText(other, "13920000001", "小蓝", "收到");
        idle();
        assertEquals(3, chat.messages.size());
        assertTrue(AppRun.visibleTexts(chat.mListView).contains("收到"));
    }

    @Test
    public void failedSendShowsTheResendMarkAndATapSendsItAgain() throws Exception {
        ChatActivity chat = openChat("13920000003", "13920000004");
        // restart() drops the live connection, so the send below fails and its row shows the
        // resend mark.
        EMChatManager.restart(); // the chat connection is gone until the next reconnect
        chat.mEditText.setText("在吗");
        chat.mSendButton.performClick();
        idle();
        assertTrue(row(chat, 0).findViewById(R.id.send_error).isShown());

        EMChatManager.getInstance().reconnect();
        // The retry can only succeed once the connection is back, so the test waits for
        // isConnected before tapping the mark.
        AppRun.runUntil(() -> EMChatManager.getInstance().isConnected());
        row(chat, 0).findViewById(R.id.send_error).performClick();
        idle();
        assertFalse(row(chat, 0).findViewById(R.id.send_error).isShown());
        // After a successful resend the mark hides and the other side's conversation holds the
        // text as its first message.
        assertEquals("在吗", text(AppRun.chatDevice("13920000004").getConversation("13920000003").getAllMessages().get(0)));
    }

    @Test
    public void messagesThatWaitedForTheConnectionShowInTheOpenChatWhenItReconnects() throws Exception {
        ChatActivity chat = openChat("13920000009", "13920000010");
        // Both texts are sent while this device is disconnected; after reconnect they reach the
        // open chat, and runUntil waits until both have arrived.
        EMChatManager.restart();
        EMChatManager other = AppRun.chatDevice("13920000010");
        AppRun.sendText(other, "13920000009", "小蓝", "一");
        AppRun.sendText(other, "13920000009", "小蓝", "二");
        EMChatManager.getInstance().reconnect();
        AppRun.runUntil(() -> chat.messages.size() == 2);
        // The held messages keep their send order, so the second text is at index 1.
        assertEquals("二", text(chat.messages.get(1)));
        assertTrue(AppRun.visibleTexts(chat.mListView).contains("二"));
    }

    @Test
    public void pullLoadsOlderMessagesAPageAtATimeUntilTheHistoryEnds() throws Exception {
        EMChatManager other = AppRun.chatDevice("13920000006");
        List<String> history = new ArrayList<>();
        // Forty-five texts are sent before the chat opens, so all of them are history when the
        // activity first loads.
        for (int i = 1; i <= 45; i++) {
            history.add("第" + i + "条");
            AppRun.sendText(other, "13920000005", "小蓝", "第" + i + "条");
        }
        ChatActivity chat = openChat("13920000005", "13920000006");
        // Each pull adds up to twenty older messages: 20 on open, 40 after one pull, 45 after the
        // second since only 5 remain, and still 45 after a third because the history has run out.
        int[] shownAfterPulls = {20, 40, 45, 45}; // the latest page, then a page a pull until the history ends
        for (int pulls = 0; pulls < shownAfterPulls.length; pulls++) {
            if (pulls > 0) pull(chat);
            List<String> shown = new ArrayList<>();
            for (EMMessage m : chat.messages) shown.add(text(m));
            // The shown list must be the newest N texts in time order; with N = 20 the sublist
            // runs from index 25 to 44, the texts numbered 26 through 45.
            assertEquals(history.subList(45 - shownAfterPulls[pulls], 45), shown);
        }
    }

    @Test
    public void userButtonOpensThatUsersDetailsPageFromTheServer() throws Exception {
        ChatActivity chat = openChat("13920000007", "13920000008");
        chat.nickname.performClick();
        idle();
        Intent next = AppRun.nextStarted(chat);
        String url = next.getStringExtra("url");
        // The expected URL is the server address plus superpei/details/ plus the userId extra the
        // chat was opened with.
        assertEquals(AppRun.server().getAddress() + "superpei/details/" + chat.getIntent().getStringExtra("userId"), url);

        Activity page = AppRun.open(next);
        assertTrue(page instanceof WebViewActivity);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The page is fetched straight from the stub server to check that it names the user; the
        // \A delimiter makes next() return the whole stream as one token.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("小蓝"));
        }
    }
}
