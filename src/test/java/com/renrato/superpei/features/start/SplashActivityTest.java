/*
 * Tests the launch screen's two paths. With no stored user it starts AuthActivity, finishes
 * itself, and the auth screen shows its three entry texts. With a stored user it uploads the Love
 * rows kept in Realm to the stub server, deletes them locally and starts MainActivity.
 */
package com.renrato.superpei.features.start;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.database.Love;
import com.renrato.superpei.database.User;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.auth.AuthActivity;
import com.renrato.superpei.features.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import io.realm.Realm;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loggedOutStartHandsOverToAuthScreen() throws Exception {
        // Called only so the stub server is in place before the splash screen starts. Its result
        // is not needed here.
        AppRun.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = AppRun.nextStarted(splash);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // visibleTexts collects the opened auth screen's texts, and the list is printed in the
        // failure message if a label is missing.
        List<String> texts = AppRun.visibleTexts(AppRun.open(next).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("登录") && texts.contains("注册") && texts.contains("随便看看"));
    }

    @Test
    public void loggedInStartUploadsStoredLikes() throws Exception {
        StubServer server = AppRun.server();
        // addUser returns the new user as JSON, which Gson maps to User. saveUser then makes that
        // user the logged-in one.
        User user = new Gson().fromJson(server.addUser("13800000001", "secret", "小明"), User.class);
        UserAction.saveUser(user);
        Realm realm = Realm.getDefaultInstance();
        // Realm only allows createObject inside a transaction, so both Love rows are written in
        // one transaction and committed together.
        realm.beginTransaction();
        for (String yourId : new String[]{"20001", "20002"}) {
            Love love = realm.createObject(Love.class);
            love.setMyId(user.getUserId());
            love.setYourId(yourId);
        }
        realm.commitTransaction();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // An empty Love table is the sign that the upload finished. The server and MainActivity
        // checks below rely on it.
        AppRun.runUntil(() -> Realm.getDefaultInstance().where(Love.class).findAll().isEmpty());

        Map<String, String> likes = server.getLikes(user.getUserId());
        assertEquals(2, likes.size());
        assertTrue(likes.containsKey("20001") && likes.containsKey("20002"));
        assertEquals(0, Realm.getDefaultInstance().where(Love.class).findAll().size());
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
    }
}
