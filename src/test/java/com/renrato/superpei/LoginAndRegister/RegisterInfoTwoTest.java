package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterInfoTwoTest {

    @Test
    public void registerWithProfileAvatarAndAlbumOpensHome() throws Exception {
        StubServer server = AppRun.server();
        String phone = "13950000301";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_layout);
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.psd_number)).setText("secret1");
        click(login, R.id.btn_verify);
        waitForToast("获取成功");
        ((EditText) login.findViewById(R.id.verify_number)).setText(server.getCode(phone));
        click(login, R.id.btn_register);
        Activity one = AppRun.open(AppRun.nextStarted(login));

        ((EditText) one.findViewById(R.id.input_pickname)).setText("阿伟0301");
        click(one, R.id.input_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) one.findViewById(R.id.input_height)).setText("175");
        click(one, R.id.input_sex);
        pick(0);
        click(one, R.id.input_sextend);
        pick(0);
        click(one, R.id.input_education);
        pick(2);

        click(one, R.id.radio_student);
        for (int field : new int[]{R.id.input_school, R.id.input_major}) {
            click(one, field);
            ShadowActivity.IntentForResult started = startedForResult(one);
            Activity search = AppRun.open(started.intent);
            AppRun.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            ((EditText) search.findViewById(R.id.bar_edit)).setText(field == R.id.input_school ? "复旦" : "软件");
            tapRow((ListView) search.findViewById(R.id.search_list), 0);
            answer(one, started, search);
        }
        assertEquals("复旦大学", ((TextView) one.findViewById(R.id.input_school)).getText().toString());
        assertEquals("软件工程", ((TextView) one.findViewById(R.id.input_major)).getText().toString());

        click(one, R.id.radio_work);
        ((EditText) one.findViewById(R.id.input_company)).setText("腾讯");
        click(one, R.id.input_industry);
        ShadowActivity.IntentForResult started = startedForResult(one);
        Activity industries = AppRun.open(started.intent);
        ListView left = (ListView) industries.findViewById(R.id.left_list);
        AppRun.runUntil(() -> left.getAdapter().getCount() > 0);
        tapRow(left, 0);
        tapRow((ListView) industries.findViewById(R.id.right_list), 1);
        answer(one, started, industries);
        assertEquals("信息技术-互联网服务", ((TextView) one.findViewById(R.id.input_industry)).getText().toString());
        click(one, R.id.input_office);
        pick(1);
        click(one, R.id.input_money);
        started = startedForResult(one);
        Activity money = AppRun.open(started.intent);
        tapRow((ListView) money.findViewById(R.id.data_list), 3);
        answer(one, started, money);
        click(one, R.id.btn_next);
        Activity two = AppRun.open(AppRun.nextStarted(one));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) two.getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        photoInGallery(two, "one", Color.RED);
        photoInGallery(two, "two", Color.BLUE);
        click(two, R.id.btn_add_avator);
        pick(1);
        pickPhotos(two, 1);
        Activity crop = AppRun.open(AppRun.nextStarted(two));
        AppRun.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(crop, R.id.btn_ok);
        waitForToast("头像上传成功，上传形象照吧");
        JsonObject user = server.getUser(phone);
        assertEquals("阿伟0301", user.get("nickname").getAsString());
        assertEquals("腾讯", user.get("company").getAsString());
        assertEquals("2", user.get("industry").getAsString());
        assertEquals("3", user.get("monthIncome").getAsString());
        assertEquals(1, user.get("position").getAsInt());
        assertEquals("1990-3-7", user.get("birthday").getAsString());
        String icon = user.get("userIcon").getAsString();
        assertNotNull(server.getFile(icon.substring(icon.lastIndexOf('/') + 1)));

        GridView album = (GridView) two.findViewById(R.id.grid_view);
        tapRow(album, 0);
        pick(1);
        pickPhotos(two, 2);
        AppRun.runUntil(() -> album.getAdapter().getCount() == 3 && server.getUser(phone).getAsJsonArray("imageviewList").size() == 2);
        assertEquals(3, album.getAdapter().getCount());
        assertEquals(2, server.getUser(phone).getAsJsonArray("imageviewList").size());
        tapRow(album, 1);
        started = startedForResult(two);
        Activity preview = AppRun.open(started.intent);
        click(preview, R.id.btn_finish);
        answer(two, started, preview);
        waitForToast("删除成功");
        assertEquals(2, album.getAdapter().getCount());
        assertEquals(1, server.getUser(phone).getAsJsonArray("imageviewList").size());

        click(two, R.id.btn_next);
        assertTrue(AppRun.open(AppRun.nextStarted(two)) instanceof MainMenuActivity);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a row of a list (a list dialog's, a picker's). */
    private static void tapRow(AdapterView<?> list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        shadowOf(getMainLooper()).idle();
    }

    private static void pick(int item) {
        tapRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), item);
    }

    private static void waitForToast(String text) throws Exception {
        AppRun.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity caller) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        AppRun.runUntil(() -> (next[0] = shadowOf(caller).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void answer(Activity caller, ShadowActivity.IntentForResult started, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    private static View withText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the first n photos on PickOrTakeImageActivity, started for a result, and hands them back. */
    private static void pickPhotos(Activity caller, int n) throws Exception {
        ShadowActivity.IntentForResult started = startedForResult(caller);
        Activity picker = AppRun.open(started.intent);
        View root = picker.getWindow().getDecorView();
        for (int i = 0; i < n; i++) {
            tapRow(findGrid(root), i);
        }
        withText(root, "完成").performClick();
        answer(caller, started, picker);
    }

    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = findGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A real JPEG in the device's MediaStore, as the camera leaves it. */
    private static void photoInGallery(Activity screen, String name, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name + ".jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        assertNotNull(screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
    }
}
