// Stand-in for the Easemob chat SDK 2.x message: type, chat type, sender, receiver, body and attributes.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    /**
     * Only text and image messages exist in this stub; the SDK's Type also has voice, video,
     * location, file and command messages.
     */
    public enum Type { TXT, IMAGE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private static final AtomicLong SEQ = new AtomicLong();

    public Direct direct;
    public Status status = Status.CREATE;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private String msgId, from, to;
    private long msgTime;
    private MessageBody body;
    private Map<String, Object> attributes = new HashMap<>();
    boolean unread;

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage();
        m.type = type;
        m.direct = Direct.SEND;
        m.msgId = System.currentTimeMillis() + "-" + SEQ.incrementAndGet();
        m.msgTime = System.currentTimeMillis();
        m.from = EMChatManager.getInstance().getCurrentUser();
        return m;
    }

    /** The copy the receiver gets: same id, sender, receiver, time, body and attributes. */
    EMMessage received() {
        EMMessage m = new EMMessage();
        m.type = type; m.chatType = chatType; m.msgId = msgId; m.from = from; m.to = to; m.msgTime = msgTime; m.body = body;
        m.attributes = new HashMap<>(attributes);
        m.direct = Direct.RECEIVE;
        m.status = Status.SUCCESS;
        m.unread = true;
        return m;
    }

    void sending(String sender) {
        from = sender;
        msgTime = System.currentTimeMillis();
    }

    public void addBody(MessageBody body) { this.body = body; }

    public MessageBody getBody() { return body; }

    public Type getType() { return type; }

    public ChatType getChatType() { return chatType; }

    public void setChatType(ChatType chatType) { this.chatType = chatType; }

    public String getMsgId() { return msgId; }

    public long getMsgTime() { return msgTime; }

    public String getFrom() { return from; }

    public String getTo() { return to; }

    public void setReceipt(String to) { this.to = to; }

    public void setUnread(boolean unread) { this.unread = unread; }

    public void setAttribute(String key, String value) { attributes.put(key, value); }

    public void setAttribute(String key, int value) { attributes.put(key, value); }

    public String getStringAttribute(String key) throws EaseMobException {
        Object v = attributes.get(key);
        if (!(v instanceof String)) throw new EaseMobException("attribute " + key + " not found");
        return (String) v;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }
}
