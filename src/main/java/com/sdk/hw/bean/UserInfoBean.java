/*
 * Plain mutable record of one locally stored account. Each field has a matching getter and setter,
 * with no validation or derived values, so whatever is set is returned unchanged. UserInfoModel
 * keeps several of these records in a list.
 */
package com.sdk.hw.bean;

/**
 * 本地保存的用户信息
 */
public class UserInfoBean {

    private int userId;
    private String userName;
    /**
     * Holds whatever string the caller sets; the bean itself neither encrypts nor decodes it.
     */
    private String userPassword;
    /**
     * userType and accountType are plain ints with no range check in this class.
     */
    private int userType;
    private int accountType;
    private String email;
    private String phoneNumber;
    private String token;
    private String thirdPartyId;
    private String appKey;
    private String nickName;
    /**
     * Kept as a string, so its format is whatever the writer chose.
     */
    private String clientDate;

    /**
     * The no-argument constructor leaves strings null and ints 0, which is what a reader gets for
     * fields that were never set.
     */
    public UserInfoBean() {
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getClientDate() {
        return clientDate;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public int getUserType() {
        return userType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setClientDate(String clientDate) {
        this.clientDate = clientDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
