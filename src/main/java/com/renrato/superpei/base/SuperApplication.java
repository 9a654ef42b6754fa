/*
 * Sets up process-wide services once at startup and stores incoming chat messages in Realm.
 * onCreate stores the singleton and switches push on or off from a saved preference. It then
 * initialises image loading, logging, the default Realm configuration and Joda time. The chat SDK
 * and its message listener start only when getProcessName finds the main package's process.
 * saveMessage keeps one Chat row per owner phone and sender, creating or overwriting it in one
 * transaction, and relies on the default Realm configuration set in onCreate.
 */
package com.renrato.superpei.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.pingplusplus.android.PingppLog;
import com.squareup.okhttp.OkHttpClient;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.renrato.superpei.R;
import com.renrato.superpei.Common.SuperPeiApplication;
import com.renrato.superpei.database.Chat;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.util.PreferenceUtils;
import com.umeng.message.PushAgent;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

/**
 * 自定义Application
 */
public class SuperApplication extends SuperPeiApplication {
    /**
     * Set in onCreate, so it is null until the framework creates this application.
     */
    public static SuperApplication instance;

    public static SuperApplication getInstance() {
        return instance;
    }

    /**
     * 获得当前进程的名字
     */
    private String getProcessName(int pid) {
        // Scans running processes for the given pid, then checks that the process name resolves as
        // an installed package. The main process, named com.renrato.superpei, resolves and is
        // returned; a name with a colon suffix throws and is skipped.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                PackageManager pm = getPackageManager();

                // 进程名查不到对应的应用时跳过该进程
                try {
                    ApplicationInfo applicationInfo;
                    applicationInfo = pm.getApplicationInfo(processInfo.processName, PackageManager.GET_META_DATA);
                    pm.getApplicationLabel(applicationInfo);
                    return processInfo.processName;
                } catch (Exception e) {
                    continue;
                }
            }
        }
        // Null means no process matched or the match is not a package name, and onCreate treats
        // both cases as not the main process.
        return null;
    }

    /**
     * 保存消息到数据库
     */
    void saveMessage(EMMessage message) {
        Realm realm = Realm.getDefaultInstance();
        // Converts the epoch-millisecond message time to the device's zone; only the date part is
        // kept below, so a message at 23:30 local time is stored under that local day.
        LocalDateTime dt = new LocalDateTime(message.getMsgTime(), DateTimeZone.getDefault());

        // The owner's phone and the sender together identify a conversation, so each message
        // touches at most one row.
        RealmQuery<Chat> chats = RealmQuery.createQuery(realm, Chat.class);
        chats.equalTo("owner", UserAction.getUser().getPhone());
        chats.equalTo("you", message.getFrom());
        // The transaction opens before the lookup so the check and the create or update are
        // committed together.
        realm.beginTransaction();
        if (chats.findAll().size() == 0) {
            Chat chat = realm.createObject(Chat.class);

            chat.setMessageId(message.getMsgId());
            chat.setTime(dt.toString("yyyy-MM-dd"));
            chat.setYou(message.getFrom());
            chat.setOwner(UserAction.getUser().getPhone());
            chat.setUserId(message.getStringAttribute("userId", ""));
            String body;
            // Text messages store their text, images store an empty body, and every other type
            // stores a fixed notice string.
            switch (message.getType()) {
                case TXT:
                    body = ((TextMessageBody) message.getBody()).getMessage();
                    break;
                case IMAGE:
                    body = "";//暂时不支持
                    break;
                default:
                    body = "此消息此版本不支持";//暂时不支持
                    break;
            }
            chat.setBody(body);
            chat.setAuth(message.getIntAttribute("auth", 0));
            chat.setInfo(message.getStringAttribute("info", ""));
            // Without an avatar attribute, the Fresco resource URI of the bundled default avatar
            // is stored.
            chat.setAvatar(message.getStringAttribute("avatar", "res:///" + R.mipmap.default_avatar));
            chat.setNickname(message.getStringAttribute("nickname", ""));

            realm.copyToRealm(chat);
        } else {
            // The existing row is overwritten in place, so a conversation only keeps its latest
            // message.
            Chat chat = chats.findFirst();

            chat.setMessageId(message.getMsgId());
            chat.setTime(dt.toString("yyyy-MM-dd"));
            chat.setYou(message.getFrom());
            chat.setUserId(message.getStringAttribute("userId", ""));
            chat.setOwner(UserAction.getUser().getPhone());
            String body;
            switch (message.getType()) {
                case TXT:
                    body = ((TextMessageBody) message.getBody()).getMessage();
                    break;
                case IMAGE:
                    body = "";//暂时不支持
                    break;
                default:
                    body = "此消息此版本不支持";//暂时不支持
                    break;
            }
            chat.setBody(body);
            chat.setAuth(message.getIntAttribute("auth", 0));
            chat.setInfo(message.getStringAttribute("info", ""));
            chat.setAvatar(message.getStringAttribute("avatar", "res:///" + R.mipmap.default_avatar));
            chat.setNickname(message.getStringAttribute("nickname", ""));

        }
        realm.commitTransaction();
        // Closing releases this thread's Realm instance, which is opened fresh on each call.
        realm.close();
        message.setUnread(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so code reached from the later initialisation can already use getInstance.
        instance = this;
        Bugly.init(getApplicationContext(), "", false);//初始化BUGLY

        PushAgent mPushAgent = PushAgent.getInstance(this);//开启友盟推送
        // The notify_switch preference defaults to true, so push stays on until the user turns it
        // off.
        if (PreferenceUtils.getBoolean(getApplicationContext(), "notify_switch", true)) {
            mPushAgent.enable();
        } else {
            mPushAgent.disable();
        }
        // 初始化ImagePipeline
        ImagePipelineConfig imagePipelineConfig = OkHttpImagePipelineConfigFactory.newBuilder(this, new OkHttpClient()).build();
        // Fresco fetches images through the OkHttp client given to the config above.
        Fresco.initialize(this, imagePipelineConfig);

        PingppLog.DEBUG = false;       /*关闭Ping++的DEBUG日志打印*/

        // Log level NONE silences all Logger output.
        Logger.init("superpei").setLogLevel(LogLevel.NONE);
        // Makes superpei.realm the default, which is the file Realm.getDefaultInstance opens in
        // saveMessage.
        RealmConfiguration config = new RealmConfiguration.Builder(this).name("superpei.realm").build();
        Realm.setDefaultConfiguration(config);
        JodaTimeAndroid.init(this);

        // The application class is created in every process of the app, and only the main process
        // sets up the chat SDK and registers the listener.
        String processName = getProcessName(android.os.Process.myPid());
        if (processName != null && processName.equalsIgnoreCase("com.renrato.superpei")) {
            EMChat.getInstance().init(this);
            EMChat.getInstance().setDebugMode(false);
            // Incoming chat events go to a listener that is given this application.
            EMChatManager.getInstance().registerEventListener(new MessageListener(this));
        }
    }
}
