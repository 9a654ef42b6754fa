// Stand-in for the Easemob chat SDK 2.x entry point. The chat service runs in process (EMChatManager), so
// init has nothing to open; debug mode logs each sent message.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();
    boolean debugMode;

    public static EMChat getInstance() { return instance; }

    public void init(Context context) {
    }

    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
}
