/*
 * Holds a user ID and an image address and implements Parcelable, so instances can travel in
 * Intents and Bundles. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.renrato.superpei.Match.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 速配动画里的一个候选人 (选中后也作为EventBus事件发出)
 */
public class AnimModel implements Parcelable {
    private String userId;
    private String userImg;

    public AnimModel(String userId, String userImg) {
        this.userId = userId;
        this.userImg = userImg;
    }

    protected AnimModel(Parcel in) {
        // Java evaluates arguments left to right, so the first string read becomes userId and the
        // second userImg, matching writeToParcel.
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userImg);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this field; it rebuilds instances and arrays from a Parcel.
     */
    public static final Creator<AnimModel> CREATOR = new Creator<AnimModel>() {
        @Override
        public AnimModel createFromParcel(Parcel in) {
            return new AnimModel(in);
        }

        @Override
        public AnimModel[] newArray(int size) {
            return new AnimModel[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }
}
