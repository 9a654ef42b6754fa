/*
 * Carries one user's data as a mix of String text fields and int fields, each exposed through a
 * getter and setter that only read or write the field. Nothing here validates ranges or links
 * fields to each other, so keeping values consistent, for example the four auth ints against
 * whichVIP, is left to whoever fills the object. Because every accessor is a plain field access,
 * renaming a field also means renaming its accessor pair so callers keep finding it.
 */
package com.renrato.superpei.features.main.model;

public class MainUserModel {

    private String userId;
    private String userIcon;
    private String phone;
    private String nickname;
    private String status;
    private String company;
    /**
     * The four auth ints and the three ints after introduce default to 0 when never set, so a 0
     * read back cannot be told apart from a value that was never supplied.
     */
    private int identityAuth;
    private int careerAuth;
    private int academicAuth;
    private int companyAuth;
    /**
     * commonInfo and introduce are free text, with no length or format rule enforced here.
     */
    private String commonInfo;
    private String introduce;
    private int iLoveYou;
    private int doLoveMe;
    private int whichVIP;

    public int getAcademicAuth() {
        return academicAuth;
    }


    public int getCareerAuth() {
        return careerAuth;
    }

    public String getCommonInfo() {
        return commonInfo;
    }


    public String getCompany() {
        return company;
    }

    public int getCompanyAuth() {
        return companyAuth;
    }

    public int getDoLoveMe() {
        return doLoveMe;
    }

    public int getIdentityAuth() {
        return identityAuth;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public int getWhichVIP() {
        return whichVIP;
    }

    /**
     * The accessors keep the field's lowercase i after get and set (getiLoveYou, setiLoveYou), so
     * callers must use that exact spelling rather than getILoveYou.
     */
    public int getiLoveYou() {
        return iLoveYou;
    }

    public void setAcademicAuth(int academicAuth) {
        this.academicAuth = academicAuth;
    }

    public void setCareerAuth(int careerAuth) {
        this.careerAuth = careerAuth;
    }

    public void setCommonInfo(String commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyAuth(int companyAuth) {
        this.companyAuth = companyAuth;
    }

    public void setDoLoveMe(int doLoveMe) {
        this.doLoveMe = doLoveMe;
    }

    public void setIdentityAuth(int identityAuth) {
        this.identityAuth = identityAuth;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWhichVIP(int whichVIP) {
        this.whichVIP = whichVIP;
    }

    public void setiLoveYou(int iLoveYou) {
        this.iLoveYou = iLoveYou;
    }


}
