package com.sdk.hw.newgooglepay;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseListener {
    /**
     * 购买项更新回调接口
     *
     * @param purchases 已购买项列表
     */
    void onPurchasesUpdated(List<Purchase> purchases);

    /**
     * 用户取消购买
     */
    void onCancelled();

    /**
     * 购买过程出错
     *
     * @param code 错误码
     */
    void onError(int code);
}
