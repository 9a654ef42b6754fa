/*
 * Data holder for one challenge group that can pass between Android components as a Parcelable. It
 * can be built empty and filled through setters, or all at once through the eleven-argument
 * constructor. Every field is a String, age and onlineNum included, so nothing here parses or
 * checks values. Parcel writing and reading must list the eleven fields in the same order.
 */
package com.renrato.superpei.SuperChallenge.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 擂台(群): id 是环信群ID, 其余是群名, 群图片和群主资料
 */
public class ChallengeModel implements Parcelable {
    private String name;
    private String id;
    private String pic_url;
    private String userid;
    private String iconUrl;
    private String nickname;
    private String age;
    private String height;
    private String area;
    private String xingzuo;
    private String onlineNum;

    /**
     * Leaves every field null until the setters run; parceling still works, because writeString
     * accepts null and readString returns it as null.
     */
    public ChallengeModel() {
    }

    /**
     * Parameter order matches the field and Parcel order, with name before id, so putting the
     * group id first swaps those two values.
     */
    public ChallengeModel(String name, String id, String pic_url, String userid, String iconUrl, String nickname, String age, String height, String area, String xingzuo, String onlineNum) {
        this.name = name;
        this.id = id;
        this.pic_url = pic_url;
        this.userid = userid;
        this.iconUrl = iconUrl;
        this.nickname = nickname;
        this.age = age;
        this.height = height;
        this.area = area;
        this.xingzuo = xingzuo;
        this.onlineNum = onlineNum;
    }

    /**
     * Reads each string in the sequence writeToParcel writes it; a field added to one method but
     * not the other shifts every later value.
     */
    protected ChallengeModel(Parcel in) {
        name = in.readString();
        id = in.readString();
        pic_url = in.readString();
        userid = in.readString();
        iconUrl = in.readString();
        nickname = in.readString();
        age = in.readString();
        height = in.readString();
        area = in.readString();
        xingzuo = in.readString();
        onlineNum = in.readString();
    }

    /**
     * The flags are ignored, since only plain strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(pic_url);
        dest.writeString(userid);
        dest.writeString(iconUrl);
        dest.writeString(nickname);
        dest.writeString(age);
        dest.writeString(height);
        dest.writeString(area);
        dest.writeString(xingzuo);
        dest.writeString(onlineNum);
    }

    /**
     * None of the fields is a file descriptor, so 0 is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparceling, so it has to stay public static final and
     * be named CREATOR.
     */
    public static final Creator<ChallengeModel> CREATOR = new Creator<ChallengeModel>() {
        @Override
        public ChallengeModel createFromParcel(Parcel in) {
            return new ChallengeModel(in);
        }

        @Override
        public ChallengeModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel uses when reading
            // arrays.
            return new ChallengeModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getXingzuo() {
        return xingzuo;
    }

    public void setXingzuo(String xingzuo) {
        this.xingzuo = xingzuo;
    }

    public String getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }

    /**
     * Prints all eleven fields in declaration order, showing "null" for any that are unset.
     */
    @Override
    public String toString() {
        return "ChallengeModel{" + "name=" + name + ", " + "id=" + id + ", " + "pic_url=" + pic_url + ", " + "userid=" + userid + ", " + "iconUrl=" + iconUrl + ", " + "nickname=" + nickname + ", " + "age=" + age + ", " + "height=" + height + ", " + "area=" + area + ", " + "xingzuo=" + xingzuo + ", " + "onlineNum=" + onlineNum + "}";
    }
}
