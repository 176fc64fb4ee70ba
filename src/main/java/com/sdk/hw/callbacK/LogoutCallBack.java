package com.sdk.hw.callbacK;

/**
 * 退出回调
 */
public interface LogoutCallBack {
    /**
     * 退出登录后关闭程序
     */
    void closePrograme();
}
