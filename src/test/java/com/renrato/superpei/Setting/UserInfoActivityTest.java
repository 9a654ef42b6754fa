/*
 * Robolectric tests of the profile screen reached from the older home: editing and saving fields,
 * changing the avatar and the album, a token the server rejects, and a screen opened while the
 * server is unreachable. home() pairs the user, sets a location and signs in; profile() then opens
 * the profile and waits for its loaded layout. forResult, pickItem, picked and mediaStore stand in
 * for sub-screens, list dialogs, gallery results and the media store. changeAvatar chains them
 * into one avatar upload. Outcomes are checked on the stub server's user record, through toasts,
 * and by opening a fresh profile screen.
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.Model.ImageModel;

import me.gujun.android.taggroup.TagGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @After
    public void closeScreens() throws Exception {
        // Runs after every test through AppRun.closeOpened.
        AppRun.closeOpened();
    }

    /**
     * A callback run on the started screen that may throw, so lambdas passed to forResult can call
     * helpers declared with throws Exception.
     */
    private interface Step {
        void run(Activity started) throws Exception;
    }

    /** Starts the screen that a tap opens for a result, runs it with the given step, and hands its result back. */
    private static void forResult(Activity from, int view, Step step) throws Exception {
        // The order matters. First comes the tap, then idling so the start is recorded, then
        // taking that intent and opening it and running the step. Last, the started screen's
        // result code and intent are handed back to from with the same intent, so Robolectric can
        // match it to the original request.
        from.findViewById(view).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = AppRun.nextStarted(from);
        Activity started = AppRun.open(intent);
        step.run(started);
        shadowOf(from).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        // Idles again so the work that onActivityResult posted runs before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** Types in the search bar (again once the list has loaded) and picks the first entry found. */
    private static void search(Activity search, String text) throws Exception {
        // The text is set again on every poll, because text typed before the list's data arrives
        // yields no entries. The poll ends once at least one entry exists, and position 0 is then
        // clicked.
        ListView found = (ListView) search.findViewById(R.id.search_list);
        AppRun.runUntil(() -> {
            ((EditText) search.findViewById(R.id.bar_edit)).setText(text);
            return found.getAdapter().getCount() > 0;
        });
        found.performItemClick(null, 0, 0);
    }

    /** Taps an item of the list dialog on screen (a support AlertDialog). */
    private static void pickItem(int item) {
        // The latest dialog is cast to the support AlertDialog, because these list dialogs are of
        // that type. The item index is also passed as the row id.
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, item, item);
        shadowOf(getMainLooper()).idle();
    }

    /** A photo file on the device, as the gallery picker hands it back. */
    private static Intent picked(String name) throws Exception {
        // Writes a 120x80 solid red bitmap as a JPEG at quality 90 into the app's cache dir.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // The result intent carries the absolute file path in a string list under "data", which is
        // the form the screen reads for gallery picks.
        return new Intent().putStringArrayListExtra("data", paths);
    }

    /** Signs in on the older screens and waits for the home. */
    private static Activity home(String phone) throws Exception {
        // The partner phone is the first ten digits plus "9": 13960000600 gives 13960000609. A
        // position is also set before signing in.
        AppRun.pairedToday(phone, phone.substring(0, 10) + "9");
        AppRun.locate(31.2, 121.5);
        Activity home = AppRun.signInOnOlderScreens(phone);
        // btn_time appearing is the signal that the home has finished loading.
        AppRun.runUntil(() -> home.findViewById(R.id.btn_time) != null);
        return home;
    }

    /** Signs in on the older screens and opens the profile from the home's menu. */
    private static Activity profile(String phone) throws Exception {
        Activity info = AppRun.openFromMenu(home(phone), R.id.more_menu, R.id.user_panel);
        // success_layout being shown marks the profile's data as loaded. Tests then read and edit
        // its fields.
        AppRun.runUntil(() -> info.findViewById(R.id.success_layout).isShown());
        return info;
    }

    /** A media store that takes the camera's output file (the platform scans it as the camera starts); keeps its path. */
    private static String[] mediaStore() {
        // A one-element array serves as a holder that the anonymous provider can write to and the
        // caller can read afterwards.
        String[] scanned = new String[1];
        ContentProvider media = new ContentProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                // Records the arg of call(), which is the camera's output file path. It answers
                // with a fixed content URI under EXTRA_STREAM. The other overrides return null or
                // 0.
                scanned[0] = arg;
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
                return out;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        // The provider is attached with the MediaStore authority and registered with the shadow
        // content resolver, so resolver calls for that authority reach it.
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        return scanned;
    }

    /** Picks a new avatar in the gallery and confirms its crop, which starts the upload. */
    private static void changeAvatar(Activity info, String photo) throws Exception {
        // btn_change opens a list dialog, where item 1 is the gallery and item 0 the camera. The
        // picked photo is then delivered to the gallery request. The crop screen that follows is
        // opened, and its loading dialog is waited out before ok starts the upload. Callers wait
        // for the toast themselves.
        info.findViewById(R.id.btn_change).performClick();
        shadowOf(getMainLooper()).idle();
        pickItem(1);
        shadowOf(info).receiveResult(AppRun.nextStarted(info), Activity.RESULT_OK, picked(photo));
        Activity crop = AppRun.open(AppRun.nextStarted(info));
        AppRun.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        crop.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void editTheProfileAndSave() throws Exception {
        // Signs in with a phone number used only by this test, so the server's user record is
        // checked against these edits alone.
        Activity info = profile("13960000600");

        ((EditText) info.findViewById(R.id.nickname)).setText("新名字");
        ((EditText) info.findViewById(R.id.height)).setText("172");
        // School and major come back from search screens through forResult. The first entry for
        // each search term is expected to be the full name asserted next.
        forResult(info, R.id.school_linear, search -> search(search, "清华"));
        forResult(info, R.id.prefessional_linear, search -> search(search, "软件"));
        assertEquals("清华大学", ((TextView) info.findViewById(R.id.et_school)).getText().toString());
        assertEquals("软件工程", ((TextView) info.findViewById(R.id.zhuanye)).getText().toString());
        // The residence dialog is accepted with its positive button without picking anything, and
        // is expected to leave 北京.
        info.findViewById(R.id.juzhudi_linear).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("北京", ((TextView) info.findViewById(R.id.live)).getText().toString());
        info.findViewById(R.id.car_linear).performClick();
        shadowOf(getMainLooper()).idle();
        // Item 1 of the car list is expected to store 已购车 on the server.
        pickItem(1);
        info.findViewById(R.id.add_xingqu).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog tag = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) tag.findViewById(R.id.body)).setText("爬山");
        tag.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        info.findViewById(R.id.btn_finish).performClick();
        // The toast 更新成功 marks the save as done before the server's record is read. Height is
        // stored as the number 172.
        AppRun.runUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = AppRun.server().getUser("13960000600");
        assertEquals("新名字", user.get("nickname").getAsString());
        assertEquals(172, user.get("height").getAsInt());
        assertEquals("清华大学", user.get("school").getAsString());
        assertEquals("软件工程", user.get("major").getAsString());
        assertEquals("北京", user.get("address").getAsString());
        assertEquals("已购车", user.get("car").getAsString());
        assertEquals("爬山", user.getAsJsonArray("hobbies").get(0).getAsJsonObject().get("hobby").getAsString());

        shadowOf(getMainLooper()).idle();
        info.findViewById(R.id.btn_back).performClick();
        shadowOf(getMainLooper()).idle();
        // A fresh UserInfoActivity reloads the profile, which checks that the saved values come
        // back from the server and not only from the old screen. The tag group must hold exactly
        // one tag.
        Activity again = AppRun.open(new Intent(info, UserInfoActivity.class));
        AppRun.runUntil(() -> again.findViewById(R.id.success_layout).isShown());
        assertEquals("新名字", ((TextView) again.findViewById(R.id.nickname)).getText().toString());
        assertEquals("清华大学", ((TextView) again.findViewById(R.id.et_school)).getText().toString());
        assertEquals("[爬山]", Arrays.toString(((TagGroup) again.findViewById(R.id.xingqu_tags)).getTags()));
    }

    @Test
    public void changeTheAvatarAndTheAlbum() throws Exception {
        StubServer server = AppRun.server();
        // External storage is reported as mounted before the avatar flow runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity info = profile("13960000610");

        changeAvatar(info, "avatar.jpg");
        AppRun.runUntil(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        String icon = server.getUser("13960000610").get("userIcon").getAsString();
        // The uploaded file's name is the userIcon value after its last '/'. The server must hold
        // a file under that name.
        assertNotNull(server.getFile(icon.substring(icon.lastIndexOf('/') + 1)));

        GridView album = (GridView) info.findViewById(R.id.userinfo_grid);
        // The album's last cell, at before - 1, is tapped to add a photo. After the upload, the
        // count grows by one, and the new image sits at before - 1, matching the server's first
        // imageviewList imgUrl.
        int before = album.getAdapter().getCount();
        shadowOf(getMainLooper()).idle();
        album.performItemClick(null, before - 1, before - 1);
        shadowOf(getMainLooper()).idle();
        pickItem(1);
        shadowOf(info).receiveResult(AppRun.nextStarted(info), Activity.RESULT_OK, picked("album.jpg"));
        AppRun.runUntil(() -> album.getAdapter().getCount() == before + 1);
        assertEquals(before + 1, album.getAdapter().getCount());
        assertEquals(server.getUser("13960000610").getAsJsonArray("imageviewList").get(0).getAsJsonObject().get("imgUrl").getAsString(),
                ((ImageModel) album.getAdapter().getItem(before - 1)).getPath().toString());

        shadowOf(getMainLooper()).idle();
        // The same position now holds the photo, so tapping it opens a preview instead of the
        // chooser. That screen's btn_finish result, handed back via receiveResult, deletes the
        // photo.
        album.performItemClick(null, before - 1, before - 1);
        shadowOf(getMainLooper()).idle();
        Intent preview = AppRun.nextStarted(info);
        Activity photo = AppRun.open(preview);
        photo.findViewById(R.id.btn_finish).performClick();
        shadowOf(info).receiveResult(preview, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        AppRun.runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, album.getAdapter().getCount());
        // After the delete, the count returns to its earlier value and the server's album list is
        // empty.
        assertEquals(0, server.getUser("13960000610").getAsJsonArray("imageviewList").size());
    }

    @Test
    public void sessionThatTheServerNoLongerTakes() throws Exception {
        StubServer server = AppRun.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity info = profile("13960000620");
        // String.valueOf makes the before/after comparison work even when userIcon is absent, in
        // which case both sides read "null".
        String icon = String.valueOf(server.getUser("13960000620").get("userIcon"));
        // Only the locally stored token is changed. The server's record is left as it was.
        DataStoreUtils.setData(info, "user_token", "expired"); // a session the server no longer takes

        changeAvatar(info, "avatar.jpg");
        AppRun.waitForToast("头像上传失败");
        // The failed upload must leave the server's icon unchanged.
        assertEquals(icon, String.valueOf(server.getUser("13960000620").get("userIcon")));

        Activity again = AppRun.open(new Intent(info, UserInfoActivity.class));
        // With the rejected token, a newly opened profile ends on error_layout, and no dialog is
        // left showing.
        AppRun.runUntil(() -> again.findViewById(R.id.error_layout).isShown());
        assertTrue(again.findViewById(R.id.error_layout).isShown());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cameraFolderAndAnAvatarUploadThatFails() throws Exception {
        StubServer server = AppRun.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = home("13960000630");
        String address = System.getProperty("superpei.server");
        // The property is pointed at port 1 on loopback only while the screen opens. finally
        // restores the real address even if opening throws.
        System.setProperty("superpei.server", "http://127.0.0.1:1/"); // no network as the screen opens: its upload host
        final Activity info;
        try {
            info = AppRun.openFromMenu(home, R.id.more_menu, R.id.user_panel);
        } finally {
            System.setProperty("superpei.server", address);
        }
        // The open fails into error_layout. Tapping it retries, now with the real address
        // restored.
        AppRun.runUntil(() -> info.findViewById(R.id.error_layout).isShown());
        AppRun.click(info, R.id.error_layout);
        AppRun.runUntil(() -> info.findViewById(R.id.success_layout).isShown());

        info.findViewById(R.id.btn_change).performClick();
        shadowOf(getMainLooper()).idle();
        // The provider must be registered before the camera item is picked, so the file scan that
        // the camera start triggers reaches it.
        String[] cameraFile = mediaStore();
        pickItem(0);
        // Takes the camera intent off the started list, so the gallery request in changeAvatar is
        // the next one read.
        AppRun.nextStarted(info); // the camera
        // The path the scan received must have an existing parent directory.
        assertTrue(new File(cameraFile[0]).getParentFile().isDirectory());

        String icon = String.valueOf(server.getUser("13960000630").get("userIcon"));
        // The upload is expected to fail with 头像上传失败 and leave the server's icon untouched.
        changeAvatar(info, "avatar.jpg");
        AppRun.waitForToast("头像上传失败");
        assertEquals(icon, String.valueOf(server.getUser("13960000630").get("userIcon")));
    }
}
