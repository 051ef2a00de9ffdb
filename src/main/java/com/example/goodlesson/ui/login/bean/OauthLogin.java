/*
 * Carries the third-party account fields and the third-party login result through plain getters
 * and setters, and can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same eight values in the same order, with the boolean stored as
 * one byte. CREATOR is the entry point Android uses to rebuild an instance from a parcel.
 */
package com.example.goodlesson.ui.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used twice: parsed from the third-party platform's exported account data (country, icon,
 * nickname, userID, unionid, gender), and as the third-party login response (hasBindPhone,
 * bindCode, loginTeacherTokenVo). loginTeacherTokenVo is not written to the parcel.
 */
public class OauthLogin implements Parcelable {

    private String country;
    private String icon;
    private String nickname;
    private String userID;
    private String unionid;
    private String gender;
    /**
     * False until set. It travels through the parcel as a single byte.
     */
    private boolean hasBindPhone;
    private String bindCode;
    /**
     * The Parcel constructor never assigns this field, so a copy rebuilt through CREATOR always
     * has it null.
     */
    private LoginBean loginTeacherTokenVo;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isHasBindPhone() {
        return hasBindPhone;
    }

    public void setHasBindPhone(boolean hasBindPhone) {
        this.hasBindPhone = hasBindPhone;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public LoginBean getLoginTeacherTokenVo() {
        return loginTeacherTokenVo;
    }

    public void setLoginTeacherTokenVo(LoginBean loginTeacherTokenVo) {
        this.loginTeacherTokenVo = loginTeacherTokenVo;
    }

    public OauthLogin() {
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads must follow this exact order. A new field has to be added at the same position
        // here and in the Parcel constructor, or every later value is read into the wrong field.
        dest.writeString(this.country);
        dest.writeString(this.icon);
        dest.writeString(this.nickname);
        dest.writeString(this.userID);
        dest.writeString(this.unionid);
        dest.writeString(this.gender);
        // Written as 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.hasBindPhone ? (byte) 1 : (byte) 0);
        dest.writeString(this.bindCode);
    }

    /**
     * Mirrors writeToParcel step by step; loginTeacherTokenVo keeps its default null.
     */
    protected OauthLogin(Parcel in) {
        this.country = in.readString();
        this.icon = in.readString();
        this.nickname = in.readString();
        this.userID = in.readString();
        this.unionid = in.readString();
        this.gender = in.readString();
        this.hasBindPhone = in.readByte() != 0;
        this.bindCode = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays
     * when unparceling.
     */
    public static final Creator<OauthLogin> CREATOR = new Creator<OauthLogin>() {
        @Override
        public OauthLogin createFromParcel(Parcel source) {
            return new OauthLogin(source);
        }

        @Override
        public OauthLogin[] newArray(int size) {
            return new OauthLogin[size];
        }
    };
}
