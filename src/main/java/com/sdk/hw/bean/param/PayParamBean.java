/*
 * Carries the values of a payment request as plain text fields. These cover identifiers for the
 * app and the game order, role and zone details, the product and amount, a signature, and purchase
 * data from Google. The bean has only accessors and does no checking, formatting or signing
 * itself, so whatever a caller sets is exactly what a reader gets back. Every field is a String,
 * so instances can pass through Java serialization without any extra handling.
 */
package com.sdk.hw.bean.param;

import java.io.Serializable;

public class PayParamBean implements Serializable {
    private String appId;
    private String appKey;
    private String gameOrderId;
    private String cpPrivateInfo;
    private String roleName;
    private String level;
    private String roleId;
    private String exInfo;
    private String notifyUrl;
    private String gameZoneId;
    /**
     * The signature is stored exactly as set, and nothing in this class computes it or checks it
     * against the other fields.
     */
    private String signature;
    /**
     * The amount is kept as text, so no parsing or rounding happens here, and a value such as
     * "0.99" stays exactly those characters.
     */
    private String money;

    /**
     * productId and productName are independent strings, and the bean does not check that they
     * describe the same product.
     */
    private String productId;
    private String productName;

    private String language;

    private String channelProduct;

    /**
     * These three purchase fields stay null unless they are set, because no getter substitutes a
     * default.
     */
    private String googlePurchaseToken;
    private String googleOrderId;
    private String transactionId;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelProduct() {
        return channelProduct;
    }

    public String getCpPrivateInfo() {
        return cpPrivateInfo;
    }

    public String getExInfo() {
        return exInfo;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getGameZoneId() {
        return gameZoneId;
    }

    public String getGoogleOrderId() {
        return googleOrderId;
    }

    public String getGooglePurchaseToken() {
        return googlePurchaseToken;
    }

    public String getLanguage() {
        return language;
    }

    public String getLevel() {
        return level;
    }

    public String getMoney() {
        return money;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSignature() {
        return signature;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelProduct(String channelProduct) {
        this.channelProduct = channelProduct;
    }

    public void setCpPrivateInfo(String cpPrivateInfo) {
        this.cpPrivateInfo = cpPrivateInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setGameZoneId(String gameZoneId) {
        this.gameZoneId = gameZoneId;
    }

    public void setGoogleOrderId(String googleOrderId) {
        this.googleOrderId = googleOrderId;
    }

    public void setGooglePurchaseToken(String googlePurchaseToken) {
        this.googlePurchaseToken = googlePurchaseToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
