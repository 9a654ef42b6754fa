// Stand-in for the Easemob chat SDK 2.x conversation: the messages exchanged with one user or in one group.
// The whole history is the device's store (getAllMsgCount() counts it); as in the SDK, the memory holds a part
// of it: getAllMessages() is the latest page when the conversation is loaded (loadAllConversations) and what is
// added since, and the loadMore...FromDB calls put the older messages asked for at its front.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat }

    static final int PAGE_SIZE = 20;

    final String id;
    final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>(); // the store, oldest first
    private List<EMMessage> memory = new ArrayList<>(); // the messages in memory, oldest first

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public synchronized void addMessage(EMMessage message) {
        if (find(message.getMsgId()) == null) {
            messages.add(message);
            memory.add(message);
        }
    }

    /** The conversation as read from the store: its latest page in memory. */
    synchronized void load() {
        memory = new ArrayList<>(messages.subList(Math.max(0, messages.size() - PAGE_SIZE), messages.size()));
    }

    synchronized EMMessage find(String msgId) {
        for (EMMessage m : messages) if (m.getMsgId().equals(msgId)) return m;
        return null;
    }

    public List<EMMessage> getAllMessages() { return memory; }

    public synchronized int getAllMsgCount() { return messages.size(); }

    /**
     * Leaves the message unread, unlike the SDK, whose getMessage(position) also marks it read.
     */
    public synchronized EMMessage getMessage(int position) { return memory.get(position); }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) if (m.unread) n++;
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.unread = false;
    }

    public void markMessageAsRead(String msgId) {
        EMMessage m = find(msgId);
        if (m != null) m.unread = false;
    }

    /** Loads up to pageSize messages just older than startMsgId into memory (at its front) and returns them, oldest first. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.indexOf(find(startMsgId));
        if (end < 0) end = messages.size();
        List<EMMessage> older = new ArrayList<>(messages.subList(Math.max(0, end - Math.max(pageSize, 0)), end));
        older.removeAll(memory);
        memory.addAll(0, older);
        return older;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }
}
