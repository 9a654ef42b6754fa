/*
 * Robolectric test of the partner profile (LookUserInfoActivity), opened by tapping the avatar on
 * the home. The setup gives both users the same school and gives the partner a height, then pairs
 * them with a type 0 saveDating. The test checks the affinity values shown, sends an urge that the
 * stub server records on the partner, and files a report through the profile's menu popup and
 * dialog. The server's state is then checked with getUserInfo and getReports.
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LookUserInfoActivityTest {

    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    @Test
    public void partnerProfileShowsAffinityTakesAnUrgeAndAReport() throws Exception {
        StubServer server = AppRun.server();
        String partner = server.addUser("13960000401", "secret", "小红").get("token").getAsString();
        String partnerId = server.getUser("13960000401").get("userId").getAsString();
        // URLEncoder encodes the school name as UTF-8 so it can travel in the query string.
        AppRun.call("modifyUser?token=" + partner + "&school=" + URLEncoder.encode("清华大学", "UTF-8") + "&height=165");
        String me = server.addUser("13960000400", "secret", "用户0400").get("token").getAsString();
        AppRun.call("modifyUser?token=" + me + "&school=" + URLEncoder.encode("清华大学", "UTF-8"));
        AppRun.call("saveDating?token=" + me + "&userIdB=" + partnerId + "&type=0");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens("13960000400");
        // small_avator appears only once the home has loaded the partner.
        AppRun.runUntil(() -> home.findViewById(R.id.small_avator) != null);

        home.findViewById(R.id.small_avator).performClick();
        shadowOf(getMainLooper()).idle();
        // open launches the intent that the avatar tap started.
        Activity look = AppRun.open(AppRun.nextStarted(home));
        AppRun.runUntil(() -> "小红".equals(((TextView) look.findViewById(R.id.user_name)).getText().toString()));
        // The affinity number and the common-point text are the values expected for two users who
        // share a school.
        assertEquals("68", ((TextView) look.findViewById(R.id.tv_yuanfenzhi)).getText().toString());
        assertEquals("你们的共同点：同校", ((TextView) look.findViewById(R.id.tv_yuanfen_string)).getText().toString());
        assertEquals("165cm", ((TextView) look.findViewById(R.id.height)).getText().toString());

        look.findViewById(R.id.btn_xiangxi_cuigeng).performClick();
        AppRun.runUntil(() -> "催改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject urged = AppRun.call("getUserInfo?token=" + partner).getAsJsonObject("data");
        // The urge lands in the partner's userOfUrgeList under my user name.
        assertEquals("用户0400", urged.getAsJsonArray("userOfUrgeList").get(0).getAsJsonObject().get("userName").getAsString());

        shadowOf(getMainLooper()).idle();
        look.findViewById(R.id.btn_menu).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view is the ListView itself, and its item 0 opens the report dialog.
        ListView items = (ListView) menu.getContentView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        shadowOf(getMainLooper()).idle();
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.body)).setText("骗子");
        // The report is sent through the dialog's negative button.
        report.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.runUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the newest entry, the one this report added, from the end of the server's report
        // list.
        JsonObject last = server.getReports().get(server.getReports().size() - 1).getAsJsonObject();
        assertEquals("1", last.get("type").getAsString());
        assertEquals(partnerId, last.get("userId").getAsString());
        assertEquals("骗子", last.get("content").getAsString());
    }
}
