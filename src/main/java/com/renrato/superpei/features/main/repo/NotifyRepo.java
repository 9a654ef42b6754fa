/*
 * Wraps a notification response in the same code, result and Data envelope used by the sibling
 * repo classes, with a richer payload. The payload describes two parties, self and other, each
 * with an id, name, phone, icon and status, plus a MeetModel, counters and a free-text reason.
 * Every numeric payload field is a boxed Integer, so unlike the int fields elsewhere an unset
 * value reads back as null rather than 0.
 */
package com.renrato.superpei.features.main.repo;

import com.renrato.superpei.features.notify.model.MeetModel;

public class NotifyRepo {


    private int code;
    private Data data;
    private String result;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public class Data {
        /**
         * Boxed so that absence can be represented: assigning any of these Integer getters to an
         * int unboxes the value and throws NullPointerException when the field was never set, so
         * check for null first.
         */
        private Integer authType;
        /**
         * meet holds a MeetModel reference from the notify feature; the setter stores it as
         * passed, without checking or copying it.
         */
        private MeetModel meet;
        private Integer meetCount;
        private String otherIcon;
        private Integer otherId;
        private String otherName;
        private String otherPhone;
        private String otherStatus;
        /**
         * position is stored with no bounds check, so if it is used as a list index the caller
         * must compare it with the list size.
         */
        private Integer position;
        private String reason;
        private String selfIcon;
        /**
         * selfId and otherId mirror each other, as do the other self and other pairs; nothing here
         * stops both ids from being equal.
         */
        private Integer selfId;
        private String selfName;
        private String selfPhone;
        private String selfStatus;
        /**
         * type and authType are stored as plain integers, with no set of allowed values enforced
         * here.
         */
        private Integer type;

        public Integer getAuthType() {
            return authType;
        }

        public MeetModel getMeet() {
            return meet;
        }

        public Integer getMeetCount() {
            return meetCount;
        }

        public String getOtherIcon() {
            return otherIcon;
        }

        public Integer getOtherId() {
            return otherId;
        }

        public String getOtherName() {
            return otherName;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public String getOtherStatus() {
            return otherStatus;
        }

        public Integer getPosition() {
            return position;
        }

        public String getReason() {
            return reason;
        }

        public String getSelfIcon() {
            return selfIcon;
        }

        public Integer getSelfId() {
            return selfId;
        }

        public String getSelfName() {
            return selfName;
        }

        public String getSelfPhone() {
            return selfPhone;
        }

        public String getSelfStatus() {
            return selfStatus;
        }

        public Integer getType() {
            return type;
        }

        public void setAuthType(Integer authType) {
            this.authType = authType;
        }

        public void setMeet(MeetModel meet) {
            this.meet = meet;
        }

        public void setMeetCount(Integer meetCount) {
            this.meetCount = meetCount;
        }

        public void setOtherIcon(String otherIcon) {
            this.otherIcon = otherIcon;
        }

        public void setOtherId(Integer otherId) {
            this.otherId = otherId;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public void setOtherStatus(String otherStatus) {
            this.otherStatus = otherStatus;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSelfIcon(String selfIcon) {
            this.selfIcon = selfIcon;
        }

        public void setSelfId(Integer selfId) {
            this.selfId = selfId;
        }

        public void setSelfName(String selfName) {
            this.selfName = selfName;
        }

        public void setSelfPhone(String selfPhone) {
            this.selfPhone = selfPhone;
        }

        public void setSelfStatus(String selfStatus) {
            this.selfStatus = selfStatus;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
