/*
 * Exercises the one-to-one chat screen reached from the partner card on the older home screen,
 * with a second chat device acting as the partner. Helpers send messages the way the partner's app
 * does, open the chat, and read rows back from the list adapter, oldest first. The tests cover:
 * text, emoji and images sent both ways; a popup that shows once; resending after a lost
 * connection; paging older messages by pulling the list; which messages arrive as offline;
 * delivery on a non-UI thread; time labels on rows; and the countdown timer's lifecycle. Several
 * tests read package fields of ChatSingleActivity such as mListView and mEditText, so this class
 * must stay in the same package.
 */
package com.renrato.superpei.Chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.Chat.Model.ChatItem;
import com.renrato.superpei.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatSingleActivityTest {

    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving the clock. Delayed work
        // still needs idleFor.
        shadowOf(getMainLooper()).idle();
    }

    /** The partner's app sends as ChatSingleActivity does: the body with the sender's icon and nickname. */
    private static void send(EMChatManager partner, String to, EMMessage.Type type, MessageBody body) {
        EMMessage message = EMMessage.createSendMessage(type);
        message.addBody(body);
        // The receipt is the receiving user's id. The two attributes are the ones the chat screen
        // reads for the sender's avatar and nickname.
        message.setReceipt(to);
        message.setAttribute("iconUrl", "res:///2130903051");
        message.setAttribute("nickname", "伙伴");
        // The callback is AppRun.IGNORED, so this helper does not check the send result.
        partner.sendMessage(message, AppRun.IGNORED);
    }

    private static void sendText(EMChatManager partner, String to, String text) {
        send(partner, to, EMMessage.Type.TXT, new TextMessageBody(text));
    }

    /** Taps the chat button of the partner the older home shows. */
    private static ChatSingleActivity openChat(Activity home, String partnerName) throws Exception {
        // The home loads the partner asynchronously. The tap therefore waits until the pickname
        // view exists and shows the expected name; tapping earlier could open a chat with no
        // partner or with another one.
        AppRun.runUntil(() -> home.findViewById(R.id.pickname) != null
                && partnerName.equals(((TextView) home.findViewById(R.id.pickname)).getText().toString()));
        home.findViewById(R.id.btn_chat).performClick();
        idle();
        return (ChatSingleActivity) AppRun.open(AppRun.nextStarted(home));
    }

    /** The rows the chat lists, oldest first. */
    private static List<ChatItem> rows(ChatSingleActivity chat) {
        ListAdapter adapter = chat.mListView.getRefreshableView().getAdapter();
        // The inner ListView can wrap its adapter in a HeaderViewListAdapter when headers are
        // added. Unwrapping it yields only ChatItem rows, with no header positions.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        List<ChatItem> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add((ChatItem) adapter.getItem(i));
        return rows;
    }

    private static List<String> texts(ChatSingleActivity chat) {
        List<String> texts = new ArrayList<>();
        for (ChatItem row : rows(chat)) texts.add(row.getBody());
        return texts;
    }

    private static File picture() throws Exception {
        // Writes a 40 by 30 PNG into the app cache so the partner can send a real image file. Each
        // call overwrites the same file name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void chatWithThePartnerBothWaysWithTheOneTimePopupAndAResend() throws Exception {
        String me = "13980100001", partnerId = "13970090001";
        EMChatManager partner = AppRun.chatDevice(partnerId);
        // Because this is sent before sign-in, it is the first row when the chat opens.
        sendText(partner, me, "早上好"); // while I am away
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens(me);
        ChatSingleActivity chat = openChat(home, "伙伴0001");
        assertEquals("早上好", texts(chat).get(0));
        // The popup with the partner's name appears after a delay, so the clock is moved 600 ms
        // before the popup is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("伙伴0001", ((TextView) popup.getContentView().findViewById(R.id.popup_name)).getText().toString());

        View edit = chat.mEditText; // its emoji icon opens the faces
        // A down then up touch 2 px in from the right edge and 5 px from the top lands on the
        // field's emoji icon, which opens the faces grid.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, edit.getWidth() - 2, 5, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit.getWidth() - 2, 5, 0));
        idle();
        GridView faces = (GridView) AppRun.find(chat.mEmojiLayout, v -> v instanceof GridView);
        // The first face is picked, then text is inserted before it, so the sent string holds
        // both. The string is read from the field before send clears it.
        faces.performItemClick(null, 0, 0);
        chat.mEditText.getText().insert(0, "你好");
        String sent = chat.mEditText.getText().toString();
        chat.mSendButton.performClick();
        idle();
        AppRun.addPhoto();
        chat.mMoreButton.performClick();
        idle();
        Activity picker = AppRun.pickNewestPhoto(chat);
        // The picker's result is handed straight to the chat as its activity result, and the chat
        // sends it as an image.
        shadowOf(chat).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // On the partner's side, index 0 is the greeting, index 1 the text with the face and index
        // 2 the image.
        List<EMMessage> got = partner.getConversation(me).getAllMessages();
        assertEquals(sent, ((TextMessageBody) got.get(1).getBody()).getMessage());
        assertEquals(EMMessage.Type.IMAGE, got.get(2).getType());

        sendText(partner, me, "收到");
        send(partner, me, EMMessage.Type.IMAGE, new ImageMessageBody(picture()));
        idle();
        // The rows are: greeting, text, image, the partner's reply and the partner's image. That
        // is five rows, with the reply at index 3 and the image at 4.
        assertEquals(5, rows(chat).size());
        assertEquals("收到", texts(chat).get(3));
        assertEquals(EMMessage.Type.IMAGE, rows(chat).get(4).getMessage().getType());

        EMChatManager.restart(); // the chat connection is gone until the SDK reconnects
        chat.mEditText.setText("在吗");
        chat.mSendButton.performClick();
        idle();
        sendText(partner, me, "我在"); // waits for me
        // Row 5 is the text sent while the connection was down.
        assertEquals(2, rows(chat).get(5).getStatus()); // the resend mark
        EMChatManager.getInstance().reconnect();
        // After reconnecting, the waiting reply arrives. The list then holds seven rows, and the
        // failed row stays at index 5, ahead of the reply.
        AppRun.runUntil(() -> texts(chat).contains("我在"));
        assertEquals(7, rows(chat).size());
        // Moving the clock 100 ms lets the rows draw, so the shown send_error view can be found.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View resend = AppRun.find(chat.mListView, v -> v.getId() == R.id.send_error && v.isShown());
        // Tapping the error mark resends the message: the row's status becomes 1. The partner's
        // conversation gets the text at index 6, after greeting, text, image, reply, image and the
        // waiting reply.
        resend.performClick();
        idle();
        assertEquals(1, rows(chat).get(5).getStatus());
        assertEquals("在吗", ((TextMessageBody) partner.getConversation(me).getAllMessages().get(6).getBody()).getMessage());

        chat.finish();
        idle();
        // After finishing and reopening, the chat shows the same seven rows. After the same 600
        // ms, the latest popup is still the earlier one, so no second popup was created.
        ChatSingleActivity again = openChat(home, "伙伴0001");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(7, rows(again).size());
    }

    /** Pulls the list for older messages and checks it shows the latest n of the history, each once, oldest first. */
    private static void assertShowsLatest(ChatSingleActivity chat, List<String> history, int... shownAfterPulls) {
        // Index 0 checks the list before any pull. Each later index sets refreshing once, drains
        // the looper and compares against the tail of the history of that length. For example, 20,
        // 40, 41, 41 means the first pull adds 20 rows, the next adds the last one, and a further
        // pull adds nothing and repeats nothing.
        for (int pulls = 0; pulls < shownAfterPulls.length; pulls++) {
            if (pulls > 0) chat.mListView.setRefreshing();
            idle();
            assertEquals("after " + pulls + " pulls", history.subList(history.size() - shownAfterPulls[pulls], history.size()), texts(chat));
        }
    }

    @Test
    public void pullShowsOlderMessagesAPageAtATimeEachOnce() throws Exception {
        String me = "13980100002";
        EMChatManager partner = AppRun.chatDevice("13970090002");
        AppRun.locate(31.2, 121.5);
        List<String> history = new ArrayList<>();
        Activity home = null;
        // Sign-in happens just before message 37 is sent, so messages 1 to 36 wait offline and 37
        // to 41 arrive live.
        for (int i = 1; i <= 41; i++) {
            // the first 36 wait for me; signed in, the device holds the latest 20 of them in memory, then 5 come live
            if (i == 37) home = AppRun.signInOnOlderScreens(me);
            history.add("第" + i + "条");
            sendText(partner, me, history.get(i - 1));
        }
        ChatSingleActivity chat = openChat(home, "伙伴0002"); // 25 in memory
        // The screen first shows the latest 20 of the 25 in memory, and pulling reaches back into
        // the store for the rest.
        assertShowsLatest(chat, history, 20, 40, 41, 41);
        chat.finish();
        idle();
        // With all 41 in memory the pages still come 20 at a time, so only three stages are
        // checked.
        assertShowsLatest(openChat(home, "伙伴0002"), history, 20, 40, 41); // all 41 in memory
    }

    @Test
    public void onlyMessagesThatWaitedForTheConnectionComeAsOfflineAndTheChatShowsItsPartnersOnce() throws Exception {
        String me = "13980100003";
        EMChatManager partner = AppRun.chatDevice("13970090003"), stranger = AppRun.chatDevice("13980100004");
        AppRun.locate(31.2, 121.5);
        ChatSingleActivity chat = openChat(AppRun.signInOnOlderScreens(me), "伙伴0003");
        List<Object> offline = new ArrayList<>();
        // Records the data of each offline-message event, so the test can count the batches and
        // their sizes.
        EMEventListener listener = e -> offline.add(e.getData());
        EMChatManager.getInstance().registerEventListener(listener, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventOfflineMessage});
        sendText(partner, me, "一");
        // Message one arrives live. After the restart drops the connection, the partner's second
        // message and the stranger's message wait.
        EMChatManager.restart();
        sendText(partner, me, "二");
        sendText(stranger, me, "三");
        assertEquals(0, EMChatManager.getInstance().getConversation("13980100004").getAllMsgCount()); // not here before the connection
        EMChatManager.getInstance().reconnect();
        // After reconnecting, the chat shows two rows. A live fourth message then makes three.
        AppRun.runUntil(() -> texts(chat).size() == 2);
        sendText(partner, me, "四");
        AppRun.runUntil(() -> texts(chat).size() == 3);
        EMChatManager.getInstance().unregisterEventListener(listener);
        assertEquals(1, offline.size()); // the two that waited, handed over together
        assertEquals(2, ((List<?>) offline.get(0)).size());
        // The chat lists only its partner's messages, each once. The stranger's waiting message
        // lands in its own conversation as one unread message.
        assertEquals(Arrays.asList("一", "二", "四"), texts(chat));
        assertEquals(1, EMChatManager.getInstance().getConversation("13980100004").getUnreadMsgCount());
    }

    /** The list draws a frame (measured, then laid out) while the SDK delivers on a thread of its own. */
    static void duringAFrame(ListView list, Runnable delivery) throws InterruptedException {
        // Measure runs, then the delivery runs on a new thread, and the thread is joined before
        // layout. The delivery therefore finishes between measure and layout of the same frame.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        Thread sdk = new Thread(delivery);
        sdk.start();
        sdk.join();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void aMessageTheSdkDeliversOnItsOwnThreadIsListedOnTheUiThread() throws Exception {
        String me = "13980100006";
        EMChatManager partner = AppRun.chatDevice("13970090006");
        sendText(partner, me, "早");
        AppRun.locate(31.2, 121.5);
        ChatSingleActivity chat = openChat(AppRun.signInOnOlderScreens(me), "伙伴0006");
        // The partner sends during a frame. After the looper drains, both messages are listed in
        // order.
        duringAFrame(chat.mListView.getRefreshableView(), () -> sendText(partner, me, "你好"));
        idle();
        assertEquals(Arrays.asList("早", "你好"), texts(chat));
    }

    @Test
    public void theFirstRowShowsItsMessageTimeAndTheNextCloseOnesDoNot() throws Exception {
        String me = "13980100007";
        EMChatManager partner = AppRun.chatDevice("13970090007");
        sendText(partner, me, "一");
        sendText(partner, me, "二");
        AppRun.locate(31.2, 121.5);
        ChatSingleActivity chat = openChat(AppRun.signInOnOlderScreens(me), "伙伴0007");
        List<String> times = new ArrayList<>();
        ListView list = chat.mListView.getRefreshableView();
        // Only children that have a time view are counted. A hidden time counts as an empty
        // string, so the expected list is the first row's time followed by "" for the message sent
        // right after it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView time = (TextView) list.getChildAt(i).findViewById(R.id.time);
            if (time != null) times.add(time.getVisibility() == View.VISIBLE ? time.getText().toString() : "");
        }
        assertEquals(Arrays.asList(rows(chat).get(0).getNowTime(), ""), times);
    }

    /** The chat screen's countdowns waiting for their next tick. */
    private static int countdowns() {
        int n = 0;
        // Walks the main looper's queue through its private mMessages and next fields. It counts
        // messages whose target is a CountDownTimer handler whose outer instance, this$0, has a
        // class name starting with ChatSingleActivity's, so inner classes count too.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() != null && m.getTarget().getClass().getName().startsWith("android.os.CountDownTimer")
                    && ReflectionHelpers.getField(m.getTarget(), "this$0").getClass().getName().startsWith(ChatSingleActivity.class.getName())) n++;
        }
        return n;
    }

    @Test
    public void theCountdownRunsOnceWhileTheChatIsShownAndStopsWithIt() throws Exception {
        String me = "13980100008";
        AppRun.chatDevice("13970090008");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens(me);
        AppRun.runUntil(() -> home.findViewById(R.id.pickname) != null
                && "伙伴0008".equals(((TextView) home.findViewById(R.id.pickname)).getText().toString()));
        home.findViewById(R.id.btn_chat).performClick();
        idle();
        Intent intent = AppRun.nextStarted(home);
        // The chat is built with a controller instead of AppRun.open so the test can drive pause,
        // resume, stop and destroy itself.
        ActivityController<ChatSingleActivity> chat = Robolectric.buildActivity(ChatSingleActivity.class, intent).setup();
        idle();
        // After setup, exactly one countdown waits. Two pause and resume rounds still leave one,
        // so resuming adds no second timer, and destroying leaves none.
        assertEquals(1, countdowns());
        chat.pause().resume().pause().resume();
        idle();
        assertEquals(1, countdowns());
        chat.pause().stop().destroy();
        idle();
        assertEquals(0, countdowns());
    }
}
