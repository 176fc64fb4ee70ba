package com.sdk.hw.callbacK;

/**
 * 切换账号回调
 */
public interface SwitchCallback {
    /**
     * 当前账号已退出，可以切换账号
     */
    void onSwitchAccount();
}
