/*
 * Holds the fields of a visitor-binding form and turns them into a signed request parameter map.
 * Callers fill the bean through its setters and then call getParamMaps with a secret key. That
 * method copies five fields into a new HashMap, reads four stored values back to build the string
 * that is signed, and adds the resulting digest as one more entry. Nothing is cached between
 * calls, so each call builds a fresh map from the current field values.
 */
package com.sdk.hw.bean.param;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.encrypt.CryptogramUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BindVistorFormBean implements Serializable {
    private String appKey;
    private int userId;
    private String userName;
    private String password;
    private String email;
    private String sign;

    public String getAppKey() {
        return appKey;
    }

    public String getEmail() {
        return email;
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

    public String getUserName() {
        return userName;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 生成请求参数，并用其中部分字段加上密钥生成md5签名
     */
    public Map<String, Object> getParamMaps(String Key) {
        Map<String, Object> maps = new HashMap<String, Object>();

        // Each key comes from StringFogDecoder.decode, and the lookups in the signed string below
        // repeat these calls, so a key changed here must be changed there too or that lookup
        // returns null.
        maps.put(StringFogDecoder.decode(""), this.appKey);
        // userId is boxed to an Integer in the map, and appending it later writes its decimal
        // text, so 7 becomes "7".
        maps.put(StringFogDecoder.decode(""), this.userId);
        maps.put(StringFogDecoder.decode(""), this.userName);
        maps.put(StringFogDecoder.decode(""), this.password);
        maps.put(StringFogDecoder.decode(""), this.email);

        // Values are appended in this fixed order with the key last, and reordering them changes
        // the digest. An unset field is looked up as null, and StringBuffer then writes the four
        // letters "null", so unset fields still affect the result.
        StringBuffer stringBuffer = new StringBuffer()
                .append(maps.get(StringFogDecoder.decode(""))).append(maps.get(StringFogDecoder.decode("")))
                .append(maps.get(StringFogDecoder.decode(""))).append(maps.get(StringFogDecoder.decode("")))
                .append(Key);
        // The digest is stored only after the string is complete, so it never feeds into its own
        // input.
        maps.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(stringBuffer.toString()));
        return maps;
    }

}
