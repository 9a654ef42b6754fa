/*
 * Application subclass that sets up the app's libraries each time a process starts. It keeps a
 * static reference to itself and holds one MainMenuActivity so that it can be finished later.
 * onCreate starts image loading, the database, logging (set to no output), online analytics
 * config, FIR, the chat SDK, an app folder on external storage and push messaging. The chat SDK
 * starts only after getAppName resolves the current process name and it matches the package name.
 * This matters because onCreate runs again in any extra process.
 */
package com.renrato.superpei.Common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.activeandroid.ActiveAndroid;
import com.easemob.chat.EMChat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import im.fir.sdk.FIR;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class SuperPeiApplication extends android.support.multidex.MultiDexApplication {

    private static SuperPeiApplication instance;
    private MainMenuActivity mainMenuActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        this.instance = this;
        Fresco.initialize(this);
        ActiveAndroid.initialize(this);
        // With LogLevel.NONE, Logger calls such as the one in initChatInMainProcess print nothing.
        Logger.init("devlog").setLogLevel(LogLevel.NONE);
        MobclickAgent.updateOnlineConfig(this);
        FIR.init(this);
        initChatInMainProcess();

        // 首先判断有无SD卡。
        boolean hasSDCard = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (hasSDCard) { // SD卡可用
            File sdDir = Environment.getExternalStorageDirectory();
            String path = sdDir.getPath() + "/SuperPei";
            File dir = new File(path);
            if (!dir.exists()) {
                // Only the final SuperPei folder is created here; it sits directly under the
                // external storage root.
                dir.mkdir();
            }
        }

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();

    }

    /**
     * Finishes the older home, if one was started.
     */
    public void finishMain() {
        // Before setFinishActivity has been called, or after it was given null, this does nothing.
        if (mainMenuActivity != null) {
            mainMenuActivity.finish();
        }
    }

    /**
     * Holds a strong reference until it is replaced, so the stored activity stays reachable even
     * after it finishes.
     */
    public void setFinishActivity(MainMenuActivity mainMenuActivity) {
        this.mainMenuActivity = mainMenuActivity;
    }

    public MainMenuActivity getMainMenuActivity() {
        return mainMenuActivity;
    }

    public static SuperPeiApplication getInstance() {
        return instance;
    }

    /**
     * init hx sdk
     */
    private void initChatInMainProcess() {
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 如果APP启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就立即返回

        if (processAppName == null || !processAppName.equalsIgnoreCase("com.renrato.superpei")) {
            Logger.e("环信", "enter the service process!");
            // 则此application::onCreate 是被service 调用的，直接返回
            return;
        }
        // 初始化环信SDK,一定要先调用init()
        EMChat.getInstance().init(getApplicationContext());
        // debug模式，在开发阶段最后打开
        EMChat.getInstance().setDebugMode(true);

    }

    /**
     * Walks the running processes and returns the name of the entry whose pid matches. It returns
     * null when no entry matches or when the matching entry throws in the lookup.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    // The label itself is unused. Its effect is that getApplicationInfo throws
                    // NameNotFoundException for a process name that is not an installed package,
                    // such as one ending in :remote. The empty catch then moves on to the next
                    // entry, so that process ends up with null.
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;

    }
}
