/*
 * Describes a product with its identifiers, price, coin amounts and currencies as plain fields
 * behind getters and setters. It does no conversion between the money, coin and currency values it
 * stores, and it is not marked Serializable.
 */
package com.sdk.hw.bean.param;

public class ProductInfoBean {
    private String currency;

    private int appDetailId;

    private String gameCoin;

    /**
     * appId is an int here, while PayParamBean keeps its appId as a String, so moving the value
     * between the two classes needs a conversion.
     */
    private int appId;

    private String productName;

    /**
     * money and platformCoin are floats, which cannot hold most decimal prices exactly. For
     * example, 0.99f is stored as about 0.99000001, so compare and format these values with that
     * in mind.
     */
    private float money;

    private float platformCoin;

    private String productId;

    /**
     * isAudit is a String rather than a boolean, so its meaning depends entirely on the text the
     * caller sets.
     */
    private String isAudit;

    private String gameCoinCurrency;

    public int getAppDetailId() {
        return appDetailId;
    }

    public int getAppId() {
        return appId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGameCoin() {
        return gameCoin;
    }

    public String getGameCoinCurrency() {
        return gameCoinCurrency;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public float getMoney() {
        return money;
    }

    public float getPlatformCoin() {
        return platformCoin;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setAppDetailId(int appDetailId) {
        this.appDetailId = appDetailId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGameCoin(String gameCoin) {
        this.gameCoin = gameCoin;
    }

    public void setGameCoinCurrency(String gameCoinCurrency) {
        this.gameCoinCurrency = gameCoinCurrency;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPlatformCoin(float platformCoin) {
        this.platformCoin = platformCoin;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

}
