// Stand-in for the Easemob chat SDK 2.x chat manager: an in-process chat service. The service state is
// process-wide (guarded by this class): each account's conversations (keyed by the other user's name or the
// group id), the groups, the messages waiting for an account that is not connected, and the devices the
// accounts are connected on. getInstance() is this device (the app's): its signed-in account, connection and
// registered listeners; otherDevice() gives another device, for a test to play the other side of a chat.
// Sending (connected only) stores the message in the sender's conversation; a recipient connected on a device gets
// a received copy (unread) in its conversation at once, on that device's listeners (one EventNewMessage each); a
// recipient not connected gets the copies waiting for it when it connects (login or reconnect): into its
// conversations, then all at once on that device's listeners as one EventOfflineMessage (data: the List<EMMessage>).
// As the SDK does, a device keeps its sign-in across restarts (in the app's SharedPreferences): a new process
// (EMChat.init with a new Application) is signed in to the saved account at once and connects on reconnect()
// (or login); logout forgets the saved account.
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;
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
    private static final EMChatManager instance = new EMChatManager();

    // the service
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private static final Map<String, List<EMMessage>> pending = new HashMap<>();
    private static final Map<String, EMChatManager> online = new HashMap<>(); // account -> the device it is connected on
    static final Map<String, EMGroup> groups = new HashMap<>();

    // this device
    private String currentUser;
    private Context app; // the process's Application, which init was given
    private SharedPreferences device; // where the device keeps the signed-in account
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> listeners = new LinkedHashMap<>();

    public static EMChatManager getInstance() { return instance; }

    /** Another device (for tests), not signed in: the other side of a chat. */
    public static EMChatManager otherDevice() { return new EMChatManager(); }

    /**
     * This device's process restarts (for tests): its connection ends and the account it kept is signed in
     * again, not connected, as EMChat.init does in a new process; the listeners stay (the Application's).
     */
    public static void restart() {
        synchronized (EMChatManager.class) {
            instance.start();
        }
    }

    /** EMChat.init: the SDK starts once per process (per Application); an earlier process's session and listeners are gone. */
    void init(Context app) {
        synchronized (EMChatManager.class) {
            if (app == this.app) return;
            this.app = app;
            device = app.getSharedPreferences("easemob.chat", Context.MODE_PRIVATE);
            listeners.clear();
            start();
        }
    }

    private void start() {
        if (online.get(currentUser) == this) online.remove(currentUser);
        currentUser = device == null ? null : device.getString("user", null);
    }

    public String getCurrentUser() {
        synchronized (EMChatManager.class) { return currentUser; }
    }

    /**
     * The password is ignored and any non-empty name signs in. The callback runs on the caller's
     * thread, unlike the SDK, which checks the password with the server in the background.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "username is empty");
            return;
        }
        List<EMMessage> waiting;
        synchronized (EMChatManager.class) {
            if (online.get(currentUser) == this) online.remove(currentUser);
            currentUser = username;
            online.put(username, this);
            waiting = pending.remove(username);
            if (waiting != null) for (EMMessage m : waiting) {
                boolean group = m.getChatType() != EMMessage.ChatType.Chat;
                conversationOf(username, group ? m.getTo() : m.getFrom(), group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat).addMessage(m);
            }
            if (device != null) device.edit().putString("user", username).commit();
        }
        callback.onSuccess();
        if (waiting != null) dispatch(EMNotifierEvent.Event.EventOfflineMessage, waiting);
    }

    public void logout() {
        synchronized (EMChatManager.class) {
            if (online.get(currentUser) == this) online.remove(currentUser);
            currentUser = null;
            if (device != null) device.edit().remove("user").commit();
        }
    }

    public boolean isConnected() {
        synchronized (EMChatManager.class) { return currentUser != null && online.get(currentUser) == this; }
    }

    /** Connects the signed-in account (the one the device kept) in the background and hands over what arrived meanwhile. */
    public void reconnect() {
        final String user = getCurrentUser();
        if (user != null && !isConnected()) new Thread(() -> login(user, null, new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String message) {}
            public void onProgress(int progress, String status) {}
        })).start();
    }

    /** Reads the signed-in account's conversations from the device's store: each holds its latest page in memory. */
    public void loadAllConversations() {
        synchronized (EMChatManager.class) {
            Map<String, EMConversation> mine = conversations.get(currentUser == null ? "" : currentUser);
            if (mine != null) for (EMConversation c : mine.values()) c.load();
        }
    }

    public EMConversation getConversation(String id) {
        synchronized (EMChatManager.class) {
            return getConversationByType(id, groups.containsKey(id) ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
        }
    }

    public EMConversation getConversationByType(String id, EMConversation.EMConversationType type) {
        synchronized (EMChatManager.class) { return conversationOf(currentUser == null ? "" : currentUser, id, type); }
    }

    private static EMConversation conversationOf(String owner, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> mine = conversations.get(owner);
        if (mine == null) conversations.put(owner, mine = new HashMap<>());
        EMConversation c = mine.get(id);
        if (c == null) mine.put(id, c = new EMConversation(id, type));
        return c;
    }

    public boolean deleteConversation(String id) {
        synchronized (EMChatManager.class) {
            Map<String, EMConversation> mine = conversations.get(currentUser == null ? "" : currentUser);
            return mine != null && mine.remove(id) != null;
        }
    }

    public int getUnreadMsgsCount() {
        synchronized (EMChatManager.class) {
            Map<String, EMConversation> mine = conversations.get(currentUser == null ? "" : currentUser);
            int n = 0;
            if (mine != null) for (EMConversation c : mine.values()) n += c.getUnreadMsgCount();
            return n;
        }
    }

    public void ackMessageRead(String username, String msgId) throws EaseMobException {
        if (!isConnected()) throw new EaseMobException("not logged in");
        // Only marks the local copy read: the sender gets no EventReadAck, unlike the SDK, which
        // sends a read receipt. No EventDeliveryAck is ever sent either.
        getConversation(username).markMessageAsRead(msgId);
    }

    /**
     * Completes before returning: the callback runs on the caller's thread and onProgress is never
     * called, unlike the SDK, which sends in the background.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        Map<EMMessage, EMChatManager> live = new LinkedHashMap<>();
        synchronized (EMChatManager.class) {
            boolean connected = currentUser != null && online.get(currentUser) == this;
            if (!connected || message.getTo() == null || message.getTo().isEmpty()) {
                message.status = EMMessage.Status.FAIL;
                callback.onError(!connected ? 201 : 500, !connected ? "not connected" : "no receiver");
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
                if (online.containsKey(user)) {
                    c.addMessage(copy);
                    live.put(copy, online.get(user));
                } else {
                    if (!pending.containsKey(user)) pending.put(user, new ArrayList<EMMessage>());
                    pending.get(user).add(copy);
                }
            }
            message.status = EMMessage.Status.SUCCESS;
        }
        if (EMChat.getInstance().debugMode) Log.d("EMChat", message.getFrom() + " -> " + message.getTo() + ": " + message.getMsgId());
        callback.onSuccess();
        for (Map.Entry<EMMessage, EMChatManager> e : live.entrySet()) e.getValue().dispatch(EMNotifierEvent.Event.EventNewMessage, e.getKey());
    }

    public void registerEventListener(EMEventListener listener) {
        synchronized (EMChatManager.class) { listeners.put(listener, EnumSet.allOf(EMNotifierEvent.Event.class)); }
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        synchronized (EMChatManager.class) { listeners.put(listener, EnumSet.copyOf(Arrays.asList(events))); }
    }

    public void unregisterEventListener(EMEventListener listener) {
        synchronized (EMChatManager.class) { listeners.remove(listener); }
    }

    private void dispatch(EMNotifierEvent.Event event, Object data) {
        List<EMEventListener> targets = new ArrayList<>();
        synchronized (EMChatManager.class) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> e : listeners.entrySet())
                if (e.getValue().contains(event)) targets.add(e.getKey());
        }
        for (EMEventListener l : targets) l.onEvent(new EMNotifierEvent(event, data));
    }
}
