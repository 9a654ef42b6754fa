package com.renrato.superpei.features.notify;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private static final String LATER = "2030-01-01 12:00:00", EARLIER = "2020-01-01 12:00:00";

    private static void addUsers(String... phones) throws IOException {
        for (String phone : phones) {
            AppRun.server().addUser(phone, PasswordEncoder.encode("secret"), "用户" + phone.substring(9));
        }
    }

    private static RecyclerView list(Activity notify) {
        return ((SuperRecyclerView) notify.findViewById(R.id.list)).getRecyclerView();
    }

    /** Scrolls the list to its last row, as a user's swipe would, and lets the next page arrive. */
    private static void scrollToEnd(Activity notify) throws Exception {
        RecyclerView list = list(notify);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        AppRun.runUntil(() -> !((SuperRecyclerView) notify.findViewById(R.id.list)).isLoadingMore());
    }

    /** The status texts of the rows, top to bottom. */
    private static List<String> statuses(RecyclerView list) {
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getChildAt(i).findViewById(R.id.info)).getText().toString();
        }
        return Arrays.asList(texts);
    }

    @Test
    public void appointmentsTabListsTheInvitationsPageByPageWithTheCountOnTheTab() throws Exception {
        addUsers("13930000021", "13930000022");
        for (int i = 1; i <= 12; i++) {
            AppRun.invite("13930000022", "13930000021", "咖啡馆" + i, LATER);
        }
        Activity notify = AppRun.openNotifications("13930000021");
        RecyclerView list = list(notify);
        AppRun.runUntil(() -> list.getAdapter().getItemCount() >= 10);
        TabLayout tabs = (TabLayout) notify.findViewById(R.id.tabs);
        TextView badge = (TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.badge_view);
        assertEquals("12", badge.getText().toString());
        assertTrue(badge.isShown());
        assertTrue(AppRun.visibleTexts(list).containsAll(Arrays.asList("用户22", "申请与您见面", LATER + " 咖啡馆12")));

        scrollToEnd(notify);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(AppRun.visibleTexts(list).contains(LATER + " 咖啡馆1"));
        tabs.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewPager) notify.findViewById(R.id.view_pager)).getCurrentItem());
        assertFalse(badge.isShown());
    }

    @Test
    public void pagingEndsAfterTheLastFullPage() throws Exception {
        addUsers("13930000023", "13930000024");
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
        String[][] steps = {{"cancel"}, {"refuse"}, {"agree", "comment"}, {"agree"}, {"agree"}, {}};
        for (int i = 0; i < steps.length; i++) {
            String id = AppRun.invite("13930000026", "13930000025", "餐厅" + i, i == 2 || i == 3 ? EARLIER : LATER);
            for (String action : steps[i]) {
                AppRun.call("updateInvite?token=" + me + "&meetId=" + id + "&action=" + action + "&text=ok");
            }
        }
        AppRun.invite("13930000025", "13930000026", "餐厅6", LATER);

        RecyclerView list = list(AppRun.openNotifications("13930000025"));
        AppRun.runUntil(() -> list.getChildCount() == 7);
        assertEquals(Arrays.asList("申请同另一半见面", "申请与您见面", "已同意约见", "已完成本次约见", "已完成并给出评价",
                "已拒绝约见", "已取消该次约见"), statuses(list));
    }
}
