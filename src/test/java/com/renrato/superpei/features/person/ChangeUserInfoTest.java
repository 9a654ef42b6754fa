/*
 * Robolectric tests drive the profile-editing page, opened from the main screen's more menu, and
 * check that each edit reaches both the stub server's user record and the local user returned by
 * UserAction.getUser. Every test signs in its own phone number with the PROFILE query string, then
 * works the page's views and dialogs. After each click it runs shadowOf(getMainLooper()).idle() so
 * that posted work, such as a dialog showing or a label updating, runs before the next step. The
 * tests cover text fields with the education picker, keeping a stored education, the avatar
 * pick-and-crop flow, and adding and deleting an album photo.
 */
package com.renrato.superpei.features.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.event.CropPhotoEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeUserInfoTest {
    /** The profile a registration leaves. */
    static final String PROFILE = "userIcon=avatar.jpg&sex=1&sexOrientation=0&height=165&income=3&birthday=1995-06-01";

    @After
    public void close() throws Exception {
        // Runs after every test, so the screens one test opens are handed to AppRun.closeOpened
        // before the next test signs in.
        AppRun.closeOpened();
    }

    @Test
    public void editedFieldsAreSavedOnServerAndLocally() throws Exception {
        // PROFILE carries no education value, so the education shown later comes only from the
        // pick made in this test.
        Activity main = AppRun.signInOnNewerScreens("13940000001", PROFILE);
        Activity page = AppRun.openFromMenu(main, R.id.more, R.id.change_user_info_item);
        ((EditText) page.findViewById(R.id.et_change_user_nickname)).setText("小兰");
        ((EditText) page.findViewById(R.id.et_change_user_cur_company)).setText("示例公司");
        // Clicking the education row opens a list AlertDialog. The idle lets it show before
        // getLatestDialog reads it.
        page.findViewById(R.id.ll_change_user_education).performClick();
        shadowOf(getMainLooper()).idle();
        // Index 2 is expected to show as 本科 and to be stored as education 2, so the list position
        // and the saved code are the same number.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals("本科", ((TextView) page.findViewById(R.id.tv_change_user_education)).getText().toString());

        AppRun.clickText(page, "保存");
        // The page finishing is the sign that saving is done, so the server and local checks below
        // come after this wait.
        AppRun.runUntil(page::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = AppRun.server().getUser("13940000001");
        assertEquals("小兰", saved.get("nickname").getAsString());
        assertEquals("示例公司", saved.get("company").getAsString());
        assertEquals(2, saved.get("education").getAsInt());
        assertEquals("小兰", UserAction.getUser().getNickname());
        assertEquals("示例公司", UserAction.getUser().getCompany());
        assertEquals(2, (int) UserAction.getUser().getEducation());
    }

    @Test
    public void savingWithoutRepickingKeepsTheEducationAndOtherScreensCropsShowNoDialog() throws Exception {
        // Appending &education=3 to PROFILE makes the page open with a stored education, which
        // must show as 硕士.
        Activity page = AppRun.openFromMenu(AppRun.signInOnNewerScreens("13940000004", PROFILE + "&education=3"),
                R.id.more, R.id.change_user_info_item);
        assertEquals("硕士", ((TextView) page.findViewById(R.id.tv_change_user_education)).getText().toString());
        // A crop event tagged "register" belongs to another screen. The loop asserts that no
        // ChangeUserInfoFragment opened its changeDialog in response.
        EventBus.getDefault().post(new CropPhotoEvent("register", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        for (Fragment tab : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (tab instanceof ChangeUserInfoFragment) assertFalse(((ChangeUserInfoFragment) tab).changeDialog.isShowing());
        }

        ((EditText) page.findViewById(R.id.et_change_user_nickname)).setText("小青");
        AppRun.clickText(page, "保存");
        AppRun.runUntil(page::isFinishing);
        assertEquals("小青", AppRun.server().getUser("13940000004").get("nickname").getAsString());
        // Only the nickname was edited and the picker was never opened, yet the server must still
        // hold education 3.
        assertEquals(3, AppRun.server().getUser("13940000004").get("education").getAsInt());
    }

    @Test
    public void pickedAndCroppedAvatarIsUploadedAndBecomesTheUsersIcon() throws Exception {
        Activity page = AppRun.openFromMenu(AppRun.signInOnNewerScreens("13940000002", PROFILE), R.id.more, R.id.change_user_info_item);
        // Adds a photo before the avatar click, so pickNewestPhoto has one to choose.
        AppRun.addPhoto();
        page.findViewById(R.id.tv_change_user_change_avatar).performClick();
        shadowOf(getMainLooper()).idle();
        // Picking the photo starts the crop screen. nextStarted gives its intent, which is then
        // opened.
        Activity crop = AppRun.open(AppRun.nextStarted(AppRun.pickNewestPhoto(page)));
        View cropper = crop.findViewById(R.id.CropImageView);
        // OK is pressed only after the ImageView inside the cropper has a drawable, that is, after
        // the picked image has loaded.
        AppRun.runUntil(() -> ((ImageView) AppRun.find(cropper, v -> v instanceof ImageView)).getDrawable() != null);

        crop.findViewById(R.id.mButtonOk).performClick();
        shadowOf(getMainLooper()).idle();
        // PROFILE's icon ends in /avatar.jpg. Once the local icon no longer does, the upload has
        // replaced it.
        AppRun.runUntil(() -> !UserAction.getUser().getUserIcon().endsWith("/avatar.jpg"));
        String icon = AppRun.server().getUser("13940000002").get("userIcon").getAsString();
        assertEquals(icon, UserAction.getUser().getUserIcon());
        // The stored file is looked up by the part after the last '/'. For example, a URL ending
        // /x.jpg is looked up as x.jpg.
        assertNotNull(AppRun.server().getFile(icon.substring(icon.lastIndexOf('/') + 1)));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void albumPhotoIsAddedThenDeleted() throws Exception {
        Activity page = AppRun.openFromMenu(AppRun.signInOnNewerScreens("13940000003", PROFILE), R.id.more, R.id.change_user_info_item);
        AppRun.addPhoto();
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_img_list);
        // The album starts empty, and the grid then holds one item whose click starts a photo
        // pick. The grid count is the album size plus one: 2 after the add and 1 after the delete.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        shadowOf(getMainLooper()).idle();
        AppRun.pickNewestPhoto(page);
        AppRun.runUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        JsonArray album = AppRun.server().getUser("13940000003").getAsJsonArray("imageviewList");
        assertEquals(1, album.size());
        String url = album.get(0).getAsJsonObject().get("imgUrl").getAsString();
        assertNotNull(AppRun.server().getFile(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals(url, UserAction.getUser().getImageviewList().get(0).getImgUrl());

        // Idles before touching child 0 so the grid has laid out the newly added photo.
        shadowOf(getMainLooper()).idle();
        // Child 0 is the uploaded photo. Clicking it opens a confirmation dialog, and its positive
        // button asks for the delete.
        grid.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        AppRun.runUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Deletion must empty both the server's imageviewList and the local list.
        assertEquals(0, AppRun.server().getUser("13940000003").getAsJsonArray("imageviewList").size());
        assertEquals(0, UserAction.getUser().getImageviewList().size());
    }
}
