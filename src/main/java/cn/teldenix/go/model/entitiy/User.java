/*
 * Holds an account's profile: mobile, password, nickname, avatar, gender, profile text and
 * third-party open ids. Because it implements Serializable, every field, passwd included, goes
 * into the serialized form. Several fields are write-only here: passwd, remark, userName and
 * source have setters but no getters.
 */
package cn.teldenix.go.model.entitiy;

import java.io.Serializable;

/**
 * 用户. Passed between screens as a Serializable. source is "WX" or "QQ" for third-party logins,
 * with the matching open id; gender is "male" or "female".
 */
public class User implements Serializable {
    /**
     * No setter, so the id is filled only when the object is built from data, for example by
     * deserialization.
     */
    private long   userId;
    private String mobile;
    private String passwd;
    private String nickname;
    private String avatar;
    private String gender;
    private String profile;
    private String remark;
    private String userName;
    private String wxOpenId;
    private String qqOpenId;
    private String source;

    public long getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Write-only: nothing reads the password back through this class.
     */
    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * wxOpenId and qqOpenId are independent fields; setting one leaves the other unchanged, so an
     * object can hold both.
     */
    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    /**
     * No getter: source can be written but not read back through this class.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
