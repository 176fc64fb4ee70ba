/*
 * Mutable holder for one order record: user, app key, transaction id, amount, currency, channel,
 * status, charging type, client date and channel name. Amount and currency are kept as strings, so
 * nothing is parsed or rounded here. Each constructor leaves some fields unset.
 */
package com.sdk.hw.bean;

public class OrderHistory {

    private int userId;
    private String appKey;
    private String transactionId;
    /**
     * Text as received; callers must parse it themselves to do any arithmetic.
     */
    private String amount;
    private String currency;
    private int channel;
    private int status;
    private int chargingType;
    private String clientDate;
    /**
     * Set only through setChannelName, because neither constructor assigns it.
     */
    private String channelName;

    /**
     * Leaves every int field 0 and every String field null until the setters run.
     */
    public OrderHistory() {
    }

    public String getAmount() {
        return amount;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChargingType() {
        return chargingType;
    }

    public String getClientDate() {
        return clientDate;
    }

    public String getCurrency() {
        return currency;
    }

    public int getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChargingType(int chargingType) {
        this.chargingType = chargingType;
    }

    public void setClientDate(String clientDate) {
        this.clientDate = clientDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Sets every field except channelName, which stays null.
     */
    public OrderHistory(int userId, String appKey, String transactionId, String amount, String currency, int channel, int status, int chargingType, String clientDate) {
        this.userId = userId;
        // setAppKey only assigns, so this gives the same result as the direct assignments around
        // it.
        setAppKey(appKey);
        this.transactionId = transactionId;
        this.amount = amount;
        this.currency = currency;
        this.channel = channel;
        this.status = status;
        this.chargingType = chargingType;
        this.clientDate = clientDate;
    }
}
