// Stand-in for the Easemob chat SDK 2.x event listener registered with EMChatManager.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
