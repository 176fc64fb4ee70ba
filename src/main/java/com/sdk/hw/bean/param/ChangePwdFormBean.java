/*
 * Holds a password-change form with its old and new passwords. getParamMaps puts four fields into
 * a new HashMap and adds a digest entry. Unlike the other form beans, it builds the signed string
 * straight from the fields rather than from map lookups.
 */
package com.sdk.hw.bean.param;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.encrypt.CryptogramUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChangePwdFormBean implements Serializable {
    private String appKey;
    private int userId;
    private String password;
    private String newPassword;
    private String sign;

    public String getAppKey() {
        return appKey;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getSign() {
        return sign;
    }

    public int getUserId() {
        return userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * 生成请求参数，并用userId、旧密码、新密码、appKey加上密钥生成md5签名
     */
    public Map<String, Object> getParamMaps(String Key) {
        Map<String, Object> maps = new HashMap<String, Object>();

        maps.put(StringFogDecoder.decode(""), this.appKey);
        maps.put(StringFogDecoder.decode(""), this.userId);
        maps.put(StringFogDecoder.decode(""), this.password);
        maps.put(StringFogDecoder.decode(""), this.newPassword);

        // With userId 42, password "old", newPassword "new", appKey "ak" and Key "s", the text is
        // "42oldnewaks". A null field adds the four letters "null" at its position.
        StringBuffer stringBuffer = new StringBuffer()
                .append(this.userId).append(this.password).append(this.newPassword).append(this.appKey)
                .append(Key);

        // The returned map holds the values as they were at this call, so later setter calls on
        // the bean do not change a map that was already returned.
        maps.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(stringBuffer.toString()));
        return maps;
    }
}
