/*
 * Describes one entry between two parties, a sender and a receiver, each with the same four
 * attributes (an auth int, an icon, a name and a status), plus an occurrence time and an int type.
 * Accessors are plain field reads and writes, so nothing ties the type value to which sender or
 * receiver fields are filled in.
 */
package com.renrato.superpei.features.main.model;

public class NowItem {

    /**
     * occurTime is kept as raw text; nothing here parses or orders it, so sorting or comparing
     * entries by time needs the caller to parse it first.
     */
    private String occurTime;
    private int receiverAuth;
    private String receiverIcon;
    private String receiverName;
    private String receiverStatus;
    private int senderAuth;
    private String senderIcon;
    private String senderName;
    private String senderStatus;
    /**
     * type and both auth ints default to 0 when never set, so 0 also means unset.
     */
    private int type;

    public String getOccurTime() {
        return occurTime;
    }

    public int getReceiverAuth() {
        return receiverAuth;
    }

    public String getReceiverIcon() {
        return receiverIcon;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverStatus() {
        return receiverStatus;
    }

    public int getSenderAuth() {
        return senderAuth;
    }

    public String getSenderIcon() {
        return senderIcon;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderStatus() {
        return senderStatus;
    }

    public int getType() {
        return type;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public void setReceiverAuth(int receiverAuth) {
        this.receiverAuth = receiverAuth;
    }

    public void setReceiverIcon(String receiverIcon) {
        this.receiverIcon = receiverIcon;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverStatus(String receiverStatus) {
        this.receiverStatus = receiverStatus;
    }

    public void setSenderAuth(int senderAuth) {
        this.senderAuth = senderAuth;
    }

    public void setSenderIcon(String senderIcon) {
        this.senderIcon = senderIcon;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderStatus(String senderStatus) {
        this.senderStatus = senderStatus;
    }

    public void setType(int type) {
        this.type = type;
    }
}
