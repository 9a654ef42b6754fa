/*
 * Carries a company's name, icon and description between screens as a Parcelable. Its only
 * constructor reads the three strings back from a Parcel, in the order writeToParcel wrote them.
 */
package com.renrato.superpei.features.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公司信息，经 Intent/Bundle 传给 CompanyActivity 及其两个页面
 */
public class Company implements Parcelable {

    private String companyName;
    private String companyIcon;
    private String description;

    protected Company(Parcel in) {
        // Reads must keep the same order as the writes below (name, icon, description); reordering
        // either side would swap field values.
        companyName = in.readString();
        companyIcon = in.readString();
        description = in.readString();
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyIcon() {
        return companyIcon;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeString(companyIcon);
        dest.writeString(description);
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };
}
