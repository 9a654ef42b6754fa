// Stand-in for Umeng push (com.umeng.message.PushAgent): one agent per process; no push server here, so it only logs its state.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start");
    }

    public void enable() {
        Log.d("PushAgent", "push enabled");
    }

    public void disable() {
        Log.d("PushAgent", "push disabled");
    }
}
