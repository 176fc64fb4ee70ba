/*
 * Holds configuration values, namely a pay flag, a pay image URL and two lists, behind plain
 * getters and setters. Unlike the form beans, the class does not implement Serializable.
 */
package com.sdk.hw.bean.param;

import java.util.List;

public class ConfigBean {

    private int payFlag;

    private String payImageUrl;

    /**
     * Both lists are typed as Object, so a reader must check or cast each element, and they stay
     * null until they are set.
     */
    private List<Object> payments;

    private List<Object> productInfos;

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public String getPayImageUrl() {
        return payImageUrl;
    }

    public void setPayImageUrl(String payImageUrl) {
        this.payImageUrl = payImageUrl;
    }

    public List<Object> getPayments() {
        return payments;
    }

    public void setPayments(List<Object> payments) {
        this.payments = payments;
    }

    public List<Object> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<Object> productInfos) {
        this.productInfos = productInfos;
    }
}
