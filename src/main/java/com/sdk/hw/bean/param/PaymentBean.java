/*
 * Holds one payment option: an int channel, a display title and a pay-way string. It has plain
 * accessors and no checks, and its fields default to 0 and null until set.
 */
package com.sdk.hw.bean.param;

public class PaymentBean {
    private int channel;

    private String title;

    private String payWay;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

}
