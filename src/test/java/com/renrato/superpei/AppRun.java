package com.renrato.superpei;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrato.superpei.LoginAndRegister.LoginActivity;
import com.renrato.superpei.features.auth.AuthMainActivity;
import com.renrato.superpei.util.PasswordEncoder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens under Robolectric against the in-process stub server. */
public class AppRun {
    private static StubServer server;
    /**
     * Controllers built by open() and the two-argument signInOnOlderScreens; closeOpened()
     * destroys them and empties this list.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Starts the stub server once and points the app's server setting at it. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port. The property is set only once, together
            // with the server.
            server = StubServer.start(0);
            System.setProperty("superpei.server", server.getAddress());
        }
        return server;
    }

    /** A GET call to the stub server (old API form: parameters in the query), and its JSON reply. */
    public static JsonObject call(String path) throws IOException {
        try (InputStream in = new URL(server().getAddress() + path).openStream()) {
            // With the "\A" delimiter, next() returns the whole body as one token. An empty body
            // throws NoSuchElementException.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * Signs in with phone and password ("secret") on the newer screens and opens the MainActivity they hand over to;
     * the user is added to the server first unless the test added it.
     */
    public static Activity signInOnNewerScreens(String phone) throws Exception {
        // An empty profile skips the modifyUser call.
        return signInOnNewerScreens(phone, "");
    }

    /** The same, for an account whose profile (old API query, as registration fills it) is set first. */
    public static Activity signInOnNewerScreens(String phone, String profile) throws Exception {
        // An existing account is used as it is: its profile is not changed, and its password must
        // already be "secret".
        if (server().getUser(phone) == null) {
            // The password is stored as PasswordEncoder encodes it, unlike pairedToday, which
            // stores it as plain text.
            String token = server().addUser(phone, PasswordEncoder.encode("secret"), "小红").get("token").getAsString();
            if (!profile.isEmpty()) {
                call("modifyUser?token=" + token + "&" + profile);
            }
        }
        Activity auth = Robolectric.buildActivity(AuthMainActivity.class,
                new Intent().putExtra("flag", "login")).setup().get();
        ((EditText) auth.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) auth.findViewById(R.id.input_password)).setText("secret");
        auth.findViewById(R.id.btn_login).performClick();
        // nextStarted waits for the hand-over, and open records the new screen for closeOpened.
        return open(nextStarted(auth));
    }

    /** Signs an account of the server in and opens its notifications (MainActivity's notify button). */
    public static Activity openNotifications(String phone) throws Exception {
        return openNotifications(signInOnNewerScreens(phone));
    }

    /** Opens the notifications from MainActivity's notify button. */
    public static Activity openNotifications(Activity main) throws Exception {
        click(main, R.id.notify);
        return open(nextStarted(main));
    }

    /** An invitation sent through the server (as InviteActivity sends it) from one account to another; returns its id. */
    public static String invite(String fromPhone, String toPhone, String place, String time) throws IOException {
        JsonObject from = server().getUser(fromPhone), to = server().getUser(toPhone);
        call("sendInvite?token=" + from.get("token").getAsString() + "&receiver=" + to.get("userId").getAsString()
                + "&meetType=0&meetFee=0&meetExplain=" + URLEncoder.encode("见个面", "UTF-8")
                + "&meetPlace=" + URLEncoder.encode(place, "UTF-8") + "&meetTime=" + URLEncoder.encode(time, "UTF-8"));
        // The id comes from the first entry of the receiver's list, so the new invitation must be
        // listed first.
        return call("getAppointmentList?token=" + to.get("token").getAsString()).getAsJsonObject("data")
                .getAsJsonArray("meetList").get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Signs in with phone and password ("secret") on the older LoginActivity and opens the MainMenuActivity it hands
     * over to. An account not yet on the server is added as one that has paired once today (with an account
     * 1397009xxxx), so the home loads its list instead of a new pairing, whose animation turns its menu off.
     */
    public static Activity signInOnOlderScreens(String phone) throws Exception {
        // Closes earlier homes first so they do not take this sign-in's events.
        closeOpened();
        // The partner keeps the last four digits of an 11-digit phone: 13980300001 gives
        // 13970090001. Phones shorter than eight characters throw.
        if (server().getUser(phone) == null) pairedToday(phone, "1397009" + phone.substring(7));
        return signInOnOlderScreens(phone, "secret");
    }

    /** The first view under this one that matches (for screens that build their views without ids). */
    public static View find(View view, Predicate<View> match) {
        // A depth-first search that checks a view before its children. It returns null when
        // nothing matches.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs in with phone and password on the older LoginActivity and opens the home it hands over to. */
    public static Activity signInOnOlderScreens(String phone, String password) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(controller);
        Activity login = controller.get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.psd_number)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Runs the work that the click posted before waiting for the next screen.
        shadowOf(getMainLooper()).idle();
        return open(nextStarted(login));
    }

    /** Gives the test fresh event buses: screens that earlier tests left open (never destroyed) no longer take its events. */
    public static void freshEventBuses() throws ReflectiveOperationException {
        for (Class<?> bus : new Class<?>[]{de.greenrobot.event.EventBus.class, org.greenrobot.eventbus.EventBus.class}) {
            // Both bus libraries must hold their default in a static field with this name.
            Field instance = bus.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            // Clearing the static field makes the next getDefault() build a new bus.
            instance.set(null, null);
        }
    }

    /** A callback for the chat stand-in's calls whose outcome a test does not read. */
    public static final EMCallBack IGNORED = new EMCallBack() {
        public void onSuccess() {}
        public void onError(int code, String message) {}
        public void onProgress(int progress, String status) {}
    };

    /** The other side of a chat: another device on the chat stand-in, signed in to that account. */
    public static EMChatManager chatDevice(String account) {
        EMChatManager device = EMChatManager.otherDevice();
        // Every account the helpers add has the password "secret".
        device.login(account, "secret", IGNORED);
        return device;
    }

    /** Sends a text from a chat device to an account, with the sender's nickname as the app attaches it. */
    public static void sendText(EMChatManager device, String to, String nickname, String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(to);
        message.setAttribute("nickname", nickname);
        device.sendMessage(message, IGNORED);
    }

    /** Adds a user (phone and password "secret") who has already picked a new account as today's partner. */
    public static void pairedToday(String phone, String partnerPhone) throws Exception {
        // The partner is added first because its userId is needed for saveDating. Both nicknames
        // end with the last four digits of the phone.
        String partner = server().addUser(partnerPhone, "secret", "伙伴" + partnerPhone.substring(7)).get("userId").getAsString();
        String token = server().addUser(phone, "secret", "用户" + phone.substring(7)).get("token").getAsString();
        call("saveDating?token=" + token + "&userIdB=" + partner + "&type=0");
    }

    /** The fragment the older home (Match.Common.MainMenuActivity) shows in its container. */
    public static Fragment shown(Activity home) {
        // The tag "now" must match the one under which the home adds its fragment.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("now");
    }

    /** Makes Android's LocationManager know where the device is (what the AMap stand-in reports). */
    public static void locate(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // A Location with no time set carries time 0.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Lets the main looper run (virtual time) while background threads work, until the condition holds. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds: about 30 s of virtual time and about 3 s of real sleep. It returns
        // without failing when the condition never holds, so callers must assert it.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep lets background threads move on between the looper steps.
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start another one, and returns that intent. */
    public static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each start is handed out only
        // once. The result is null if nothing started in time.
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Waits for the activity to start another one for a result, runs that one (an outside app's stand-in, named
     * as the system would resolve it) and hands its result back; returns the intent it was started with.
     */
    public static Intent answerForResult(Activity activity, Class<? extends Activity> type) throws Exception {
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        Activity answer = Robolectric.buildActivity(type, next[0].intent).setup().get();
        // Runs onActivityResult on the caller, and the idle below lets its posted work finish.
        shadowOf(activity).receiveResult(next[0].intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        shadowOf(getMainLooper()).idle();
        return next[0].intent;
    }

    /** Waits for the activity to start another one for a result (plain starts are listed too, with request code -1). */
    public static ShadowActivity.IntentForResult startedForResult(Activity activity) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        runUntil(() -> {
            // Entries with request code -1 are plain starts and are dropped until a real
            // for-result start turns up.
            for (ShadowActivity.IntentForResult started; next[0] == null
                    && (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                next[0] = started.requestCode >= 0 ? started : null;
            }
            return next[0] != null;
        });
        // Without this pop, a later nextStarted would return this same start again.
        Intent plain = shadowOf(activity).peekNextStartedActivity(); // it is on the plain starts' stack too
        if (next[0] != null && plain != null && plain.filterEquals(next[0].intent)) {
            shadowOf(activity).getNextStartedActivity();
        }
        return next[0];
    }

    /** Hands the result that a finished screen set back to the screen that started it. */
    public static void answer(Activity caller, ShadowActivity.IntentForResult started, Activity screen) {
        // A result is only final once the screen is finishing.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a view and lets the tap come through (ButterKnife drops later taps until the main looper runs). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the toast that the screen shows once the server has answered. */
    public static void waitForToast(String text) throws Exception {
        runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Builds the activity that the intent names and takes it to the resumed state. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly. An implicit intent has none here and
        // throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Lets the work that the screen posted while starting run before the screen is returned.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Lets answers still on their way reach the screens, then closes the screens open() opened: a home left
     * open would still answer the app's events in later tests.
     */
    public static void closeOpened() throws Exception {
        // Twenty rounds give about 2 s of virtual time.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed by its test
            }
        }
        opened.clear();
    }

    /** Opens the popup menu that a button shows, taps one of its items and opens the screen that starts. */
    public static Activity openFromMenu(Activity activity, int button, int item) throws Exception {
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        // Assumes the click showed a popup. Otherwise this is the latest one shown earlier, or
        // null.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        shadowOf(getMainLooper()).idle();
        return open(nextStarted(activity));
    }

    /** The texts a person sees on the screen. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks the ancestors, so text in a hidden parent is left out. Empty texts
        // are skipped.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Drops and rebuilds the view of each fragment the manager holds, as a pager does with its pages. */
    public static void rebuildFragmentViews(FragmentManager manager) {
        // The list is copied because detach and attach change the manager's list. Removed
        // fragments can leave null entries.
        for (Fragment fragment : new ArrayList<>(manager.getFragments())) {
            if (fragment == null) continue;
            manager.beginTransaction().detach(fragment).commit();
            // Each transaction is run right away, so the view is destroyed before the attach
            // recreates it.
            manager.executePendingTransactions();
            manager.beginTransaction().attach(fragment).commit();
            manager.executePendingTransactions();
        }
    }

    /** Taps the shown view whose text is the given one. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    public static void clickText(View view, String text) {
        // Throws NullPointerException when no shown TextView has exactly this text.
        find(view, v -> v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Puts a photo on the device: a JPEG file that the media store lists (newest first), as a camera leaves it. */
    public static File addPhoto() throws IOException {
        final File folder = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        // nanoTime names sort by time while their digit counts match, so a descending name sort
        // puts the newest first.
        File file = new File(folder, System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registered again for each photo. The query lists the whole folder each time, so earlier
        // photos stay listed.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                File[] files = folder.listFiles();
                Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
                for (File photo : files) {
                    cursor.addRow(new Object[]{photo.getPath()});
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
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
        });
        return file;
    }

    /** Opens the photo picker that the activity started, taps its newest photo and 完成, and returns the picker. */
    public static Activity pickNewestPhoto(Activity activity) throws Exception {
        Activity picker = open(nextStarted(activity));
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Position 0 is the newest photo, because the query lists newest first.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(getMainLooper()).idle();
        // The button reads "完成(1/1)" only after exactly one photo is picked.
        clickText(picker, "完成(1/1)");
        return picker;
    }

    /** The first view of that type under this one. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Returns null when no view of the type exists.
        return type.cast(find(view, type::isInstance));
    }

    /** Saves what the activity's window shows as a PNG file. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The window must be laid out. createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
