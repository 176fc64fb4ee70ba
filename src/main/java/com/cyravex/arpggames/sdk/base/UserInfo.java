/*
 * Mutable holder for the user data handed back after login, with plain getters and setters and a
 * conversion to JSON. Every String field starts non-null and most start empty. platformId,
 * loginTimeStamp, guid and cp_ext start as "0", version as "1.0" and clientInfo as "empty", and
 * userType starts as UserType.NORMAL. The setters store whatever they are given, null included,
 * and do no checking. toJSONObject copies each field under its own key and parses loginTimeStamp
 * to an int on the way.
 */
package com.cyravex.arpggames.sdk.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权登录后的用户信息
 *
 */
public class UserInfo {
    /**
     * No setter exists for this field, so every instance reports and serializes "1.0".
     */
    private String version = "1.0";
    private String userId = "";

    /**
     * Kept apart from userId and serialized under the lowercase key userrawid.
     */
    private String userRawId = "";

    /**
     * 用户名
     */
    private String userName = "";

    /**
     * 授权码
     */
    private String token = "";

    /**
     * 渠道授权码
     */
    private String channelToken = "";

    /**
     * Its accessors are spelled getPlatformUsername and setPlatformUsername with a lowercase n,
     * while the JSON key stays platformUserName.
     */
    private String platformUserName = "";

    private String platformId = "0";

    private String platformPassword = "";

    private String platformStatus = "";

    private String stopCreateTime = "";

    private String avatarUrl = "";

    private String refreshToken = "";

    /**
     * Serialized as a JSON boolean under isStopCreateRole, while the related stopCreateTime stays
     * a String.
     */
    private boolean isStopCreateRole = false;

    private String gameRate = "";

    private String reminderInfo = "";

    private String gameState = "";

    /**
     * Kept as text; toJSONObject turns it into an int and writes it under the key timeStamp, not
     * loginTimeStamp.
     */
    private String loginTimeStamp = "0";

    private String guid = "0";

    private String cp_ext = "0";

    /**
     * The yyb_ fields use accessors with an upper-case YYB_ prefix, such as getYYB_pf, but
     * serialize under their lowercase field names.
     */
    private String yyb_pf = "";
    private String yyb_type = "";
    private String yyb_pf_key = "";
    private String yyb_open_key = "";
    private String yyb_platform = "";
    private String yyb_payToken = "";

    /**
     * Expected to hold JSON object text: the login hook in XSdkBase replaces a value that does not
     * parse as an object with "{}" before handing this UserInfo to the game.
     */
    private String rawData = "";

    private String appId = "";

    /**
     * Unlike most fields, this one starts as the text "empty" rather than "".
     */
    private String clientInfo = "empty";

    /**
     * Takes a UserType constant, where GUEST is 0 and NORMAL is 1.
     */
    private int userType = UserType.NORMAL;

    public String getVersion() {
        return version;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRawId() {
        return userRawId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformUsername() {
        return platformUserName;
    }

    public String getPlatformPassword() {
        return platformPassword;
    }

    public String getPlatformStatus() {
        return platformStatus;
    }

    public String getStopCreateTime() {
        return stopCreateTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isStopCreateRole() {
        return isStopCreateRole;
    }

    public String getGameRate() {
        return gameRate;
    }

    public String getReminderInfo() {
        return reminderInfo;
    }

    public String getGameState() {
        return gameState;
    }

    public String getLoginTimeStamp() {
        return loginTimeStamp;
    }

    public String getYYB_pf() {
        return yyb_pf;
    }

    public String getYYB_type() {
        return yyb_type;
    }

    public String getYYB_pf_key() {
        return yyb_pf_key;
    }

    public String getYYB_open_key() {
        return yyb_open_key;
    }

    public String getYYB_platform() {
        return yyb_platform;
    }

    public String getYYB_payToken() {
        return yyb_payToken;
    }

    public String getGuid() {
        return guid;
    }

    public String getCpExt() {
        return cp_ext;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public int getUserType() {
        return userType;
    }

    public String getRawData() {
        return rawData;
    }



    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRawId(String userId) {
        this.userRawId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformUsername(String platformUserName) {
        this.platformUserName = platformUserName;
    }

    public void setPlatformPassword(String platformPassword) {
        this.platformPassword = platformPassword;
    }

    public void setPlatformStatus(String platformStatus) {
        this.platformStatus = platformStatus;
    }

    public void setStopCreateTime(String stopCreateTime) {
        this.stopCreateTime = stopCreateTime;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Returns the value it just stored, so a caller can set and test the flag in one expression.
     */
    public boolean setStopCreateRole(boolean isStopCreateRole) {
        this.isStopCreateRole = isStopCreateRole;
        return this.isStopCreateRole;
    }

    public void setGameRate(String gameRate) {
        this.gameRate = gameRate;
    }

    public void setReminderInfo(String reminderInfo) {
        this.reminderInfo = reminderInfo;
    }

    public void setGameState(String gameState) {
        this.gameState = gameState;
    }

    public void setYYB_pf(String yyb_pf) {
        this.yyb_pf = yyb_pf;
    }

    public void setYYB_type(String yyb_type) {
        this.yyb_type = yyb_type;
    }

    public void setYYB_pf_key(String yyb_pf_key) {
        this.yyb_pf_key = yyb_pf_key;
    }

    public void setYYB_open_key(String yyb_open_key) {
        this.yyb_open_key = yyb_open_key;
    }

    public void setYYB_platform(String yyb_platform) {
        this.yyb_platform = yyb_platform;
    }

    public void setYYB_payToken(String yyb_payToken) {
        this.yyb_payToken = yyb_payToken;
    }

    public void setLoginTimeStamp(String loginTimeStamp) {
        this.loginTimeStamp = loginTimeStamp;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setCpExt(String cp_ext) {
        this.cp_ext = cp_ext;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    /**
     * Builds a new JSON object on each call, so a string returned earlier does not reflect later
     * setter calls.
     */
    public String toJSONString() {
        return toJSONObject().toString();
    }

    /**
     * Keys mostly match the field names, but userId, userRawId and userName go out in lowercase
     * and loginTimeStamp goes out as timeStamp. A field set to null is left out, because
     * org.json's put with a null value removes the key. A JSONException is printed and the partly
     * filled object is still returned, so this method never returns null.
     */
    public JSONObject toJSONObject() {
        JSONObject userinfo = new JSONObject();
        try {
            userinfo.put("version", version);
            userinfo.put("userid", userId);

            userinfo.put("userrawid", userRawId);
            userinfo.put("username", userName);
            userinfo.put("token", token);
            userinfo.put("channelToken", channelToken);
            userinfo.put("platformUserName", platformUserName);
            userinfo.put("platformId", platformId);
            userinfo.put("platformPassword", platformPassword);
            userinfo.put("platformStatus", platformStatus);
            userinfo.put("stopCreateTime", stopCreateTime);
            userinfo.put("avatarUrl", avatarUrl);
            userinfo.put("refreshToken", refreshToken);
            userinfo.put("isStopCreateRole", isStopCreateRole);
            userinfo.put("gameRate", gameRate);
            userinfo.put("reminderInfo", reminderInfo);
            userinfo.put("gameState", gameState);
            userinfo.put("yyb_pf", yyb_pf);
            userinfo.put("yyb_type", yyb_type);
            userinfo.put("yyb_pf_key", yyb_pf_key);
            userinfo.put("yyb_open_key", yyb_open_key);
            userinfo.put("yyb_platform", yyb_platform);
            userinfo.put("yyb_payToken", yyb_payToken);
            // Any text that is not a base-10 int falls back to 0. For example, "12345" gives
            // 12345, while "abc", "", null or a number too large for an int such as "99999999999"
            // all give 0.
            int timeStamp = 0;
            try {
                timeStamp = Integer.parseInt(loginTimeStamp);
            } catch (NumberFormatException e) {
                timeStamp = 0;
            }
            userinfo.put("timeStamp", timeStamp);
            userinfo.put("guid", guid);
            userinfo.put("cp_ext", cp_ext);
            userinfo.put("appId", appId);
            userinfo.put("clientInfo", clientInfo);
            // userType and the parsed timeStamp are the only numeric values written; every other
            // field goes out as a string, except the isStopCreateRole boolean.
            userinfo.put("userType", userType);
            userinfo.put("rawData", rawData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userinfo;
    }
}
