package com.cyravex.arpggames.sdk.base.listener;

/**
 * Payment callbacks; every outcome carries the SDK order id and the raw data so callers can
 * match requests.
 */
public interface PayListener {
    void onSuccess(String sdkOrderID, String cpOrderId, String extrasParams, String rawData);
    void onFailed(String sdkOrderID, String message, String trace, String rawData);
    void onCancel(String sdkOrderID, String rawData);
    void onSelectType(String sdkOrderID, String orderId, String productId, String payType, String rawData);
}
