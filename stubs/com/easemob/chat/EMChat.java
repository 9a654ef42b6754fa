// Stand-in for the Easemob chat SDK 2.x entry point. The chat service runs in process (EMChatManager): init
// starts the SDK of this process (signed in to the account the device kept); debug mode logs each sent message.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();
    boolean debugMode;

    public static EMChat getInstance() { return instance; }

    public void init(Context context) {
        EMChatManager.getInstance().init(context.getApplicationContext());
    }

    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
}
