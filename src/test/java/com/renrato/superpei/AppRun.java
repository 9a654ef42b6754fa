package com.renrato.superpei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrato.superpei.LoginAndRegister.LoginActivity;
import com.renrato.superpei.features.auth.AuthMainActivity;
import com.renrato.superpei.util.PasswordEncoder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens under Robolectric against the in-process stub server. */
public class AppRun {
    private static StubServer server;
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Starts the stub server once and points the app's server setting at it. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("superpei.server", server.getAddress());
        }
        return server;
    }

    /** A GET call to the stub server (old API form: parameters in the query), and its JSON reply. */
    public static JsonObject call(String path) throws IOException {
        try (InputStream in = new URL(server().getAddress() + path).openStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Signs in with phone and password on the newer screens and opens the MainActivity they hand over to. */
    public static Activity signInOnNewerScreens(String phone) throws Exception {
        server().addUser(phone, PasswordEncoder.encode("secret"), "小红");
        Activity auth = Robolectric.buildActivity(AuthMainActivity.class,
                new Intent().putExtra("flag", "login")).setup().get();
        ((EditText) auth.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) auth.findViewById(R.id.input_password)).setText("secret");
        auth.findViewById(R.id.btn_login).performClick();
        return open(nextStarted(auth));
    }

    /** Signs an account (added with password "secret") in on the older LoginActivity and opens the home it hands over to. */
    public static Activity signInOnOlderScreens(String phone) throws Exception {
        closeOpened();
        if (server().getUser(phone) == null) server().addUser(phone, "secret", "用户" + phone.substring(7));
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(controller);
        Activity login = controller.get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.psd_number)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        return open(nextStarted(login));
    }

    /** Adds a user (phone and password "secret") who has already picked a new account as today's partner. */
    public static void pairedToday(String phone, String partnerPhone) throws Exception {
        String partner = server().addUser(partnerPhone, "secret", "伙伴" + partnerPhone.substring(7)).get("userId").getAsString();
        String token = server().addUser(phone, "secret", "用户" + phone.substring(7)).get("token").getAsString();
        call("saveDating?token=" + token + "&userIdB=" + partner + "&type=0");
    }

    /** The fragment the older home (Match.Common.MainMenuActivity) shows in its container. */
    public static Fragment shown(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("now");
    }

    /** Makes Android's LocationManager know where the device is (what the AMap stand-in reports). */
    public static void locate(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Lets the main looper run (virtual time) while background threads work, until the condition holds. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start another one, and returns that intent. */
    public static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the activity that the intent names and takes it to the resumed state. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Lets answers still on their way reach the screens, then closes the screens open() opened: a home left
     * open would still answer the app's events in later tests.
     */
    public static void closeOpened() throws Exception {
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
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        shadowOf(getMainLooper()).idle();
        return open(nextStarted(activity));
    }

    /** The texts a person sees on the screen. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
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

    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
