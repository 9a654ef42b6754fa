/*
 * Tests the verification page reached from the main screen's auth button. It has three kinds,
 * identity, company and education, whose reviewer states are seeded on the stub server with
 * setAuth before the page opens. The tests switch kinds by clicking each kind's layout, then read
 * the shared status_one_text label and ok_button, which follow the selected kind's state. From the
 * assertions: 1 shows 验证成功 with the button hidden, 2 shows 验证失败 with 重新提交, 0 shows 提交成功 with 已提交,
 * and -1 offers 提交.
 */
package com.renrato.superpei.features.person;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAuthFragmentTest {

    @After
    public void close() throws Exception {
        AppRun.closeOpened();
    }

    /** Signs in, sets the reviewer's decisions (-1 none, 0 pending, 1 passed, 2 refused) and opens 认证 from the main screen. */
    private static Activity openAuthPage(String phone, int identity, int career, int academic) throws Exception {
        Activity main = AppRun.signInOnNewerScreens(phone, ChangeUserInfoTest.PROFILE);
        // Seeding comes after sign-in and before the click, so the page loads these states when it
        // opens.
        AppRun.server().setAuth(phone, identity, career, academic);
        main.findViewById(R.id.auth).performClick();
        shadowOf(getMainLooper()).idle();
        // The auth click starts the page, and nextStarted(main) gives that intent.
        return AppRun.open(AppRun.nextStarted(main));
    }

    private static String shown(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindShowsItsStateFromTheServer() throws Exception {
        // Career is 2 (refused), and the page first shows 工作验证失败, so the company kind is the one
        // selected on opening.
        Activity page = openAuthPage("13940000011", 1, 2, 0);
        AppRun.runUntil(() -> shown(page, R.id.status_one_text).equals("工作验证失败"));
        assertEquals("工作验证失败", shown(page, R.id.status_one_text));
        assertEquals("重新提交", shown(page, R.id.ok_button));
        AppRun.click(page, R.id.identity_layout);
        assertEquals("身份验证成功", shown(page, R.id.status_one_text));
        AppRun.click(page, R.id.education_layout);
        assertEquals("提交成功", shown(page, R.id.status_one_text));
        assertEquals("已提交", shown(page, R.id.ok_button));
    }

    @Test
    public void identityNotYetSubmittedOffersSubmitAfterAnApprovedKind() throws Exception {
        Activity page = openAuthPage("13940000014", -1, 1, -1);
        AppRun.runUntil(() -> shown(page, R.id.status_one_text).equals("工作验证成功"));
        // A passed kind hides the button entirely instead of offering a submit.
        assertEquals(View.GONE, page.findViewById(R.id.ok_button).getVisibility());
        AppRun.click(page, R.id.identity_layout);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ok_button).getVisibility());
        assertEquals("提交", shown(page, R.id.ok_button));
    }

    @Test
    public void pagesWhoseViewsAreRebuiltShowTheirStateAgain() throws Exception {
        Activity page = openAuthPage("13940000015", 0, 2, -1);
        AppRun.runUntil(() -> shown(page, R.id.status_one_text).equals("工作验证失败"));
        FragmentManager manager = ((FragmentActivity) page).getSupportFragmentManager();
        // After the fragments' views are recreated, the wait below requires the status to be shown
        // again, not left blank.
        AppRun.rebuildFragmentViews(manager);
        AppRun.runUntil(() -> shown(page, R.id.status_one_text).equals("工作验证失败"));
        AppRun.click(page, R.id.identity_layout);
        // Identity was seeded 0 (pending), so switching to it must show 提交成功 on the rebuilt views.
        assertEquals("提交成功", shown(page, R.id.status_one_text));
    }

    @Test
    public void submissionWithoutPhotoIsRefused() throws Exception {
        Activity page = openAuthPage("13940000012", -1, -1, -1);
        AppRun.runUntil(() -> shown(page, R.id.ok_button).equals("提交"));
        AppRun.click(page, R.id.ok_button);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        // careerAuth is checked because the company kind is selected when nothing has been
        // clicked. A refused submit must leave it at -1.
        assertEquals(-1, AppRun.server().getUser("13940000012").get("careerAuth").getAsInt());
    }

    @Test
    public void eachKindSubmittedWithPhotosLandsUnderItsOwnState() throws Exception {
        Activity page = openAuthPage("13940000013", -1, -1, -1);
        AppRun.addPhoto();
        // In each row, the first id selects the kind and the rest are the photo slots to fill.
        // Identity needs one photo, and the other two kinds need two each.
        int[][] kinds = {{R.id.identity_layout, R.id.auth_card_left}, {R.id.company_layout, R.id.auth_card_left, R.id.auth_card_right},
                {R.id.education_layout, R.id.auth_card_left, R.id.auth_card_right}};
        String[] states = {"identityAuth", "careerAuth", "academicAuth"};
        for (int kind = 0; kind < 3; kind++) {
            AppRun.click(page, kinds[kind][0]);
            for (int card = 1; card < kinds[kind].length; card++) {
                AppRun.click(page, kinds[kind][card]);
                AppRun.pickNewestPhoto(page);
                shadowOf(getMainLooper()).idle();
            }
            AppRun.click(page, R.id.ok_button);
            AppRun.runUntil(() -> shown(page, R.id.ok_button).equals("已提交"));
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            JsonArray reports = AppRun.server().getReports();
            // The newest report's content holds one entry per filled slot, and its first entry
            // must name a file stored on the server.
            JsonArray photos = reports.get(reports.size() - 1).getAsJsonObject().getAsJsonArray("content");
            assertEquals(kinds[kind].length - 1, photos.size());
            assertNotNull(AppRun.server().getFile(photos.get(0).getAsString()));
            JsonObject user = AppRun.server().getUser("13940000013");
            for (int other = 0; other < 3; other++) {
                // Kinds submitted so far are pending (0) and later ones are still -1. For example,
                // at kind 1, identityAuth and careerAuth are 0 and academicAuth is -1.
                assertEquals(states[other], other <= kind ? 0 : -1, user.get(states[other]).getAsInt());
            }
        }
    }
}
