/*
 * Checks the chat history screen reached from the group settings' find-messages button. One test
 * fills a group with 45 messages and pages through them at 20 per page. This shows that history
 * reads the whole stored conversation, not only the 20 messages held in memory after sign-in, and
 * that it opens on the newest page. The other test sends an image while the chat connection is
 * down and checks that the history row still shows the image view instead of the text body.
 */
package com.renrato.superpei.Chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.SuperChallenge.Model.ChallengeModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {

    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    /** The page number and the texts of the page's rows, top to bottom. */
    private static String page(Activity history) {
        // Every row is cast to a text message body, so this helper only suits pages of text
        // messages. It also fails on an empty page because rows.get(0) is read. A result such as
        // "3/3 m45..m26 20" means page 3 of 3, first row m45, last row m26, 20 rows.
        ListView list = (ListView) history.findViewById(R.id.history_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextMessageBody) ((EMMessage) list.getAdapter().getItem(i)).getBody()).getMessage());
        }
        return ((TextView) history.findViewById(R.id.tv_page)).getText() + " " + rows.get(0) + ".." + rows.get(rows.size() - 1) + " " + rows.size();
    }

    @Test
    public void historyPagesGoBackThroughTheWholeStoreNewestFirst() throws Exception {
        ChallengeModel model = ChatHallActivityTest.arena("13980300010");
        AppRun.pairedToday("13980300009", "13980301009");
        ChatHallActivityTest.joinSignedOut("13980300009", model.getId());
        EMChatManager owner = AppRun.chatDevice("13980300010");
        // The owner sends m1 to m45. At 20 per page that makes three pages of 20, 20 and 5
        // messages.
        for (int i = 1; i <= 45; i++) ChatHallActivityTest.sendToGroup(owner, model.getId(), "m" + i);
        Activity home = ChatHallActivityTest.signIn("13980300009"); // the latest 20 are read into memory
        // Settings is opened directly with the group id, owner id and group name extras, not
        // through the hall.
        Activity settings = AppRun.open(new Intent(home, ChatHallSettingActivity.class).putExtra("groupId", model.getId())
                .putExtra("userId", model.getUserid()).putExtra("groupName", model.getName()));
        AppRun.click(settings, R.id.find_msg);
        Activity history = AppRun.open(AppRun.nextStarted(settings));

        // The screen opens on the last page number, 3/3, newest first. left_button goes back one
        // page: page 2 is m25..m6 and page 1 holds the remaining five, m5..m1. right_button then
        // returns to page 2.
        assertEquals("3/3 m45..m26 20", page(history));
        AppRun.click(history, R.id.left_button);
        assertEquals("2/3 m25..m6 20", page(history));
        AppRun.click(history, R.id.left_button);
        assertEquals("1/3 m5..m1 5", page(history));
        AppRun.click(history, R.id.right_button);
        assertEquals("2/3 m25..m6 20", page(history));
    }

    @Test
    public void anImageThatWasNotSentShowsFromItsFile() throws Exception {
        ChallengeModel model = ChatHallActivityTest.arena("13980300016");
        Activity hall = ChatHallActivityTest.openHall("13980300015", model);
        EMChatManager.restart(); // the chat connection is gone: the image stays unsent
        AppRun.addPhoto();
        AppRun.click(hall, R.id.btn_more_menu);
        Activity picker = AppRun.pickNewestPhoto(hall);
        // The picked photo is handed back to the hall as an activity result, and the hall sends it
        // as an image. The check below confirms it is stored as the newest message of the group
        // conversation.
        AppRun.answer(hall, shadowOf(hall).getNextStartedActivityForResult(), picker);
        List<EMMessage> stored = EMChatManager.getInstance().getConversationByType(model.getId(), EMConversation.EMConversationType.GroupChat).getAllMessages();
        assertEquals(EMMessage.Type.IMAGE, stored.get(stored.size() - 1).getType());
        Activity settings = AppRun.open(new Intent(hall, ChatHallSettingActivity.class).putExtra("groupId", model.getId())
                .putExtra("userId", model.getUserid()).putExtra("groupName", model.getName()));
        AppRun.click(settings, R.id.find_msg);
        Activity history = AppRun.open(AppRun.nextStarted(settings));
        // The first row of the list is the unsent image: its image view is visible and its text
        // body is gone.
        View row = ((ListView) history.findViewById(R.id.history_list)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_image).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.body).getVisibility());
    }
}
