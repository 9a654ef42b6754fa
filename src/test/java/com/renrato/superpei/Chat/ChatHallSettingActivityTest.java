/*
 * Drives the group settings screen of a chat hall end to end under Robolectric. One phone number
 * creates an arena, a second opens its hall, and the settings screen is reached from the hall's
 * setting button. The single test then walks the screen's features in order: member list, QR
 * dialog, chat background from a picked photo, a report, clearing messages and leaving the group.
 * Each step is checked against stored preferences, the local chat store or the server. The @After
 * hook closes the screens the test opened, so each test starts with none open.
 */
package com.renrato.superpei.Chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.SuperChallenge.Model.ChallengeModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatHallSettingActivityTest {

    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    /**
     * Clicks the given DialogInterface button of the newest alert dialog. The main looper is
     * drained before the click so the dialog's buttons exist, and again after it so the click's
     * handler has run before the caller checks results.
     */
    private static void answerDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(getMainLooper()).idle();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void groupSettingsShowMembersSetBackgroundReportClearAndLeave() throws Exception {
        ChallengeModel model = ChatHallActivityTest.arena("13980300008");
        Activity hall = ChatHallActivityTest.openHall("13980300007", model);
        String me = DataStoreUtils.getData(hall, "user_id");
        AppRun.call("group/repoGroup?userId=" + me + "&groupId=" + model.getId()); // reported in, as the arena row does
        // A message from the owner's device gives the group some traffic before the settings
        // screen opens.
        ChatHallActivityTest.sendToGroup(AppRun.chatDevice("13980300008"), model.getId(), "欢迎");
        AppRun.click(hall, R.id.chat_setting);
        Activity settings = AppRun.open(AppRun.nextStarted(hall));

        // The member list fills asynchronously, so the test first waits for the hall user's name
        // to be visible and only then asserts on it.
        AppRun.runUntil(() -> AppRun.visibleTexts(settings.getWindow().getDecorView()).contains("用户0007"));
        assertTrue(AppRun.visibleTexts(settings.getWindow().getDecorView()).contains("用户0007"));

        AppRun.click(settings, R.id.erweima);
        // The QR button shows a dialog holding the erweima view. Dismissing it keeps the later
        // getLatestAlertDialog call pointing at the report dialog.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.erweima));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        AppRun.addPhoto();
        AppRun.click(settings, R.id.set_back);
        Activity picker = AppRun.pickNewestPhoto(settings);
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        AppRun.answer(settings, started, picker);
        assertTrue(DataStoreUtils.getData(settings, "chat_back").matches("file://.*\\.jpg"));

        AppRun.click(settings, R.id.btn_report);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.body)).setText("广告");
        // The report dialog and the clear dialog both confirm on the negative button, so that is
        // the button clicked.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        AppRun.waitForToast("举报成功");
        // The newest report on the server is this test's. The group report is expected to carry
        // type "2" and the typed text as its content.
        JsonObject report = AppRun.server().getReports().get(AppRun.server().getReports().size() - 1).getAsJsonObject();
        assertEquals("2", report.get("type").getAsString());
        assertEquals("广告", report.get("content").getAsString());

        AppRun.click(settings, R.id.clear_msg);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        AppRun.waitForToast("清除成功");
        // After clearing, the local conversation for the group id holds no messages.
        assertEquals(0, EMChatManager.getInstance().getConversation(model.getId()).getAllMsgCount());

        AppRun.click(settings, R.id.btn_exit);
        // Leaving returns to the main menu. The chat SDK's group keeps one affiliation, the owner,
        // and the server's user list for the group comes back empty.
        assertEquals(MainMenuActivity.class.getName(), AppRun.nextStarted(settings).getComponent().getClassName());
        assertEquals(1, EMGroupManager.getInstance().getGroup(model.getId()).getAffiliationsCount()); // the owner
        assertEquals(0, AppRun.call("group/getUsers?groupId=" + model.getId()).getAsJsonArray("data").size());
    }
}
