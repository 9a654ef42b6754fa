/*
 * Carries what a user enters while registering, from phone and SMS code through profile, work and
 * location fields, and passes it between Android components as a Parcelable. Callers either build
 * it empty and fill it through setters, or pass every value to the long constructor. writeToParcel
 * flattens the fields into a Parcel, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in the same order. Enumerated choices are plain ints, and no
 * method checks their ranges or formats.
 */
package com.renrato.superpei.LoginAndRegister.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册默认实体
 */
public class RegisterInfo implements Parcelable {
    /**
     * String fields start as empty strings and int fields start as 0, so a fresh no-argument
     * instance returns no null until something stores one.
     */
    private String registerPhone = "";// 手机号
    private String mobileVerfiyCode =""; // 短信验证码
    private String password =""; // 设置密码
    private int registerType = 0; // 注册方式
    private String deviceId = ""; // 设备ID
    private String uid =""; // 专业标识符
    private String userName =""; // 用户名, 4～16字符, 支持中文、数字、字母
    private String birthday =""; // 出生日期，格式(yyyy-MM-dd)
    private int height = 0; // 身高 (单位:cm)
    private int sexOrientation = 0; // 性向：0为保密；1为男；2为女
    private int workingCondition = 0; // 工作情况：0为保密；1为在读学生；2为职场人士
    private String school = ""; // 学校唯一ID，0为保密
    private String professional = ""; // 专业ID，0为保密
    private int education = 0; // 学历：0为保密；1为其他；2为高中；3为专科；4为本科； 5为硕士；6为博士
    private String company = ""; // 公司名称
    private int industry = 0; // 所在行业：0为保密；1为互联网；2为教育培训；3为金融；4为商务服务；5为地产房产；6为制造；7为医疗健康；8为消费时尚；9为文化传媒
    private String position = ""; // 职位
    private int income = 0; // 月收入，0为保密；1为2~3千；2为3~5千；3为5~8千；4为8~1万；5为超过1万
    private String userIcon = ""; //  用户头像URL
    private String userImgs = ""; // 用户照片URL，多个URL使用逗号隔开
    private int sexuality = 0; // 性别(0为保密；1为男性；2为女性)
    private String longitude = ""; // 经度
    private String latitude = ""; // 纬度


    /**
     * Reads fields by position, since a Parcel has no field names, so this run of readString and
     * readInt calls must mirror writeToParcel exactly in both order and type. For example,
     * skipping the birthday read would make height read the bytes written for birthday, and every
     * later field would shift. Only CREATOR calls this.
     */
    protected RegisterInfo(Parcel in) {
        this.registerPhone = in.readString();
        this.mobileVerfiyCode = in.readString();
        this.password = in.readString();
        this.registerType = in.readInt();
        this.deviceId = in.readString();
        this.uid = in.readString();
        this.userName = in.readString();
        this.birthday = in.readString();
        this.height = in.readInt();
        this.sexOrientation = in.readInt();
        this.workingCondition = in.readInt();
        this.school = in.readString();
        this.professional = in.readString();
        this.education = in.readInt();
        this.company = in.readString();
        this.industry = in.readInt();
        this.position = in.readString();
        this.income = in.readInt();
        this.userIcon = in.readString();
        this.userImgs = in.readString();
        this.sexuality = in.readInt();
        this.longitude = in.readString();
        this.latitude = in.readString();
    }

    /**
     * Copies each argument into the field of the same name with no checks, so a null argument is
     * stored as null and later written to the Parcel as null.
     */
    public RegisterInfo(String registerPhone, String mobileVerfiyCode, String password, int registerType, String deviceId, String uid, String userName, String birthday, int height, int sexOrientation, int workingCondition, String school, String professional, int education, String company, int industry, String position, int income, String userIcon, String userImgs, int sexuality, String longitude, String latitude, String post) {
        this.registerPhone = registerPhone;
        this.mobileVerfiyCode = mobileVerfiyCode;
        this.password = password;
        this.registerType = registerType;
        this.deviceId = deviceId;
        this.uid = uid;
        this.userName = userName;
        this.birthday = birthday;
        this.height = height;
        this.sexOrientation = sexOrientation;
        this.workingCondition = workingCondition;
        this.school = school;
        this.professional = professional;
        this.education = education;
        this.company = company;
        this.industry = industry;
        this.position = position;
        this.income = income;
        this.userIcon = userIcon;
        this.userImgs = userImgs;
        this.sexuality = sexuality;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Leaves every field at its declared default, for callers that fill the object through
     * setters.
     */
    public RegisterInfo() {}

    /**
     * Android finds this factory by the exact name CREATOR when unmarshalling, so it must stay
     * public, static and named so. newArray only allocates an array of nulls of the requested
     * size.
     */
    public static final Creator<RegisterInfo> CREATOR = new Creator<RegisterInfo>() {
        @Override
        public RegisterInfo createFromParcel(Parcel in) {
            return new RegisterInfo(in);
        }

        @Override
        public RegisterInfo[] newArray(int size) {
            return new RegisterInfo[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, which is the special content this value
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 23 fields in declaration order, using writeString or writeInt by field type, and
     * ignores flags. This order is a contract with the Parcel constructor: a field added here must
     * be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(registerPhone);
        dest.writeString(mobileVerfiyCode);
        dest.writeString(password);
        dest.writeInt(registerType);
        dest.writeString(deviceId);
        dest.writeString(uid);
        dest.writeString(userName);
        dest.writeString(birthday);
        dest.writeInt(height);
        dest.writeInt(sexOrientation);
        dest.writeInt(workingCondition);
        dest.writeString(school);
        dest.writeString(professional);
        dest.writeInt(education);
        dest.writeString(company);
        dest.writeInt(industry);
        dest.writeString(position);
        dest.writeInt(income);
        dest.writeString(userIcon);
        dest.writeString(userImgs);
        dest.writeInt(sexuality);
        dest.writeString(longitude);
        dest.writeString(latitude);
    }



    /**
     * Plain accessors follow, one getter and setter per field. None of them validates or trims, so
     * whatever a setter stores is exactly what writeToParcel later sends.
     */
    public String getRegisterPhone() {
        return registerPhone;
    }

    public void setRegisterPhone(String registerPhone) {
        this.registerPhone = registerPhone;
    }

    public String getMobileVerfiyCode() {
        return mobileVerfiyCode;
    }

    public void setMobileVerfiyCode(String mobileVerfiyCode) {
        this.mobileVerfiyCode = mobileVerfiyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Stores the text as given; the date shape in the field note is not enforced anywhere here.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSexOrientation() {
        return sexOrientation;
    }

    public void setSexOrientation(int sexOrientation) {
        this.sexOrientation = sexOrientation;
    }

    public int getWorkingCondition() {
        return workingCondition;
    }

    public void setWorkingCondition(int workingCondition) {
        this.workingCondition = workingCondition;
    }

    public String getSchool() {
        return school;
    }

    /**
     * School and professional hold string ids, unlike the int-coded choices around them, so their
     * private value is the text 0 rather than the number 0.
     */
    public void setSchool(String school) {
        this.school = school;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public int getEducation() {
        return education;
    }

    /**
     * Accepts any int, so a code outside the listed 0 to 6 is stored and parcelled unchanged.
     */
    public void setEducation(int education) {
        this.education = education;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getIndustry() {
        return industry;
    }

    /**
     * Held as a single int code, not as a reference to an Industry table row.
     */
    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserImgs() {
        return userImgs;
    }

    /**
     * Several photo URLs stay joined in one string; nothing here splits them or checks the commas.
     */
    public void setUserImgs(String userImgs) {
        this.userImgs = userImgs;
    }

    public int getSexuality() {
        return sexuality;
    }

    public void setSexuality(int sexuality) {
        this.sexuality = sexuality;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Longitude and latitude are strings, so this class does no numeric parsing or range check on
     * them.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
