// Stand-in for Play Billing 2.x's product details: the stand-in store lists no product.
package com.android.billingclient.api;

public final class SkuDetails {

    private final String originalJson;

    public SkuDetails(String originalJson) {
        this.originalJson = originalJson;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
