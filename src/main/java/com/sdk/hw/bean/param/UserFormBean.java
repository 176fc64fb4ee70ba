/*
 * Carries account form data and builds the signed parameter map for a request. Setters fill the
 * fields, and getParamMaps then puts twenty entries into a new HashMap. These entries mix field
 * values with a constant 1 and with values read from android.os.Build when the method runs. The
 * method reads eight entries back to form the signed string and stores the
 * CryptogramUtil.encryptMD5 result as the final entry. The model, operatorOs and source fields are
 * not read by getParamMaps, so setting them does not change the map it returns.
 */
package com.sdk.hw.bean.param;

import android.os.Build;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.encrypt.CryptogramUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 表单数据
 */
public class UserFormBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after fields are added or
     * removed. Without it, Java derives the ID from the shape of the class, so such edits would
     * change it.
     */
    private static final long serialVersionUID = 1L;
    private String appKey;
    private String userName;
    private String password;
    private String thirdPartyId;
    private String email;
    private String deviceNo;
    private String sign;
    /**
     * The int fields default to 0, so any of them that is never set is still sent, as the number
     * 0.
     */
    private int userType;
    private int accountType;
    private int source;
    private int userChannel;
    private int advChannel;
    private int advSubChannel;
    private int operator;
    private int network;
    private String model;
    private String operatorOs;
    private String exInfo;
    private String version;
    private String sdkVersion;
    private String device;

    public int getAccountType() {
        return this.accountType;
    }

    public int getAdvChannel() {
        return this.advChannel;
    }

    public int getAdvSubChannel() {
        return this.advSubChannel;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getDevice() {
        return this.device;
    }

    public String getDeviceNo() {
        return this.deviceNo;
    }

    public String getEmail() {
        return this.email;
    }

    public String getExInfo() {
        return this.exInfo;
    }

    public String getModel() {
        return this.model;
    }

    public int getNetwork() {
        return this.network;
    }

    public int getOperator() {
        return this.operator;
    }

    public String getOperatorOs() {
        return this.operatorOs;
    }

    public String getPassword() {
        return this.password;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getSign() {
        return this.sign;
    }

    public int getSource() {
        return this.source;
    }

    public String getThirdPartyId() {
        return this.thirdPartyId;
    }

    public int getUserChannel() {
        return this.userChannel;
    }

    public String getUserName() {
        return this.userName;
    }

    public int getUserType() {
        return this.userType;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAdvChannel(int advChannel) {
        this.advChannel = advChannel;
    }

    public void setAdvSubChannel(int advSubChannel) {
        this.advSubChannel = advSubChannel;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public void setOperatorOs(String operatorOs) {
        this.operatorOs = operatorOs;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setUserChannel(int userChannel) {
        this.userChannel = userChannel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 生成请求参数，并用其中部分字段加上密钥生成md5签名
     */
    public Map<String, Object> getParamMaps(String appkey) {
        // The appkey parameter is the secret appended to the signed text. It differs from the
        // appKey field, which goes into the map as an ordinary entry.
        Map<String, Object> maps = new HashMap<String, Object>();

        // Each key comes from StringFogDecoder.decode, and the eight lookups below repeat some of
        // these calls. Changing a key in one place but not the other makes that lookup return
        // null, which then appends "null" to the signed text.
        maps.put(StringFogDecoder.decode(""), this.operator);
        maps.put(StringFogDecoder.decode(""), this.appKey);
        maps.put(StringFogDecoder.decode(""), this.userName);
        maps.put(StringFogDecoder.decode(""), this.password);
        // A literal 1 is sent in this entry whatever the fields hold.
        maps.put(StringFogDecoder.decode(""), 1);
        maps.put(StringFogDecoder.decode(""), this.thirdPartyId);
        maps.put(StringFogDecoder.decode(""), this.email);
        maps.put(StringFogDecoder.decode(""), this.userType);
        maps.put(StringFogDecoder.decode(""), this.accountType);
        maps.put(StringFogDecoder.decode(""), this.userChannel);
        maps.put(StringFogDecoder.decode(""), this.advChannel);
        maps.put(StringFogDecoder.decode(""), this.advSubChannel);
        maps.put(StringFogDecoder.decode(""), this.network);
        // The device model and OS release are read from android.os.Build at call time, so two
        // devices produce different maps even when their fields are identical. The release is
        // joined to another decoded string by plain concatenation.
        maps.put(StringFogDecoder.decode(""), Build.MODEL);
        maps.put(StringFogDecoder.decode(""), StringFogDecoder.decode("") + Build.VERSION.RELEASE);
        maps.put(StringFogDecoder.decode(""), this.deviceNo);
        maps.put(StringFogDecoder.decode(""), this.device);
        maps.put(StringFogDecoder.decode(""), this.exInfo);
        maps.put(StringFogDecoder.decode(""), this.version);
        maps.put(StringFogDecoder.decode(""), this.sdkVersion);

        // Eight stored values are appended in this order, followed by appkey. Ints append as
        // decimal text, so a userType of 2 adds "2", and absent values add "null", which means
        // both the order and every one of these keys affect the digest.
        StringBuffer stringBuffer = new StringBuffer()
                .append(maps.get(StringFogDecoder.decode(""))).append(maps.get(StringFogDecoder.decode("")))
                .append(maps.get(StringFogDecoder.decode(""))).append(maps.get(StringFogDecoder.decode("")))
                .append(maps.get(StringFogDecoder.decode(""))).append(maps.get(StringFogDecoder.decode("")))
                .append(maps.get(StringFogDecoder.decode(""))).append(maps.get(StringFogDecoder.decode("")))
                .append(appkey);
        // The digest is put only after the string is complete, so this entry never feeds into its
        // own input.
        maps.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(stringBuffer.toString()));
        return maps;
    }
}
