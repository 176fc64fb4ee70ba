package com.sdk.hw.callbacK;

/**
 * 网络请求结果分发给当前界面
 */
public interface IDispatcherCallback {
    /**
     * 请求完成
     *
     * @param requestCode 请求的操作码
     * @param result      服务端返回的数据
     */
    void onFinished(int requestCode, String result);

    /**
     * 请求失败
     *
     * @param requestCode 请求的操作码
     * @param stringResId 提示信息的字符串资源id
     */
    void onFault(int requestCode, int stringResId);
}
