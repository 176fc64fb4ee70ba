package com.cyravex.arpggames.sdk.base.listener;

/**
 * Payment callbacks; every outcome carries productId and purchaseInfo so callers can match
 * requests.
 */
public interface PayListener {
    void onSuccess(String productId, String orderId, String purchaseId, String purchaseInfo);
    void onFailed(String productId, String purchaseInfo, String code, String msg);
    void onCancel(String productId, String purchaseInfo);
    void onSelectType(String productId, String purchaseInfo, String orderId, String fee, String msg);
}
