package com.renrato.superpei.features.notify;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.features.chat.ChatActivity;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.features.start.SplashActivity;
import com.renrato.superpei.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /** MainActivity's notify dot (a BadgeView beside the notify button). */
    private static View dot(Activity main) {
        return ((ViewGroup) main.findViewById(R.id.notify).getParent()).getChildAt(1);
    }

    /** Opens the notification screen from MainActivity's notify button; its first tab lists the chats. */
    private static Activity openNotifications(Activity main) throws Exception {
        main.findViewById(R.id.notify).performClick();
        shadowOf(getMainLooper()).idle();
        return AppRun.open(AppRun.nextStarted(main));
    }

    /** The rows of the chat tab's list. */
    private static List<View> rows(Activity notifications) {
        List<View> rows = new ArrayList<>();
        for (Fragment tab : ((FragmentActivity) notifications).getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof ChatFragment)) continue;
            RecyclerView list = ((ChatFragment) tab).mChatList.getRecyclerView();
            for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void messageWhileAwayIsSavedDotsTheMainScreenIsListedAndOpensItsChat() throws Exception {
        AppRun.server().addUser("13920000012", PasswordEncoder.encode("secret"), "小蓝");
        AppRun.signInOnNewerScreens("13920000011");
        EMChatManager.restart(); // the app is closed; it starts again later, still signed in
        AppRun.sendText(AppRun.chatDevice("13920000012"), "13920000011", "小蓝", "晚上好");

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity main = AppRun.open(AppRun.nextStarted(splash));
        AppRun.runUntil(() -> dot(main).isShown());
        assertTrue(dot(main).isShown());

        Activity notifications = openNotifications(main);
        assertEquals(1, rows(notifications).size());
        List<String> texts = AppRun.visibleTexts(rows(notifications).get(0));
        assertTrue(texts.toString(), texts.contains("小蓝") && texts.contains("晚上好"));
        rows(notifications).get(0).performClick();
        shadowOf(getMainLooper()).idle();
        Activity chat = AppRun.open(AppRun.nextStarted(notifications));
        assertTrue(chat instanceof ChatActivity);
        assertTrue(AppRun.visibleTexts(chat.getWindow().getDecorView()).contains("晚上好"));

        Activity help = AppRun.openFromMenu(main, R.id.more, R.id.need_help_item);
        assertTrue(help instanceof ChatActivity);
        assertEquals("admin", help.getIntent().getStringExtra("phone"));
    }

    @Test
    public void openingTheChatReadsItsMessagesSoTheNextStartShowsNoDot() throws Exception {
        AppRun.server().addUser("13920000014", PasswordEncoder.encode("secret"), "小蓝");
        EMChatManager other = AppRun.chatDevice("13920000014");
        AppRun.sendText(other, "13920000013", "小蓝", "在吗");
        AppRun.sendText(other, "13920000013", "小蓝", "人呢");
        Activity main = AppRun.signInOnNewerScreens("13920000013");
        assertEquals(2, EMChatManager.getInstance().getUnreadMsgsCount());
        assertTrue(dot(main).isShown());

        Activity notifications = openNotifications(main);
        rows(notifications).get(0).performClick();
        shadowOf(getMainLooper()).idle();
        AppRun.open(AppRun.nextStarted(notifications));
        AppRun.sendText(other, "13920000013", "小蓝", "看到了吗"); // shown at once while the chat is open
        shadowOf(getMainLooper()).idle();
        assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
        assertFalse(dot(Robolectric.buildActivity(MainActivity.class).setup().get()).isShown());
    }

    @Test
    public void newMessageMovesItsConversationToTheTopWithItsText() throws Exception {
        AppRun.server().addUser("13920000016", PasswordEncoder.encode("secret"), "小蓝");
        AppRun.server().addUser("13920000017", PasswordEncoder.encode("secret"), "小绿");
        EMChatManager blue = AppRun.chatDevice("13920000016");
        AppRun.sendText(blue, "13920000015", "小蓝", "早");
        AppRun.sendText(AppRun.chatDevice("13920000017"), "13920000015", "小绿", "你好");
        Activity notifications = openNotifications(AppRun.signInOnNewerScreens("13920000015"));
        assertEquals(2, rows(notifications).size());

        AppRun.sendText(blue, "13920000015", "小蓝", "晚安");
        shadowOf(getMainLooper()).idle();
        List<View> rows = rows(notifications);
        assertEquals(2, rows.size());
        assertEquals("小蓝", ((TextView) rows.get(0).findViewById(R.id.nickname)).getText().toString());
        assertEquals("晚安", ((TextView) rows.get(0).findViewById(R.id.message)).getText().toString());
        assertEquals("你好", ((TextView) rows.get(1).findViewById(R.id.message)).getText().toString());
    }
}
