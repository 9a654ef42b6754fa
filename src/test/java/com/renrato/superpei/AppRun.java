package com.renrato.superpei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

    private static final EMCallBack IGNORED = new EMCallBack() {
        public void onSuccess() {}
        public void onError(int code, String message) {}
        public void onProgress(int progress, String status) {}
    };

    /** The other side of a chat: another device on the chat stand-in, signed in to that account. */
    public static EMChatManager chatDevice(String account) {
        EMChatManager device = EMChatManager.otherDevice();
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
        shadowOf(getMainLooper()).idle();
        return controller.get();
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
