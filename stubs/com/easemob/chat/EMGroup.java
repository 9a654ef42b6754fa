// Stand-in for the Easemob chat SDK 2.x group: its id and member accounts (at most 200).
package com.easemob.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroup {
    static final int MAX_USERS = 200;

    final Set<String> members = new LinkedHashSet<>();

    public int getAffiliationsCount() {
        synchronized (EMChatManager.class) { return members.size(); }
    }
}
