// Stand-in for Play Billing 2.x's client: there is no Play Store here, so billing is unavailable.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public abstract class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    /** Builds a client with nothing to connect to: purchases never update. */
    public static final class Builder {
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Ignores the listener and checks nothing, unlike Play Billing 2.x, whose build throws
         * IllegalArgumentException when no listener is set or enablePendingPurchases was not
         * called.
         */
        public BillingClient build() {
            return new UnavailableBillingClient();
        }
    }

    /** A client of a device without the Play Store: every call answers BILLING_UNAVAILABLE. */
    private static final class UnavailableBillingClient extends BillingClient {
        private boolean ended;

        private BillingResult unavailable() {
            return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                    ended ? "Client is closed." : "Billing service unavailable on device.");
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            ended = false;
            // Calls back at once inside this call, whereas the library answers only after binding
            // its service.
            listener.onBillingSetupFinished(unavailable());
        }

        @Override
        public void endConnection() {
            ended = true;
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            listener.onSkuDetailsResponse(unavailable(), Collections.<SkuDetails>emptyList());
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            return unavailable();
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            listener.onConsumeResponse(unavailable(), params.purchaseToken);
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            return new Purchase.PurchasesResult(unavailable(), null);
        }
    }
}
