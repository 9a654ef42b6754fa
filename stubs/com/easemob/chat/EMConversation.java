// Stand-in for the Easemob chat SDK 2.x conversation: the messages exchanged with one user or in one group.
// The whole history stays in memory, so getAllMessages() is already the full history and the
// loadMore...FromDB calls only return the older messages, without changing the list.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat }

    final String id;
    final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public synchronized void addMessage(EMMessage message) {
        if (find(message.getMsgId()) == null) messages.add(message);
    }

    synchronized EMMessage find(String msgId) {
        for (EMMessage m : messages) if (m.getMsgId().equals(msgId)) return m;
        return null;
    }

    public List<EMMessage> getAllMessages() { return messages; }

    public synchronized int getAllMsgCount() { return messages.size(); }

    public synchronized EMMessage getMessage(int position) { return messages.get(position); }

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

    /** Up to pageSize messages just older than startMsgId, oldest first. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.indexOf(find(startMsgId));
        if (end < 0) end = messages.size();
        return new ArrayList<>(messages.subList(Math.max(0, end - Math.max(pageSize, 0)), end));
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }
}
