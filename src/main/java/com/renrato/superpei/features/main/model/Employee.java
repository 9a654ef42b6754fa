/*
 * Holds one person's profile as eight String fields, each read and written through a plain getter
 * and setter pair with no checks, conversion or link between fields, so any value, including null
 * or an empty string, is stored and returned exactly as given.
 */
package com.renrato.superpei.features.main.model;

public class Employee {
    /**
     * Set to null explicitly, which matches the default the other seven fields already get, so a
     * fresh instance reports null for all eight fields until a setter runs.
     */
    private String userId = null;
    private String userIcon;
    private String nickname;
    private String companyStatus;
    private String age;
    private String constellation;
    private String income;
    private String phone;

    public String getAge() {
        return age;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getIncome() {
        return income;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
