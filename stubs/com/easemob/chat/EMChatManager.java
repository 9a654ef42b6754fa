// Stand-in for the Easemob chat SDK 2.x chat manager: an in-process chat service. It keeps one process-wide
// state: the logged-in account, each account's conversations (keyed by the other user's name or the group
// id), the groups, and the registered listeners. Sending stores the message in the sender's conversation
// and a received copy (unread) in each recipient's conversation. The listeners registered in this process
// belong to the logged-in account (one account per process, as on a device), so a recipient's listeners
// get its messages, one EventNewMessage each, when the recipient logs in.
package com.easemob.chat;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {
    private static volatile EMChatManager instance = new EMChatManager();

    private String currentUser;
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, List<EMMessage>> pending = new HashMap<>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> listeners = new LinkedHashMap<>();
    final Map<String, EMGroup> groups = new HashMap<>();

    public static EMChatManager getInstance() { return instance; }

    /** Drops all logins, messages and groups, keeping the registered listeners (for tests). */
    public static synchronized void reset() {
        EMChatManager fresh = new EMChatManager();
        fresh.listeners.putAll(instance.listeners);
        instance = fresh;
    }

    public synchronized String getCurrentUser() { return currentUser; }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "username is empty");
            return;
        }
        List<EMMessage> waiting;
        synchronized (this) {
            currentUser = username;
            waiting = pending.remove(username);
        }
        callback.onSuccess();
        if (waiting != null) for (EMMessage m : waiting) dispatch(EMNotifierEvent.Event.EventNewMessage, m);
    }

    public synchronized void logout() { currentUser = null; }

    public synchronized boolean isConnected() { return currentUser != null; }

    /** The connection is in-process and never drops; without a login there is no account to reconnect. */
    public void reconnect() {
    }

    /** Conversations live in memory from the start, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id) {
        return getConversationByType(id, groups.containsKey(id) ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
    }

    public synchronized EMConversation getConversationByType(String id, EMConversation.EMConversationType type) {
        return conversationOf(currentUser == null ? "" : currentUser, id, type);
    }

    private EMConversation conversationOf(String owner, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> mine = conversations.get(owner);
        if (mine == null) conversations.put(owner, mine = new HashMap<>());
        EMConversation c = mine.get(id);
        if (c == null) mine.put(id, c = new EMConversation(id, type));
        return c;
    }

    public synchronized boolean deleteConversation(String id) {
        Map<String, EMConversation> mine = conversations.get(currentUser == null ? "" : currentUser);
        return mine != null && mine.remove(id) != null;
    }

    public synchronized int getUnreadMsgsCount() {
        Map<String, EMConversation> mine = conversations.get(currentUser == null ? "" : currentUser);
        int n = 0;
        if (mine != null) for (EMConversation c : mine.values()) n += c.getUnreadMsgCount();
        return n;
    }

    public void ackMessageRead(String username, String msgId) throws EaseMobException {
        if (!isConnected()) throw new EaseMobException("not logged in");
        getConversation(username).markMessageAsRead(msgId);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            if (currentUser == null || message.getTo() == null || message.getTo().isEmpty()) {
                message.status = EMMessage.Status.FAIL;
                callback.onError(currentUser == null ? 201 : 500, currentUser == null ? "not logged in" : "no receiver");
                return;
            }
            boolean group = message.getChatType() != EMMessage.ChatType.Chat;
            EMConversation.EMConversationType type = group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
            message.sending(currentUser);
            getConversationByType(message.getTo(), type).addMessage(message);
            if (message.getBody() instanceof ImageMessageBody) ((ImageMessageBody) message.getBody()).uploaded();
            EMGroup g = groups.get(message.getTo());
            List<String> to = !group ? Collections.singletonList(message.getTo()) : g == null ? Collections.<String>emptyList() : new ArrayList<>(g.members);
            for (String user : to) {
                if (user.equals(currentUser)) continue;
                EMConversation c = conversationOf(user, group ? message.getTo() : currentUser, type);
                if (c.find(message.getMsgId()) != null) continue;
                EMMessage copy = message.received();
                c.addMessage(copy);
                if (!pending.containsKey(user)) pending.put(user, new ArrayList<EMMessage>());
                pending.get(user).add(copy);
            }
            message.status = EMMessage.Status.SUCCESS;
        }
        if (EMChat.getInstance().debugMode) Log.d("EMChat", message.getFrom() + " -> " + message.getTo() + ": " + message.getMsgId());
        callback.onSuccess();
    }

    public synchronized void registerEventListener(EMEventListener listener) {
        listeners.put(listener, EnumSet.allOf(EMNotifierEvent.Event.class));
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, EnumSet.copyOf(Arrays.asList(events)));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    private void dispatch(EMNotifierEvent.Event event, Object data) {
        List<EMEventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> e : listeners.entrySet())
                if (e.getValue().contains(event)) targets.add(e.getKey());
        }
        for (EMEventListener l : targets) l.onEvent(new EMNotifierEvent(event, data));
    }
}
