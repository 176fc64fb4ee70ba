package com.sdk.hw.callbacK;

/**
 * 初始化回调
 */
public interface InitCallBack {
    /**
     * 初始化成功
     */
    void initSuccess();

    /**
     * 初始化失败
     */
    void initFail();

    /**
     * SDK内发起切换账号
     */
    void switchAccount();
}
