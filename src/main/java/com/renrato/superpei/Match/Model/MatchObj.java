/*
 * Holds one match partner's profile for display and passes it between Android components as a
 * Parcelable. Every field except messageNum is a String, set once through the thirteen-argument
 * constructor. messageNum is the only field with a setter, so its count can change after
 * construction. writeToParcel and the Parcel constructor must keep the same field order, because
 * Parcel data carries no field names.
 */
package com.renrato.superpei.Match.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前速配对象. getId() 是手机号 (环信用户名), getUserId() 是服务器用户ID
 */
public class MatchObj implements Parcelable {
    private String imageUrl;
    private String time;
    private String status;
    private String avator;
    private String name;
    private String age;
    private String constellation;
    private String distance;
    /**
     * The only int and the only mutable field; it is written with writeInt and read back with
     * readInt in ninth position.
     */
    private int messageNum;
    private String height;
    private String phoneNum;
    private String userId;
    private String isVip;

    public MatchObj(String imageUrl, String time, String status, String avator, String name, String age,
                    String constellation, String distance, int messageNum, String height, String phoneNum,
                    String userId, String isVip) {
        this.imageUrl = imageUrl;
        this.time = time;
        this.status = status;
        this.avator = avator;
        this.name = name;
        this.age = age;
        this.constellation = constellation;
        this.distance = distance;
        this.messageNum = messageNum;
        this.height = height;
        this.phoneNum = phoneNum;
        this.userId = userId;
        this.isVip = isVip;
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, the int messageNum, then
     * four strings. Adding or moving a field means changing both places, or every later value
     * lands in the wrong field.
     */
    protected MatchObj(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(),
                in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(time);
        dest.writeString(status);
        dest.writeString(avator);
        dest.writeString(name);
        dest.writeString(age);
        dest.writeString(constellation);
        dest.writeString(distance);
        dest.writeInt(messageNum);
        dest.writeString(height);
        dest.writeString(phoneNum);
        dest.writeString(userId);
        dest.writeString(isVip);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content is reported.
        return 0;
    }

    public static final Creator<MatchObj> CREATOR = new Creator<MatchObj>() {
        @Override
        public MatchObj createFromParcel(Parcel in) {
            return new MatchObj(in);
        }

        @Override
        public MatchObj[] newArray(int size) {
            return new MatchObj[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getAvator() {
        return avator;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getDistance() {
        return distance;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public String getHeight() {
        return height;
    }

    /**
     * 手机号, 即环信用户名
     */
    public String getId() {
        return phoneNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getIsVip() {
        return isVip;
    }
}
