/*
 * Robolectric tests of the arena tab on the older home. women() seeds twelve female users with
 * arenas on the shared stub server, and manOpensArena or openArena signs a user in and switches to
 * the tab. The helpers page, list, rows, loading and pull find the recommend, hot and own-arena
 * child fragments under the "challenge" fragment, and read and drag their pull-to-refresh lists.
 * The tests cover order and paging by five, which arenas a man or a woman may enter, and a join
 * that answers after the user has left the tab.
 */
package com.renrato.superpei.SuperChallenge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.Chat.ChatHallActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.SuperChallenge.Model.ChallengeModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainChallengeFragmentTest {

    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    /** Twelve women (用户0001 .. 用户0012, each with an arena), the same for every test of the class. */
    private static void women() throws Exception {
        // Phones run from 13980200001 to 13980200012, with partners from 13980209001 to
        // 13980209012. Users already on the server are skipped, so each test can call this again
        // without creating duplicates. sexuality=1 marks them as women.
        for (int i = 1; i <= 12; i++) {
            String phone = String.format("139802000%02d", i);
            if (AppRun.server().getUser(phone) == null) {
                AppRun.pairedToday(phone, String.format("139802090%02d", i));
                AppRun.call("modifyUser?token=" + AppRun.server().getUser(phone).get("token").getAsString() + "&sexuality=1");
            }
        }
        // Called after the loop, whether or not any user was created.
        AppRun.call("group/getGroup?type=1"); // the server opens their arenas
    }

    /** Signs a man in on the older screens (his first sign-in pairs him already) and opens the arena tab. */
    private static Activity manOpensArena(String phone) throws Exception {
        // The partner phone comes from the last four digits: 13980200100 gives 0100, then 100 +
        // 9000 = 9100, so 13980209100. sexuality=0 marks the user as a man.
        AppRun.pairedToday(phone, "1398020" + (Integer.parseInt(phone.substring(7)) + 9000));
        AppRun.call("modifyUser?token=" + AppRun.server().getUser(phone).get("token").getAsString() + "&sexuality=0");
        return openArena(AppRun.signInOnOlderScreens(phone));
    }

    private static Activity openArena(Activity home) throws Exception {
        // Waits until the home shows the text "1/1" before tapping the arena tab.
        AppRun.runUntil(() -> AppRun.visibleTexts(home.getWindow().getDecorView()).contains("1/1"));
        AppRun.click(home, R.id.super_challenge);
        shadowOf(home).clearNextStartedActivities(); // the share screen the home opens once
        return home;
    }

    private static Fragment page(Activity home, Class<? extends Fragment> type) {
        // The arena fragment is found by its tag "challenge", and its child fragments are searched
        // by class. The method returns null if no child matches, in which case list() would fail.
        Fragment arena = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("challenge");
        for (Fragment page : arena.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page;
        }
        return null;
    }

    private static PullToRefreshListView list(Activity home, Class<? extends Fragment> type) {
        return (PullToRefreshListView) page(home, type).getView().findViewById(R.id.listview);
    }

    /** The nicknames of the arena owners the list's rows show. */
    private static List<String> rows(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        List<String> names = new ArrayList<>();
        // Skips position 0 and the last position, which hold the loading rows. For example, a
        // count of 7 reads positions 1 to 5, giving five names.
        for (int i = 1; i < rows.getCount() - 1; i++) names.add(((ChallengeModel) rows.getItemAtPosition(i)).getNickname());
        return names;
    }

    /** Whether the list shows its loading indicator (the first and last rows hold them). */
    private static boolean loading(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        for (int end : new int[]{0, rows.getCount() - 1}) {
            // A loading row counts as visible when its first child is VISIBLE. The rows are
            // rebuilt through the adapter rather than read from the screen.
            if (((ViewGroup) rows.getAdapter().getView(end, null, rows)).getChildAt(0).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    /** A finger drags the list down from its top (or up from its bottom) and lets go; waits for the reload. */
    private static void pull(PullToRefreshListView list, boolean down) throws Exception {
        ListView rows = list.getRefreshableView();
        // Scrolls in steps of 100 px, for at most 100 steps, toward the edge being pulled, so the
        // drag starts where the list can scroll no further.
        for (int i = 0; i < 100 && rows.canScrollList(down ? -1 : 1); i++) {
            rows.scrollListBy(down ? -100 : 100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A 200 px drag is sent as down, a move of a quarter, a move of the full distance and up,
        // 10 ms apart. For a pull up, dy is -200.
        float y = 200, dy = down ? 200 : -200;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y + dy / 4, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // The indicator must be showing right after release. The reload is then treated as done
        // once it hides.
        assertTrue(loading(list));
        AppRun.runUntil(() -> !loading(list));
    }

    @Test
    public void aManSeesRecommendedAndHotArenasEntersOneAndFindsItInHisTab() throws Exception {
        women();
        // An arena's id is "g" followed by its owner's userId.
        String arena07 = "g" + AppRun.server().getUser("13980200007").get("userId").getAsString();
        // Two partner users call repoGroup on arena 07, and the hot list is then expected to show
        // 用户0007 first.
        for (String partner : new String[]{"13980209001", "13980209002"}) {
            AppRun.call("group/repoGroup?userId=" + AppRun.server().getUser(partner).get("userId").getAsString() + "&groupId=" + arena07);
        }
        Activity home = manOpensArena("13980200100");

        PullToRefreshListView recommended = list(home, RecommendFragment.class), hot = list(home, HotFragment.class);
        AppRun.runUntil(() -> rows(recommended).size() == 5 && rows(hot).size() == 5);
        // Recommended is expected newest first, from 用户0012 down to 用户0008, for a page of five.
        assertEquals(Arrays.asList("用户0012", "用户0011", "用户0010", "用户0009", "用户0008"), rows(recommended));
        assertEquals("用户0007", rows(hot).get(0));

        // Position 1 is the first data row, because position 0 is the header.
        recommended.getRefreshableView().performItemClick(null, 1, 0);
        Intent hall = AppRun.nextStarted(home);
        assertEquals(ChatHallActivity.class.getName(), hall.getComponent().getClassName());
        String arena12 = "g" + AppRun.server().getUser("13980200012").get("userId").getAsString();
        assertEquals(arena12, ((ChallengeModel) hall.getParcelableExtra("model")).getId());
        // Polls until the server lists one member in arena 12, namely the man who entered.
        AppRun.runUntil(() -> AppRun.call("group/getUsers?groupId=" + arena12).getAsJsonArray("data").size() == 1);
        assertEquals(AppRun.server().getUser("13980200100").get("userId").getAsString(), AppRun.call("group/getUsers?groupId="
                + arena12).getAsJsonArray("data").get(0).getAsJsonObject().get("userId").getAsString());

        // The arena tab is tapped again before btn_my. The man's own page is expected to show the
        // arena he entered, owned by 用户0012.
        AppRun.click(home, R.id.super_challenge);
        AppRun.click(home, R.id.btn_my);
        View mine = page(home, BoyFragment.class).getView();
        AppRun.runUntil(() -> "用户0012".equals(((TextView) mine.findViewById(R.id.name)).getText().toString()));
        assertEquals("用户0012", ((TextView) mine.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.success_layout).getVisibility());
    }

    @Test
    public void aWomanEntersHerOwnArenaButNotAnotherOne() throws Exception {
        women();
        Activity home = openArena(AppRun.signInOnOlderScreens("13980200003"));
        View mine = page(home, GirlFragment.class).getView();
        AppRun.runUntil(() -> "用户0003".equals(((TextView) mine.findViewById(R.id.name)).getText().toString()));

        PullToRefreshListView recommended = list(home, RecommendFragment.class);
        AppRun.runUntil(() -> rows(recommended).size() == 5);
        recommended.getRefreshableView().performItemClick(null, 1, 0);
        shadowOf(getMainLooper()).idle();
        // A woman tapping another owner's arena gets the toast 不能进别人的擂台哦~.
        assertEquals("不能进别人的擂台哦~", ShadowToast.getTextOfLatestToast());

        AppRun.click(home, R.id.btn_my);
        // From her own page, btn_enter starts the chat hall for her own arena.
        mine.findViewById(R.id.btn_enter).performClick();
        Intent hall = AppRun.nextStarted(home);
        String own = "g" + AppRun.server().getUser("13980200003").get("userId").getAsString();
        assertEquals(own, ((ChallengeModel) hall.getParcelableExtra("model")).getId());
    }

    @Test
    public void bothListsPageByFiveUntilTheEndAndAgainAfterARefresh() throws Exception {
        women();
        Activity home = manOpensArena("13980200200");
        // The same paging checks run on both tabs for one signed-in man.
        for (int tab : new int[]{R.id.btn_recommend, R.id.btn_hot}) {
            AppRun.click(home, tab);
            PullToRefreshListView list = list(home, tab == R.id.btn_hot ? HotFragment.class : RecommendFragment.class);
            AppRun.runUntil(() -> rows(list).size() == 5);
            for (int size : new int[]{10, 12, 12}) { // twelve arenas: the third pull finds no more
                pull(list, false);
                assertEquals(size, rows(list).size());
            }
            // Pulling down reloads from the start, giving five rows again, and the next pull up
            // gives ten.
            pull(list, true);
            assertEquals(5, rows(list).size());
            pull(list, false);
            assertEquals(10, rows(list).size());
        }
    }

    /**
     * Taps to enter an arena, then goes to the match tab before the join has answered (the chat service is
     * held busy meanwhile): the join's answer finds the arena's pages gone and opens no chat.
     */
    private static void leavesBeforeTheJoinAnswers(Activity home, Runnable enter, String arena) throws Exception {
        // The member count is read first, so the join's completion can be seen as a rise in
        // affiliations.
        EMGroup group = EMGroupManager.getInstance().getGroup(arena);
        int members = group.getAffiliationsCount();
        // The EMChatManager class lock is held across both the tap and the tab switch. The switch
        // therefore happens before the join can answer, as the doc comment describes.
        synchronized (EMChatManager.class) {
            enter.run();
            shadowOf(getMainLooper()).idle();
            AppRun.click(home, R.id.today_match);
        }
        // Once the member count rises, the sleep and the idle give the join's answer time to reach
        // the main looper. No screen may have been started by then.
        AppRun.runUntil(() -> group.getAffiliationsCount() > members);
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aManWhoLeavesBeforeHisJoinAnswersStaysOnTheHome() throws Exception {
        women();
        for (int tab : new int[]{R.id.btn_recommend, R.id.btn_hot}) {
            // Each tab signs in a different man, because the home is opened afresh for each pass.
            Activity home = manOpensArena(tab == R.id.btn_hot ? "13980200301" : "13980200300");
            AppRun.click(home, tab);
            PullToRefreshListView list = list(home, tab == R.id.btn_hot ? HotFragment.class : RecommendFragment.class);
            AppRun.runUntil(() -> rows(list).size() == 5);
            // Position 2 is the second data row. Its arena id is passed along so the helper can
            // watch that group's member count.
            String arena = ((ChallengeModel) list.getRefreshableView().getItemAtPosition(2)).getId();
            leavesBeforeTheJoinAnswers(home, () -> list.getRefreshableView().performItemClick(null, 2, 0), arena);
        }
    }

    @Test
    public void aWomanWhoLeavesBeforeHerJoinAnswersStaysOnTheHome() throws Exception {
        women();
        Activity home = openArena(AppRun.signInOnOlderScreens("13980200004"));
        AppRun.click(home, R.id.btn_my);
        View mine = page(home, GirlFragment.class).getView();
        AppRun.runUntil(() -> "用户0004".equals(((TextView) mine.findViewById(R.id.name)).getText().toString()));
        // Her own arena id is "g" plus her userId. Entering it goes through btn_enter on her page.
        String own = "g" + AppRun.server().getUser("13980200004").get("userId").getAsString();
        leavesBeforeTheJoinAnswers(home, () -> mine.findViewById(R.id.btn_enter).performClick(), own);
    }
}
