package com.sdk.hw.callbacK;

/**
 * 绑定区服（上报角色信息）回调
 */
public interface GameBindZoneCallBack {
    /**
     * 绑定成功
     */
    void bindSuccess();

    /**
     * 绑定失败
     */
    void bindFail();
}
