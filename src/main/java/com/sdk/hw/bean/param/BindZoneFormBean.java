/*
 * Carries the data for binding a role to a game zone and builds the signed parameter map for that
 * request. getParamMaps copies thirteen fields into a new HashMap, rebuilds a string from four of
 * the stored values plus the appkey argument, and stores the result of CryptogramUtil.encryptMD5
 * under one further key. The gameZoneName, submitType, roleName and vipLevel fields are only
 * reached through their accessors, because getParamMaps does not put them into the map. Nothing is
 * cached, so the map reflects the fields as they are at the moment of the call.
 */
package com.sdk.hw.bean.param;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.encrypt.CryptogramUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BindZoneFormBean implements Serializable {

    /**
     * userId is sent as a boxed Integer, so its default of 0 goes out when setUserId was never
     * called.
     */
    private int userId;
    private String appKey;
    private String gameZoneId;
    private String gameZoneName;
    /**
     * source, network and channelID are ints as well, so any of them left unset is sent as 0
     * rather than being absent from the map.
     */
    private int source;
    private int network;
    private String model;
    private String operatorOs;
    private String deviceNo;
    private String roleId;
    private int submitType;
    private String roleName;
    private String level;
    private String vipLevel;
    private String version;
    private String sdkVersion;
    private int channelID;
    private String sign;

    public String getAppKey() {
        return appKey;
    }

    public int getChannelID() {
        return channelID;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getGameZoneId() {
        return gameZoneId;
    }

    public String getGameZoneName() {
        return gameZoneName;
    }

    public String getLevel() {
        return level;
    }

    public String getModel() {
        return model;
    }

    public int getNetwork() {
        return network;
    }

    public String getOperatorOs() {
        return operatorOs;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSign() {
        return sign;
    }

    public int getSource() {
        return source;
    }

    public int getSubmitType() {
        return submitType;
    }

    public int getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setGameZoneId(String gameZoneId) {
        this.gameZoneId = gameZoneId;
    }

    public void setGameZoneName(String gameZoneName) {
        this.gameZoneName = gameZoneName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public void setOperatorOs(String operatorOs) {
        this.operatorOs = operatorOs;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }


    /**
     * 生成请求参数，并用其中部分字段加上密钥生成md5签名
     */
    public Map<String, Object> getParamMaps(String appkey) {
        // The appkey parameter is the secret appended to the signed text, and it is separate from
        // the appKey field, which goes in as an ordinary entry. Passing the field value here
        // instead changes the digest unless the two values happen to be equal.
        Map<String, Object> maps = new HashMap<String, Object>();

        // Each key comes from StringFogDecoder.decode. The signed string below repeats some of
        // these calls, so renaming a key means changing both places, or the lookup finds nothing
        // and appends "null".
        maps.put(StringFogDecoder.decode(""), this.userId);
        maps.put(StringFogDecoder.decode(""), this.appKey);
        maps.put(StringFogDecoder.decode(""), this.gameZoneId);
        maps.put(StringFogDecoder.decode(""), this.source);
        maps.put(StringFogDecoder.decode(""), this.network);
        // model and operatorOs are taken from the fields exactly as the caller set them, whereas
        // UserFormBean reads its device model and OS release from android.os.Build instead.
        maps.put(StringFogDecoder.decode(""), this.model);
        maps.put(StringFogDecoder.decode(""), this.operatorOs);
        maps.put(StringFogDecoder.decode(""), this.deviceNo);
        maps.put(StringFogDecoder.decode(""), this.roleId);
        maps.put(StringFogDecoder.decode(""), this.level);
        maps.put(StringFogDecoder.decode(""), this.version);
        maps.put(StringFogDecoder.decode(""), this.sdkVersion);
        maps.put(StringFogDecoder.decode(""), this.channelID);

        // Four stored values are appended in a fixed order, with the appkey argument last, and
        // reordering them changes the digest. A missing or null value appends the text "null", and
        // boxed ints append their decimal digits, so a userId of 1001 contributes "1001".
        StringBuffer stringBuffer = new StringBuffer()
                .append(maps.get(StringFogDecoder.decode(""))).append(maps.get(StringFogDecoder.decode("")))
                .append(maps.get(StringFogDecoder.decode(""))).append(maps.get(StringFogDecoder.decode("")))
                .append(appkey);
        // The digest entry is added only after the string is built, so it is never part of its own
        // input.
        maps.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(stringBuffer.toString()));
        return maps;
    }


}
