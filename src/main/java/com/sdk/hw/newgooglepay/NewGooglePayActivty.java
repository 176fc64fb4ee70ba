/*
 * Zero-size activity that runs one Google Play purchase or recovery and passes the completed
 * purchase to the SDK's order manager. onCreate reads pay parameters and role and zone ids from
 * the intent, registers itself as the SessionManager dispatcher callback and initialises
 * BillingHelper with a listener. After a 100 ms delay it either requests the product or, with no
 * pay parameters, consumes the first owned purchase. Each path copies token, SKU, original JSON
 * and signature into payParam and consumes the purchase; a successful consume sends payParam to
 * cardPayByGoogle, removes the stored transaction id and ends the billing connection. Dispatcher
 * results arrive at onFinished and are handled on the handler.
 */
package com.sdk.hw.newgooglepay;

import app.core.SessionManager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.bean.param.PayParamBean;
import com.sdk.hw.callbacK.IDispatcherCallback;
import com.sdk.hw.callbacK.PayCallBack;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.sharedprefer.SharedPreferUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGooglePayActivty extends Activity implements IDispatcherCallback {

    private static final String TAG = StringFogDecoder.decode("");
    /**
     * Reference to this instance so the anonymous listeners and handler can use it as a context.
     */
    private NewGooglePayActivty activity;
    /**
     * Current order data: taken from the intent, or built by the delayed task when the intent has
     * none, and filled from the purchase before consuming.
     */
    private PayParamBean payParam;
    private String sku, purchaseToken;
    private Purchase purchase ;
    private String roleId, gameZoneId;
    /**
     * Read once in onCreate; consumeListener forwards the order only when it is non-null.
     */
    private UserInfoBean userBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        this.activity = this;
        // 注册回调
        SessionManager.setDispatcherCallback(this);
        payParam = (PayParamBean) getIntent().getSerializableExtra(StringFogDecoder.decode(""));
        roleId = getIntent().getStringExtra(StringFogDecoder.decode(""));
        gameZoneId = getIntent().getStringExtra(StringFogDecoder.decode(""));
        userBean = SessionManager.getInstance().getUserManager().getUserBean();
        Log.d(TAG, StringFogDecoder.decode(""));

        BillingHelper.initBillingClient(this, new PurchaseListener() {
            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                Log.d(StringFogDecoder.decode(""), StringFogDecoder.decode("")+purchases.toString());
                // Only the first purchase of a non-empty update is processed; an empty list is
                // ignored.
                if(purchases == null) return;
                if(purchases.size() == 0) return;
                purchase = purchases.get(0);
                sku = purchases.get(0).getSku();
                purchaseToken = purchases.get(0).getPurchaseToken();
                // Maps the purchase token to the SDK transaction id in shared preferences, so the
                // recovery paths can find the transaction id from the token alone if this consume
                // does not finish.
                SharedPreferUtil.setTransactionId(activity, purchase.getPurchaseToken(), payParam.getTransactionId());
                payParam.setProductId(purchase.getSku());
                payParam.setGooglePurchaseToken(purchaseToken);
                payParam.setExInfo(purchase.getOriginalJson());
                payParam.setSignature(purchase.getSignature());
                // The transaction id is also sent as developer payload; consumeListener continues
                // once the consume result comes back.
                BillingHelper.consumePurchase(purchase, consumeListener, payParam.getTransactionId());
            }

            /**
             * 用户取消購買
             */
            @Override
            public void onCancelled() {
                Log.d(StringFogDecoder.decode(""), StringFogDecoder.decode(""));
            }

            @Override
            public void onError(int code) {
                Log.d(StringFogDecoder.decode(""), StringFogDecoder.decode("")+code);
                // Response code 7 leads to recovery: owned purchases are queried and the first one
                // is consumed as if it had just been bought.
                if (7 == code) {
                    List<Purchase> purchaseList = BillingHelper.queryPurchases(StringFogDecoder.decode(""));
                    Log.d(StringFogDecoder.decode(""), StringFogDecoder.decode("")+purchaseList);
                    if (purchaseList == null) return;
                    if (purchaseList.size() == 0) return;
                    String transaction_id = "";
                    // Prefers the purchase's developer payload, falling back to the id stored
                    // under its token; a null id, or one equal to the decoded constant, becomes an
                    // empty string.
                    if (!TextUtils.isEmpty(purchaseList.get(0).getDeveloperPayload())) {
                        transaction_id = purchaseList.get(0).getDeveloperPayload();
                    } else {
                        transaction_id = SharedPreferUtil.getTransactionId(activity, purchaseList.get(0).getPurchaseToken());
                    }
                    if (transaction_id == null || transaction_id.equals(StringFogDecoder.decode(""))) {
                        transaction_id = "";
                    }
                    payParam.setTransactionId(transaction_id);
                    payParam.setProductId(purchaseList.get(0).getSku());
                    payParam.setGooglePurchaseToken(purchaseList.get(0).getPurchaseToken());
                    payParam.setExInfo(purchaseList.get(0).getOriginalJson());
                    payParam.setSignature(purchaseList.get(0).getSignature());
                    BillingHelper.consumePurchase(purchaseList.get(0), consumeListener, transaction_id);
                }
            }
        });
        // Requests run 100 ms after onCreate, by which time the connection started by
        // initBillingClient may have finished; nothing here checks the connected flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (payParam != null) {
                    queryProduct(payParam);
                } else {
                    List<Purchase> purchaseList = BillingHelper.queryPurchases(StringFogDecoder.decode(""));
                    Log.d(StringFogDecoder.decode(""), StringFogDecoder.decode("")+purchaseList);
                    if (purchaseList == null) return;
                    if (purchaseList.size() == 0) return;
                    purchase = purchaseList.get(0);
                    payParam = new PayParamBean();
                    payParam.setProductId(purchase.getSku());
                    payParam.setGooglePurchaseToken(purchase.getPurchaseToken());
                    payParam.setExInfo(purchase.getOriginalJson());
                    payParam.setSignature(purchase.getSignature());
                    payParam.setRoleId(roleId);
                    payParam.setGameZoneId(gameZoneId);
                    String transaction_id = SharedPreferUtil.getTransactionId(activity, purchase.getPurchaseToken());
                    if (transaction_id == null || transaction_id.equals(StringFogDecoder.decode(""))) {
                        transaction_id = "";
                    }
                    // A freshly built bean has no order id, so a null here is normalized to an
                    // empty string before the order is sent.
                    if (payParam.getGoogleOrderId() == null || payParam.getGoogleOrderId().equals(StringFogDecoder.decode(""))) {
                        payParam.setGoogleOrderId("");
                    }
                    payParam.setTransactionId(transaction_id);
                    BillingHelper.consumePurchase(purchase, consumeListener, transaction_id);
                }
            }
        }, 100);
        // Called right after scheduling, so the delayed task and billing callbacks run while this
        // activity is finishing and keep using its fields.
        finish();
    }


    /**
     * 消耗商品
     */
    ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

            // Only a successful consume forwards the order; on failure the transaction id stays
            // stored under the token for a later recovery pass.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d(StringFogDecoder.decode(""), StringFogDecoder.decode(""));
                // Without a user bean nothing is sent, the stored id is kept and the connection
                // stays open.
                if (userBean != null) {
                    SessionManager.getInstance().getOrderManager().cardPayByGoogle(userBean.getUserId(), payParam);
                    // Removes the mapping by payParam's token, which each path sets to the token
                    // of the purchase just consumed.
                    SharedPreferUtil.removeTransactionId(activity, payParam.getGooglePurchaseToken());
                    BillingHelper.endConnection();
                }
            } else {
                Log.d(StringFogDecoder.decode(""), StringFogDecoder.decode("")+billingResult.getResponseCode());
            }
        }
    };

    /**
     * Created with the thread that constructs the activity, so messages posted from onFinished are
     * handled on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    activity.finish();
                    break;

                // The result is JSON text; only a code field of 200 notifies the game's
                // PayCallBack, while other codes and parse errors are not reported to it.
                case ConstantUtil.FUNC_CODE_PAY_BY_GOOGLE:
                    String info = (String) msg.obj;
                    try {
                        JSONObject joGetInfo = new JSONObject(info);
                        int code = joGetInfo.getInt(StringFogDecoder.decode(""));
                        if(code == 200) {
                            PayCallBack pay = SessionManager.getInstance().getCallbacks().getPayCallBack();
                            if (pay != null) {
                                pay.paySuccess();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * 活动返回信息
     *
     * @param requestCode requestCode
     * @param data        data
     */
    @Override
    public void onFinished(int requestCode, String data) {
        // The request code becomes what and the data becomes obj, so handleMessage can switch on
        // the request code.
        Message message = new Message();
        message.what = requestCode;
        message.obj = data;
        handler.sendMessage(message);
    }

    @Override
    public void onFault(int requestCode, int stringResId) {
    }

    /***
     * 初始化样式
     */
    private void initWindow() {
        // Requesting a window feature must happen before content is set, which is why initWindow
        // runs right after super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not-touch-modal lets touches outside this window pass to the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Window window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // A zero-by-zero window keeps the activity from covering the screen while Google Play
        // shows its own purchase UI.
        p.height = 0; // 高度设置为0
        p.width = 0; // 宽度设置为0
        p.gravity = Gravity.CENTER; // 设置对话框位置
        window.setAttributes(p);
    }

    private void queryProduct(PayParamBean payParamBean) {
        // Null parameters are only logged, so no purchase is started.
        if (payParamBean == null) {
            Log.d(TAG, StringFogDecoder.decode(""));
            return;
        }
        // Queries the channel product id; payParam's product id is later overwritten with the SKU
        // of the updated purchase.
        BillingHelper.querySkuDetails(payParamBean.getChannelProduct());
    }
}
