/*
 * Robolectric tests of the notifications screen's two kinds of tabs. The appointments tab pages
 * invitations from the stub server and badges its tab with their count. The chat tab lists
 * conversations from the chat library, and unread messages show as a dot on MainActivity.
 * Invitations are created with AppRun.invite and moved through states with updateInvite calls,
 * while chat messages come from other accounts' chat devices through AppRun.sendText. Helpers read
 * the appointment rows' status texts, gather the chat tab's rows from the fragment manager's
 * fragments, and find MainActivity's notify dot by its place in the layout.
 */
package com.renrato.superpei.features.notify;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.event.InviteEvent;
import com.renrato.superpei.features.chat.ChatActivity;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.features.start.SplashActivity;
import com.renrato.superpei.util.PasswordEncoder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * LATER keeps a meeting pending; EARLIER makes an agreed meeting count as taken place.
     */
    private static final String LATER = "2030-01-01 12:00:00", EARLIER = "2020-01-01 12:00:00";

    private static void addUsers(String... phones) throws IOException {
        for (String phone : phones) {
            // Nicknames are 用户 plus the phone's characters from index 9 on, the last two digits of
            // an eleven-digit number, so a number ending in 22 gives 用户22, the name the list
            // checks look for.
            AppRun.server().addUser(phone, PasswordEncoder.encode("secret"), "用户" + phone.substring(9));
        }
    }

    private static RecyclerView list(Activity notify) {
        return ((SuperRecyclerView) notify.findViewById(R.id.list)).getRecyclerView();
    }

    /** Scrolls the list to its last row, as a user's swipe would, and lets the next page arrive. */
    private static void scrollToEnd(Activity notify) throws Exception {
        RecyclerView list = list(notify);
        // Scrolling to the last item triggers the list's load-more; the wait then holds until
        // isLoadingMore turns false, so a page still in flight is not mistaken for the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        AppRun.runUntil(() -> !((SuperRecyclerView) notify.findViewById(R.id.list)).isLoadingMore());
    }

    /** The status texts of the rows, top to bottom. */
    private static List<String> statuses(RecyclerView list) {
        // Only attached children are read, so rows scrolled off screen are missing; the h1600dp
        // config on eachRowShowsTheStateOfItsInvitation makes the screen tall enough for all
        // seven.
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getChildAt(i).findViewById(R.id.info)).getText().toString();
        }
        return Arrays.asList(texts);
    }

    @Test
    public void appointmentsTabListsTheInvitationsPageByPageWithTheCountOnTheTab() throws Exception {
        addUsers("13930000021", "13930000022");
        // Twelve invitations give a first page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) {
            AppRun.invite("13930000022", "13930000021", "咖啡馆" + i, LATER);
        }
        Activity notify = AppRun.openNotifications("13930000021");
        RecyclerView list = list(notify);
        AppRun.runUntil(() -> list.getAdapter().getItemCount() >= 10);
        TabLayout tabs = (TabLayout) notify.findViewById(R.id.tabs);
        TextView badge = (TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.badge_view);
        // The badge counts all twelve invitations from the start, before the second page has
        // loaded.
        assertEquals("12", badge.getText().toString());
        assertTrue(badge.isShown());
        // Each row shows the sender's nickname, the request text, and the time followed by the
        // place; the newest invitation is on top.
        assertTrue(AppRun.visibleTexts(list).containsAll(Arrays.asList("用户22", "申请与您见面", LATER + " 咖啡馆12")));

        scrollToEnd(notify);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(AppRun.visibleTexts(list).contains(LATER + " 咖啡馆1"));
        // Selecting the appointments tab at index 1 moves the pager there and clears its badge.
        tabs.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewPager) notify.findViewById(R.id.view_pager)).getCurrentItem());
        assertFalse(badge.isShown());
    }

    @Test
    public void pagingEndsAfterTheLastFullPage() throws Exception {
        addUsers("13930000023", "13930000024");
        // Exactly ten invitations fill one page, so scrolling to the end asks for a further page
        // that is empty, and the count stays at ten.
        for (int i = 1; i <= 10; i++) {
            AppRun.invite("13930000024", "13930000023", "公园" + i, LATER);
        }
        Activity notify = AppRun.openNotifications("13930000023");
        RecyclerView list = list(notify);
        AppRun.runUntil(() -> list.getAdapter().getItemCount() == 10);

        scrollToEnd(notify);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(AppRun.visibleTexts(list).contains(LATER + " 公园1"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void eachRowShowsTheStateOfItsInvitation() throws Exception {
        addUsers("13930000025", "13930000026");
        String me = AppRun.server().getUser("13930000025").get("token").getAsString();
        // One action list per invitation in creation order: cancelled, refused, agreed then
        // commented, agreed, agreed, and untouched; indexes 2 and 3 use the past time so they
        // count as taken place.
        String[][] steps = {{"cancel"}, {"refuse"}, {"agree", "comment"}, {"agree"}, {"agree"}, {}};
        for (int i = 0; i < steps.length; i++) {
            String id = AppRun.invite("13930000026", "13930000025", "餐厅" + i, i == 2 || i == 3 ? EARLIER : LATER);
            for (String action : steps[i]) {
                // Every action is made by the receiving account with the same token, and text=ok
                // supplies any reason or comment the action needs.
                AppRun.call("updateInvite?token=" + me + "&meetId=" + id + "&action=" + action + "&text=ok");
            }
        }
        // One more invitation goes the other way, sent by this account, so the list holds one
        // outgoing row.
        AppRun.invite("13930000025", "13930000026", "餐厅6", LATER);

        RecyclerView list = list(AppRun.openNotifications("13930000025"));
        AppRun.runUntil(() -> list.getChildCount() == 7);
        // Rows are newest first, so the outgoing invitation leads and the cancelled one, made
        // first, ends the list; index 4 (agreed, future) reads 已同意约见 while index 3 (agreed, past)
        // reads 已完成本次约见.
        assertEquals(Arrays.asList("申请同另一半见面", "申请与您见面", "已同意约见", "已完成本次约见", "已完成并给出评价",
                "已拒绝约见", "已取消该次约见"), statuses(list));
    }


    /** MainActivity's notify dot (a BadgeView beside the notify button). */
    private static View dot(Activity main) {
        // Relies on the dot being the second child of the notify button's parent; a layout that
        // reorders those children breaks this lookup.
        return ((ViewGroup) main.findViewById(R.id.notify).getParent()).getChildAt(1);
    }

    /** The rows of the chat tab's list. */
    private static List<View> rows(Activity notifications) {
        List<View> rows = new ArrayList<>();
        // Scans every fragment the manager holds and keeps only ChatFragment ones, so rows from
        // several ChatFragment instances would be merged into one list.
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
        // The message is sent while this device is off, so it waits on the chat side until the app
        // connects again.
        AppRun.sendText(AppRun.chatDevice("13920000012"), "13920000011", "小蓝", "晚上好");

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // SplashActivity starts MainActivity by itself because the account is still signed in;
        // that started intent is opened as the main screen.
        Activity main = AppRun.open(AppRun.nextStarted(splash));
        AppRun.runUntil(() -> dot(main).isShown());
        assertTrue(dot(main).isShown());

        Activity notifications = AppRun.openNotifications(main);
        // A single conversation row for the one sender.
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
        // From the same main screen, help opens a chat whose phone extra is admin.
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
        // Two messages received before sign-in are unread, and the dot shows on the main screen.
        assertTrue(dot(main).isShown());

        Activity notifications = AppRun.openNotifications(main);
        rows(notifications).get(0).performClick();
        shadowOf(getMainLooper()).idle();
        AppRun.open(AppRun.nextStarted(notifications));
        AppRun.sendText(other, "13920000013", "小蓝", "看到了吗"); // shown at once while the chat is open
        shadowOf(getMainLooper()).idle();
        // Opening the conversation marks its messages read, including the one that arrived while
        // it was open, so a freshly built MainActivity shows no dot.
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
        Activity notifications = AppRun.openNotifications(AppRun.signInOnNewerScreens("13920000015"));
        // Two conversations, one row per sender.
        assertEquals(2, rows(notifications).size());

        AppRun.sendText(blue, "13920000015", "小蓝", "晚安");
        shadowOf(getMainLooper()).idle();
        List<View> rows = rows(notifications);
        // The new message from the first sender moves that conversation to the top with its latest
        // text; the other conversation stays second, and there is still one row each.
        assertEquals(2, rows.size());
        assertEquals("小蓝", ((TextView) rows.get(0).findViewById(R.id.nickname)).getText().toString());
        assertEquals("晚安", ((TextView) rows.get(0).findViewById(R.id.message)).getText().toString());
        assertEquals("你好", ((TextView) rows.get(1).findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void tabsWhoseViewsAreRebuiltListEachRowOnceAndTakeCommentsWhole() throws Exception {
        addUsers("13930000027", "13930000028");
        AppRun.sendText(AppRun.chatDevice("13930000028"), "13930000027", "用户28", "早");
        String meeting = AppRun.invite("13930000028", "13930000027", "书店", LATER);
        Activity notify = AppRun.openNotifications("13930000027");
        FragmentManager manager = ((FragmentActivity) notify).getSupportFragmentManager();
        // rebuildFragmentViews recreates the tabs' views on the same fragment instances, the case
        // in which a list could be filled a second time.
        AppRun.rebuildFragmentViews(manager);
        AppointmentFragment appointments = null;
        for (Fragment tab : manager.getFragments()) {
            // The chat tab must hold one row for its one conversation, not two after the rebuild.
            if (tab instanceof ChatFragment) assertEquals(1, ((ChatFragment) tab).mChatList.getAdapter().getItemCount());
            if (tab instanceof AppointmentFragment) appointments = (AppointmentFragment) tab;
        }
        // Copied into an effectively final local so the lambda can capture it.
        AppointmentFragment shown = appointments;
        AppRun.runUntil(() -> shown.meetList.size() == 1);
        // The event text is an action word followed by the comment; the assertion requires that
        // everything after the first space is kept, so 'comment 很 开心' stores 很 开心 with its inner
        // space.
        EventBus.getDefault().post(new InviteEvent(meeting, "comment 很 开心"));
        assertEquals("很 开心", shown.meetList.get(0).getReceiverComment());
    }
}
