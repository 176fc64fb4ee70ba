package com.sdk.hw.api.analysis;

import android.app.Activity;

public interface DataAnalysisApi {

    /**
     * 数据统计初始化方法
     * @param activity
     */
    void onInit(Activity activity);


    /**
     * 初始化数据统计的回调
     * @param activity
     */
    void onInitSuccess(Activity activity);

    /**
     * 统计初始化支付方法回调
     * @param activity
     * @param gameAmount
     * @param productId  商品id
     * @param orderId 订单号
     * @param curencyCode 货币代码
     * @param price 价格
     */
    void initPay(Activity activity, int gameAmount, String productId, String orderId, String curencyCode, double price);

    /**
     * 支付成功回调
     * @param activity
     * @param gameAmount
     * @param productId
     * @param orderId
     * @param curencyCode
     * @param price
     */
    void onPaySuccess(Activity activity, int gameAmount, String productId, String orderId, String curencyCode, double price);

    /**
     * 支付失败回调
     * @param activity
     * @param gameAmount
     * @param productId
     * @param orderId
     * @param curencyCode
     * @param price
     */
    void onPayFail(Activity activity, int gameAmount, String productId, String orderId, String curencyCode, double price);

    /**
     * 打开登录界面回调
     * @param activity
     */
    void onOpenLogin(Activity activity);

    /**
     * 打开注册界面回调
     * @param activity
     */
    void onOpenRegister(Activity activity);

    /**
     * 点击登录回调
     * @param activity
     */
    void onClickLogin(Activity activity);

    /**
     * 点击注册回调
     * @param activity
     */
    void onClickRegister(Activity activity);

    /**
     * 登录成功回调
     * @param activity
     */
    void onLoginSuccess(Activity activity);

    /**
     * 登录失败回调
     * @param activity
     */
    void onLoginFail(Activity activity);

    /**
     * 注册成功回调
     * @param activity
     */
    void onRegisterSuccess(Activity activity);

    /**
     * 注册失败回调
     * @param activity
     */
    void onRegisterFail(Activity activity);

    /**
     * 一键注册回调
     * @param activity
     */
    void onFastRegister(Activity activity);
}
