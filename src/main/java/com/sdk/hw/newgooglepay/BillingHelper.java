/*
 * Wraps one process-wide Google Play BillingClient, the activity used to show the purchase sheet,
 * and a flag that records whether setup succeeded. initBillingClient must run first: it builds the
 * client with a listener that routes purchase results to a PurchaseListener, stores the activity
 * and starts connecting. The other public methods throw IllegalArgumentException while the client
 * is null. querySkuDetails looks up one product and passes the first returned details to
 * launchBillingFlow; outcomes then arrive through the listener, and consumePurchase or
 * queryPurchases act on the same client. endConnection closes and clears the client, so further
 * use needs initBillingClient again.
 */
package com.sdk.hw.newgooglepay;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.sdk.cn.StringFogDecoder;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {
    private static final String TAG = "com.sdk.hw.newgooglepay.BillingHelper";
    /**
     * Null until initBillingClient runs and again after endConnection; the null checks in each
     * method guard that window.
     */
    private static BillingClient billingClient;
    /**
     * Activity handed to launchBillingFlow; set in initBillingClient and left untouched by
     * endConnection.
     */
    private static Activity activity;
    /**
     * Written only by the connection callbacks: true after an OK setup result, false on
     * disconnect; endConnection does not reset it.
     */
    private static boolean connected;

    /**
     * google连接
     */
    private static void startConnection() {
        // Connecting needs a built client, so a call before initBillingClient fails here with a
        // clear exception instead of a NullPointerException.
        if (billingClient == null) {
            throw new IllegalArgumentException(StringFogDecoder.decode(""));
        }
        // Setup is asynchronous: this returns at once, and connected changes only when one of the
        // callbacks below runs later.
        billingClient.startConnection(new BillingClientStateListener() {
            /**
             * 当与Google Play的连接断开时调用。
             */
            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes launchBillingFlow and consumePurchase start a new
                // connection before their next request.
                connected = false;
            }

            /**
             * 当设置完成调用BillingClient。
             */
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK result marks the client connected; any other code is logged and
                // leaves the flag as it was.
                if (billingResult.getResponseCode() ==
                        BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    Log.d(TAG, StringFogDecoder.decode("")+billingResult.getResponseCode());
                } else {
                    Log.d(TAG, StringFogDecoder.decode("")+billingResult.getResponseCode());
                }
            }
        });
    }

    public static void endConnection() {
        if (billingClient == null)
            return;
        billingClient.endConnection();
        // Nulling the field makes every later call except endConnection throw until
        // initBillingClient builds a new client.
        billingClient = null;
    }

    /**
     * 初始化BillingClient
     *
     * @param _activity 当前活动
     * @param listener 购买项监听器
     */
    public static void initBillingClient(Activity _activity, final PurchaseListener listener) {
        Log.d(TAG, StringFogDecoder.decode(""));
        billingClient = BillingClient.newBuilder(_activity)
                // listener 在 onPurchasesUpdated 接收更新回调。这里监听购买项的更新
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult,
                                                   List<Purchase> purchases) {
                        Log.d(TAG, StringFogDecoder.decode(""));
                        // Outcome is chosen by response code: OK with a non-null list is a
                        // purchase update, USER_CANCELED is a cancellation, and everything else,
                        // including OK with a null list, goes to onError with the raw code.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && purchases != null) {
                            listener.onPurchasesUpdated(purchases);
                        } else if (billingResult.getResponseCode() ==
                                BillingClient.BillingResponseCode.USER_CANCELED) {
                            listener.onCancelled();
                        } else {
                            listener.onError(billingResult.getResponseCode());
                        }
                    }
                }).enablePendingPurchases().build();
        // Stored before connecting so launchBillingFlow can use it once product details arrive.
        activity = _activity;
        startConnection();
    }

    /**
     * 查询可用的商品详情
     *
     * @param productId 要查询的商品ID
     */
    public static void querySkuDetails(String productId) {
        Log.d(TAG, StringFogDecoder.decode(""));
        if (billingClient == null) {
            throw new IllegalArgumentException(StringFogDecoder.decode(""));
        }
        // startConnection only begins setup; the detail query below is sent immediately on the
        // same client.
        startConnection();
        // The list holds just the one requested ID, e.g. querying "coin_60" sends ["coin_60"].
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        //SkuDetailsParams 用于定义用于查询商品细节的可选参数传递的对象 querySkuDetailsAsync()参数的对象容器。
        SkuDetailsParams params = SkuDetailsParams.newBuilder().
                setType(StringFogDecoder.decode("")).
                setSkusList(skuList).build();
        //查询商品详情
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult,
                                             List<SkuDetails> skuDetailsList) {
                Log.d(TAG, StringFogDecoder.decode("")+billingResult.toString() + "\n");
                Log.d(TAG, StringFogDecoder.decode("")+skuDetailsList);
                // A null or empty result is ignored without a callback; for a non-empty list only
                // the first entry is bought.
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    Log.d(TAG, StringFogDecoder.decode("")+billingResult.toString()
                            + StringFogDecoder.decode("")+skuDetailsList.toString());
                    // The returned result only says whether the purchase sheet could be shown; the
                    // purchase outcome arrives later through the PurchasesUpdatedListener set in
                    // initBillingClient.
                    BillingResult result = launchBillingFlow(skuDetailsList.get(0));
                    Log.d(TAG, StringFogDecoder.decode("")+result.getResponseCode());
                }
            }
        });
    }

    /**
     * 启动GooglePay的购买流程
     *
     * @param skuDetails 要购买的商品详情
     */
    private static BillingResult launchBillingFlow(SkuDetails skuDetails) {
        // Showing the sheet needs both the client and the activity, so either being null throws.
        if (activity == null || billingClient == null) {
            throw new IllegalArgumentException(StringFogDecoder.decode(""));
        }
        // If setup has not reported OK, a new attempt is started, but the launch below still
        // proceeds at once.
        if (!connected) {
            startConnection();
        }
        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder().
                        setSkuDetails(skuDetails).
                        build();

        return billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * 消费购买项.
     *
     * @param purchase 购买项
     * @param listener 消费结果监听项.
     */
    public static void consumePurchase(Purchase purchase, ConsumeResponseListener listener, String developerPayload) {
        if (billingClient == null) {
            throw new IllegalArgumentException(StringFogDecoder.decode(""));
        }
        if (!connected) {
            startConnection();
        }
        // The developer payload carries the caller's transaction id (NewGooglePayActivty passes
        // it) and the purchase token selects what to consume; the result reaches the listener
        // asynchronously.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder().setDeveloperPayload(developerPayload)
                        .setPurchaseToken(purchase.getPurchaseToken()).build();

        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * 查询用户已购买商品
     *
     * @param productType Skutype
     * @return 已购买商品集合
     */
    public static List<Purchase> queryPurchases(String productType) {
        if (billingClient == null) {
            throw new IllegalArgumentException(StringFogDecoder.decode(""));
        }
        List<Purchase> purchases = null;
        // The synchronous overload is used, so the result is returned directly rather than through
        // a callback.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(productType);
        if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // 处理查询到的购买项信息
            purchases = purchasesResult.getPurchasesList();
        }
        // Null, not an empty list, when the response code is not OK, so callers must check for
        // null before using the result.
        return purchases;
    }
}
