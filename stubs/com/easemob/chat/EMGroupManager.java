// Stand-in for the Easemob chat SDK 2.x group manager, over EMChatManager's in-process state. Groups are
// made by the app's server, so every group id the app names exists here (empty until someone joins).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() { return instance; }

    public EMGroup getGroup(String groupId) {
        synchronized (EMChatManager.class) {
            EMGroup g = EMChatManager.groups.get(groupId);
            // An unknown id gives a new empty group, not null as in the SDK.
            if (g == null) EMChatManager.groups.put(groupId, g = new EMGroup());
            return g;
        }
    }

    public void joinGroup(String groupId) throws EaseMobException {
        EMChatManager chat = EMChatManager.getInstance();
        EMGroup g = getGroup(groupId);
        synchronized (EMChatManager.class) {
            String me = chat.getCurrentUser();
            if (me == null) throw new EaseMobException("not logged in");
            if (g.members.contains(me)) return;
            if (g.members.size() >= EMGroup.MAX_USERS) throw new EaseMobException("group " + groupId + " is full");
            g.members.add(me);
        }
    }

    public void exitFromGroup(String groupId) throws EaseMobException {
        EMChatManager chat = EMChatManager.getInstance();
        synchronized (EMChatManager.class) {
            EMGroup g = EMChatManager.groups.get(groupId);
            if (g == null || !g.members.remove(chat.getCurrentUser())) throw new EaseMobException("not a member of group " + groupId);
        }
    }

    /** Groups live in memory from the start, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
