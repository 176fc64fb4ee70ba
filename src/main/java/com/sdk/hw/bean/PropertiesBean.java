/*
 * Mutable holder for SDK configuration: app id and key, orientation, official flag, ad and sub
 * channels, debug flag, SDK version, server url, AES secret and float-show flag. There is no
 * constructor, so each String starts null and each boolean false until its setter runs.
 * Orientation and isOfficial are Strings, so callers must compare them as text.
 */
package com.sdk.hw.bean;

public class PropertiesBean {
    private String appId ;
    private String appKey ;
    private String orientation ;
    private String isOfficial ;
    private String advChannel ;
    private String subChannel ;
    /**
     * Because of the is-prefix, the accessors are isDebug() and setDebug(), not getIsDebug().
     */
    private boolean isDebug ;
    private String sdkVersion ;

    public String getAdvChannel() {
        return advChannel;
    }

    /**
     * Returns the value exactly as it was set; it is not encoded or checked here.
     */
    public String getAesSecret() {
        return aesSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getIsOfficial() {
        return isOfficial;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Declared after the getters, which is legal in Java: field order has no effect on the
     * accessors.
     */
    private String url ;
    private String aesSecret ;
    /**
     * Accessors are isFloatShow() and setFloatShow(); it starts false.
     */
    private boolean isFloatShow;

    public boolean isFloatShow() {
        return isFloatShow;
    }

    public void setAdvChannel(String advChannel) {
        this.advChannel = advChannel;
    }

    public void setAesSecret(String aesSecret) {
        this.aesSecret = aesSecret;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public void setFloatShow(boolean floatShow) {
        isFloatShow = floatShow;
    }

    public void setIsOfficial(String isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
