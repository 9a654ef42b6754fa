/*
 * Robolectric tests of registration on the older screens: verifying a phone, filling the profile,
 * giving an avatar and building the photo album. Tests and helpers share one StubServer from
 * AppRun, and read codes, users and stored files from it to check what the app sent. Some tests
 * point the "superpei.server" system property at a small loopback HttpServer for a failing list or
 * upload host, and put the old value back in a finally block. The helpers follow the screens in
 * order, from verifyPhone to basics, avatar, addPhotos and finish. LoginActivityTest reuses
 * verifyPhone and finish for its platform sign-ins.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.LoginAndRegister.Model.RegisterInfo;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static com.renrato.superpei.AppRun.answer;
import static com.renrato.superpei.AppRun.click;
import static com.renrato.superpei.AppRun.startedForResult;
import static com.renrato.superpei.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration on the older screens: LoginActivity's register tab, RegisterInfoOne, RegisterInfoTwo. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void freshEventBuses() throws ReflectiveOperationException {
        AppRun.freshEventBuses();
    }

    @Test
    public void registerWithProfileAvatarAndAlbumOpensHome() throws Exception {
        StubServer server = AppRun.server();
        String phone = "13950000301";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the login screen to its register tab before the phone fields are filled.
        click(login, R.id.register_layout);
        Activity one = verifyPhone(login, phone);
        basics(one, "阿伟0301");

        click(one, R.id.radio_student);
        // School and major each open a search screen for a result. Each loop waits for the loading
        // dialog to close, types a query, taps the first row and hands the result back.
        for (int field : new int[]{R.id.input_school, R.id.input_major}) {
            click(one, field);
            ShadowActivity.IntentForResult started = startedForResult(one);
            Activity search = AppRun.open(started.intent);
            // The search list is fetched from the server, and typing before the loading dialog
            // closes would filter an empty list.
            AppRun.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            ((EditText) search.findViewById(R.id.bar_edit)).setText(field == R.id.input_school ? "复旦" : "软件");
            tapRow((ListView) search.findViewById(R.id.search_list), 0);
            answer(one, started, search);
        }
        assertEquals("复旦大学", ((TextView) one.findViewById(R.id.input_school)).getText().toString());
        assertEquals("软件工程", ((TextView) one.findViewById(R.id.input_major)).getText().toString());

        // The work radio is chosen after school and major were filled. The server asserts below
        // only check the work fields and the shared basics.
        click(one, R.id.radio_work);
        ((EditText) one.findViewById(R.id.input_company)).setText("腾讯");
        click(one, R.id.input_industry);
        ShadowActivity.IntentForResult started = startedForResult(one);
        Activity industries = AppRun.open(started.intent);
        ListView left = (ListView) industries.findViewById(R.id.left_list);
        // The left list is filled from the network, so rows can only be tapped once it has any.
        AppRun.runUntil(() -> left.getAdapter().getCount() > 0);
        tapRow(left, 0);
        // The right list shows the entries under the chosen left row. Left row 0 with right row 1
        // is shown as the combined text asserted next, and the server stores industry "2" for it.
        tapRow((ListView) industries.findViewById(R.id.right_list), 1);
        answer(one, started, industries);
        assertEquals("信息技术-互联网服务", ((TextView) one.findViewById(R.id.input_industry)).getText().toString());
        click(one, R.id.input_office);
        // Item 1 of the office dialog is what the server later reports as position 1.
        pick(1);
        click(one, R.id.input_money);
        started = startedForResult(one);
        Activity money = AppRun.open(started.intent);
        // Row 3 of the income list is stored as monthIncome "3".
        tapRow((ListView) money.findViewById(R.id.data_list), 3);
        answer(one, started, money);

        Activity two = avatar(one);
        JsonObject user = server.getUser(phone);
        assertEquals("阿伟0301", user.get("nickname").getAsString());
        // DatePickerDialog months count from zero, so updateDate(1990, 2, 7) in basics is March 7,
        // stored as "1990-3-7".
        assertEquals("1990-3-7", user.get("birthday").getAsString());
        assertEquals("腾讯", user.get("company").getAsString());
        assertEquals("2", user.get("industry").getAsString());
        assertEquals(1, user.get("position").getAsInt());
        assertEquals("3", user.get("monthIncome").getAsString());
        // 31.23 is the latitude that locatedWithAvatar gave the device before the avatar was sent.
        assertEquals(31.23, user.get("latitude").getAsDouble(), 0.001);
        String icon = user.get("userIcon").getAsString();
        // The avatar's URL ends in the file name the stub server stored it under.
        assertNotNull(server.getFile(icon.substring(icon.lastIndexOf('/') + 1)));

        GridView album = addPhotos(two, 2);
        assertEquals(2, server.getUser(phone).getAsJsonArray("imageviewList").size());
        // Cell 0 of the grid is the plus cell, so cell 1 is the first photo added.
        tapRow(album, 1);
        started = startedForResult(two);
        Activity preview = AppRun.open(started.intent);
        click(preview, R.id.btn_finish);
        answer(two, started, preview);
        waitForToast("删除成功");
        // The grid held the plus cell and two photos (3 cells). Deleting one photo leaves 2 cells,
        // and the server list goes from 2 entries to 1.
        assertEquals(2, album.getAdapter().getCount());
        assertEquals(1, server.getUser(phone).getAsJsonArray("imageviewList").size());

        click(two, R.id.btn_next);
        assertTrue(AppRun.open(AppRun.nextStarted(two)) instanceof MainMenuActivity);
    }

    @Test
    public void registerTabRefusesARegisteredPhoneAndAWrongCode() throws Exception {
        StubServer server = AppRun.server();
        server.addUser("13950000311", "secret", "小冯");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_layout);
        ((EditText) login.findViewById(R.id.phone_number)).setText("13950000311");
        ((EditText) login.findViewById(R.id.psd_number)).setText("secret1");
        // The server refuses to send a code to a phone that is already registered.
        click(login, R.id.btn_verify);
        waitForToast("账号已经被注册");

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61)); // the button waits a minute before another code
        ((EditText) login.findViewById(R.id.phone_number)).setText("13950000312");
        click(login, R.id.btn_verify);
        waitForToast("获取成功");
        String code = server.getCode("13950000312");
        ((EditText) login.findViewById(R.id.verify_number)).setText("000000".equals(code) ? "111111" : "000000");
        click(login, R.id.btn_register);
        waitForToast("验证码错误");
        // A wrong code must keep the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void takenNicknameIsRefused() throws Exception {
        AppRun.server().addUser("13950000321", "secret", "小陈0321");
        RegisterInfo info = new RegisterInfo();
        info.setRegisterPhone("13950000322");
        // RegisterInfoOne is started directly with a phone in its RegisterInfo, which skips the
        // login screen's verification.
        Activity one = Robolectric.buildActivity(RegisterInfoOne.class, new Intent().putExtra("registerInfo", info)).setup().get();
        basics(one, "小陈0321");
        // Neither working nor studying, so no further fields are needed before next.
        click(one, R.id.radio_no);
        click(one, R.id.btn_next);
        waitForToast("昵称重复");
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void albumWaitsForTheAvatarWhichNeedsTheDevicesLocation() throws Exception {
        RegisterInfo info = new RegisterInfo();
        info.setRegisterPhone("13950000331");
        Activity two = Robolectric.buildActivity(RegisterInfoTwo.class, new Intent().putExtra("registerInfo", info)).setup().get();
        // Without an avatar, both the next button and the album's plus cell are refused with a
        // toast.
        click(two, R.id.btn_next);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        tapRow((GridView) two.findViewById(R.id.grid_view), 0);
        assertEquals("请先上传头像", ShadowToast.getTextOfLatestToast());

        // No last known location was set on this device, so the avatar flow stops at the location
        // step.
        cropAvatar(two);
        waitForToast("位置获取失败");
        // The location failure leaves no account for this phone on the server.
        assertNull(AppRun.server().getUser("13950000331"));
    }

    @Test
    public void industriesAreFetchedAgainAfterAnErrorReply() throws Exception {
        // Starts the shared stub server first, so the saved "superpei.server" value below already
        // points at it.
        AppRun.server();
        // Answers with HTTP 200 and a body whose code is 500, so the transport succeeds and the
        // reply itself reports the error.
        HttpServer failing = serve(exchange -> reply(exchange, 200, "{\"code\":500,\"result\":\"error\"}"));
        String stub = System.getProperty("superpei.server");
        System.setProperty("superpei.server", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            Robolectric.buildActivity(TwoListActivity.class).setup();
            // Waits for the first screen's fetch to end against the failing server before the
            // address is put back.
            AppRun.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("superpei.server", stub);
            failing.stop(0);
        }
        // A second screen built against the stub must fill its left list. The error reply must not
        // stop a fresh fetch.
        ListView left = (ListView) Robolectric.buildActivity(TwoListActivity.class).setup().get().findViewById(R.id.left_list);
        AppRun.runUntil(() -> left.getAdapter().getCount() > 0);
        assertTrue(left.getAdapter().getCount() > 0);
    }

    @Test
    public void cancelledAlbumUploadAddsNoPhotoAndTheNextUploadGoesThrough() throws Exception {
        String phone = "13950000341";
        Activity two = registered(phone, AppRun.server().getAddress());
        GridView album = (GridView) two.findViewById(R.id.grid_view);
        // Taps the plus cell, then item 1 of the dialog, to pick one gallery photo.
        tapRow(album, 0);
        pick(1);
        pickPhotos(two, 1);
        ShadowDialog.getLatestDialog().cancel(); // backs out of the upload's progress dialog
        // Gives a late upload the chance to add a cell. The assertion after it expects none,
        // leaving only the plus cell.
        AppRun.runUntil(() -> album.getAdapter().getCount() > 1);
        assertEquals(1, album.getAdapter().getCount());

        addPhotos(two, 1);
        // The server holds exactly one photo, the second upload, so the cancelled one never
        // reached it.
        assertEquals(1, AppRun.server().getUser(phone).getAsJsonArray("imageviewList").size());
    }

    @Test
    public void avatarChangeWhoseUploadFailsKeepsTheAvatar() throws Exception {
        String phone = "13950000351";
        // The flag is read on each request, so the first avatar upload succeeds and the next one
        // gets a 503.
        AtomicBoolean up = new AtomicBoolean(true); // the upload host answers as the stub does, then goes down
        HttpServer uploads = serve(exchange -> {
            exchange.getResponseHeaders().putAll(Collections.singletonMap("X-Reqid", Collections.singletonList("1")));
            reply(exchange, up.get() ? 200 : 503, "{\"key\":\"k\",\"hash\":\"h\"}");
        });
        try {
            // The account's first avatar upload goes to this host while it still answers 200.
            Activity two = registered(phone, "http://127.0.0.1:" + uploads.getAddress().getPort() + "/");
            String icon = AppRun.server().getUser(phone).get("userIcon").getAsString();
            up.set(false);
            cropAvatar(two);
            waitForToast("头像上传失败");
            // The failed change must leave the server's userIcon as it was before.
            assertEquals(icon, AppRun.server().getUser(phone).get("userIcon").getAsString());
        } finally {
            uploads.stop(0);
        }
    }

    /** On the register tab: types the phone and a password, asks for the SMS code and sends it back; RegisterInfoOne opens. */
    static Activity verifyPhone(Activity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.psd_number)).setText("secret1");
        // Sends the code request. The code is then read from the stub server, not from an SMS.
        click(login, R.id.btn_verify);
        waitForToast("获取成功");
        ((EditText) login.findViewById(R.id.verify_number)).setText(AppRun.server().getCode(phone));
        click(login, R.id.btn_register);
        // Registering with a correct code starts RegisterInfoOne, which is opened and returned.
        return AppRun.open(AppRun.nextStarted(login));
    }

    /** RegisterInfoOne's fields every account gives: nickname, birthday, height, sex, orientation, education. */
    static void basics(Activity one, String nickname) {
        ((EditText) one.findViewById(R.id.input_pickname)).setText(nickname);
        click(one, R.id.input_birthday);
        // The birthday field opens a DatePickerDialog, the most recent dialog, which is set and
        // confirmed here.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback reach the field before the next input is filled.
        shadowOf(getMainLooper()).idle();
        ((EditText) one.findViewById(R.id.input_height)).setText("175");
        click(one, R.id.input_sex);
        // Item 0 for sex and orientation, item 2 for education. These are fixed picks, so every
        // account made here has the same basics.
        pick(0);
        click(one, R.id.input_sextend);
        pick(0);
        click(one, R.id.input_education);
        pick(2);
    }

    /** Goes on to RegisterInfoTwo on a device that knows where it is, then gives an avatar: the account is made. */
    static Activity avatar(Activity one) throws Exception {
        click(one, R.id.btn_next);
        Activity two = AppRun.open(AppRun.nextStarted(one));
        return locatedWithAvatar(two);
    }

    /** An account registered on RegisterInfoTwo (phone verified, avatar given) whose uploads go to the given host. */
    private static Activity registered(String phone, String uploadHost) throws Exception {
        // Verifies the phone through the API directly, so RegisterInfoTwo can be opened without
        // the earlier screens.
        AppRun.call("mobileVerfiyCodeSend?registerPhone=" + phone);
        AppRun.call("mobileVerfiyCodeCheck?registerPhone=" + phone + "&mobileVerfiyCode=" + AppRun.server().getCode(phone));
        RegisterInfo info = new RegisterInfo();
        info.setRegisterPhone(phone);
        // Uses the phone's last four digits as a nickname suffix. "13950000341".substring(7) is
        // "0341", so each phone gets its own name.
        info.setUserName("小" + phone.substring(7));
        String stub = System.getProperty("superpei.server");
        System.setProperty("superpei.server", uploadHost); // RegisterInfoTwo takes its upload host when created
        Activity two;
        try {
            // The property is restored in finally even if building the screen throws, so later
            // tests still reach the stub.
            two = Robolectric.buildActivity(RegisterInfoTwo.class, new Intent().putExtra("registerInfo", info)).setup().get();
        } finally {
            System.setProperty("superpei.server", stub);
        }
        return locatedWithAvatar(two);
    }

    /** Tells RegisterInfoTwo where the device is, then gives an avatar: the account is made. */
    private static Activity locatedWithAvatar(Activity two) throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        // The GPS last known location is what the avatar flow reads. Without it the flow ends with
        // the failure toast, as in the album test.
        shadowOf((LocationManager) two.getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        cropAvatar(two);
        // This toast comes after a successful avatar upload, which is when the account is made.
        waitForToast("头像上传成功，上传形象照吧");
        return two;
    }

    /** A server on loopback (a failing reference list, an upload host) that answers every request with the handler. */
    private static HttpServer serve(HttpHandler handler) throws IOException {
        // Port 0 lets the system pick a free port, read back later through getAddress. A backlog
        // of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        // Reads the request body fully, so an upload's bytes are consumed before the response goes
        // out.
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The fixed length must match the bytes written next. These bodies are never empty, so the
        // response is never sent chunked.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Picks a gallery photo as the avatar on RegisterInfoTwo and crops it. */
    private static void cropAvatar(Activity two) throws Exception {
        // Marks external storage as mounted so the gallery and the MediaStore files are usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Two photos are put in the gallery, and pickPhotos with n = 1 takes only the first grid
        // cell.
        photoInGallery(two, "one", Color.RED);
        photoInGallery(two, "two", Color.BLUE);
        click(two, R.id.btn_add_avator);
        // Item 1 of the avatar dialog is the gallery choice that leads to the photo picker.
        pick(1);
        pickPhotos(two, 1);
        Activity crop = AppRun.open(AppRun.nextStarted(two));
        // The crop screen shows a loading dialog first, and OK is tapped only after it closes.
        AppRun.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(crop, R.id.btn_ok);
    }

    /** Fills RegisterInfoOne (neither working nor studying), gives an avatar and a photo: the home opens. */
    static Activity finish(Activity one, String nickname) throws Exception {
        basics(one, nickname);
        click(one, R.id.radio_no);
        Activity two = avatar(one);
        addPhotos(two, 1);
        click(two, R.id.btn_next);
        return AppRun.open(AppRun.nextStarted(two));
    }

    /** Adds n album photos from the gallery through the grid's plus cell and waits for their uploads. */
    static GridView addPhotos(Activity two, int n) throws Exception {
        GridView album = (GridView) two.findViewById(R.id.grid_view);
        // The count is taken before adding, so the wait works whether the album already holds
        // photos or only the plus cell.
        int before = album.getAdapter().getCount();
        tapRow(album, 0);
        pick(1);
        pickPhotos(two, n);
        // Uploads finish on the network, so this waits until all n cells have appeared.
        AppRun.runUntil(() -> album.getAdapter().getCount() == before + n);
        assertEquals(before + n, album.getAdapter().getCount());
        return album;
    }

    /** Taps a row of a list (a list dialog's, a picker's). */
    static void tapRow(AdapterView<?> list, int row) {
        // The row view comes from the adapter with no recycled view, since the list may not be
        // laid out under Robolectric. The idle delivers what the click posts.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        shadowOf(getMainLooper()).idle();
    }

    /** Taps an item of the list dialog on top. */
    static void pick(int item) {
        // Works only when the most recent dialog is a support AlertDialog with a list. Other
        // dialogs fail the cast.
        tapRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), item);
    }

    /** Picks the first n photos on PickOrTakeImageActivity, started for a result, and hands them back. */
    private static void pickPhotos(Activity caller, int n) throws Exception {
        ShadowActivity.IntentForResult started = startedForResult(caller);
        Activity picker = AppRun.open(started.intent);
        View root = picker.getWindow().getDecorView();
        for (int i = 0; i < n; i++) {
            // Taps cells 0 to n−1 of the first GridView under the picker's root, so n must not
            // exceed the gallery's photo count.
            tapRow(AppRun.find(root, GridView.class), i);
        }
        // The done button is found by the start of its text, not by an id.
        AppRun.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("完成")).performClick();
        answer(caller, started, picker);
    }

    /** A real JPEG (written by the JVM) in the device's MediaStore, where the camera would leave it. */
    private static void photoInGallery(Activity screen, String name, Color color) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        // Inserting the row makes MediaStore choose the file path. The query then reads that path
        // from the DATA column.
        Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = screen.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The DCIM folder may not exist yet, so it is created before the JPEG is written.
        file.getParentFile().mkdirs();
        // A 200 by 200 image filled with one color, so different photos are easy to tell apart.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D paint = image.createGraphics();
        paint.setColor(color);
        paint.fillRect(0, 0, 200, 200);
        ImageIO.write(image, "jpg", file);
    }
}
