package com.sdk.hw.callbacK;

/**
 * 登录回调
 */
public interface LoginCallBack {
    /**
     * 登录成功
     *
     * @param token 用户token
     */
    void loginSuccess(String token);

    /**
     * 登录失败
     */
    void loginFail();
}
