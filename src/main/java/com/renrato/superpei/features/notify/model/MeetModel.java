/*
 * Data for one meeting as both parties see it. Each side has its own identity, contact and comment
 * fields, and both share the time, place, terms and state flags. Getters cover every field. Only
 * the answer flag, the alive flag and the two comments have setters, so these are the values
 * callers can change on an existing instance.
 */
package com.renrato.superpei.features.notify.model;

/**
 * 一次约见。isReceived: -1 待回复, 0 已拒绝, 1 已同意; isAlive: 0 已取消;
 * meetTime 为 "yyyy-MM-dd HH:mm:ss"，meetType 0-5，meetFee 0-2
 */
public class MeetModel {

    private String id;
    private String senderId;
    private String senderName;
    private String senderIcon;
    private String senderCompany;
    private String senderPhone;
    private String receiverId;
    private String receiverName;
    private String receiverIcon;
    private String receiverCompany;
    private String receiverPhone;
    /**
     * Kept as text; the list's status logic compares it to the current time as a string, which
     * orders correctly only in the zero-padded form.
     */
    private String meetTime;
    private String meetPlace;
    /**
     * Numeric codes, passed on as strings when the status screen is opened.
     */
    private int meetType;
    private int meetFee;
    private String meetExplain;
    /**
     * The list's status text treats any value other than 0 or 1 as still awaiting an answer.
     */
    private int isReceived;
    /**
     * Checked before isReceived, so 0 here marks the meeting cancelled regardless of the answer.
     */
    private int isAlive;
    private String cancelReason;
    private String senderComment;
    private String receiverComment;

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderIcon() {
        return senderIcon;
    }

    public String getSenderCompany() {
        return senderCompany;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverIcon() {
        return receiverIcon;
    }

    public String getReceiverCompany() {
        return receiverCompany;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getMeetTime() {
        return meetTime;
    }

    public String getMeetPlace() {
        return meetPlace;
    }

    public int getMeetType() {
        return meetType;
    }

    public int getMeetFee() {
        return meetFee;
    }

    public String getMeetExplain() {
        return meetExplain;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public int getIsAlive() {
        return isAlive;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getSenderComment() {
        return senderComment;
    }

    public String getReceiverComment() {
        return receiverComment;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public void setIsAlive(int isAlive) {
        this.isAlive = isAlive;
    }

    public void setSenderComment(String senderComment) {
        this.senderComment = senderComment;
    }

    public void setReceiverComment(String receiverComment) {
        this.receiverComment = receiverComment;
    }
}
