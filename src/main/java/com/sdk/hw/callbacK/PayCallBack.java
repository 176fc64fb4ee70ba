package com.sdk.hw.callbacK;

/**
 * 支付回调
 */
public interface PayCallBack {
    /**
     * 支付成功
     */
    void paySuccess();

    /**
     * 支付失败
     */
    void payFail();
}
