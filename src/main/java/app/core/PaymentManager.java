/*
 * Runs a purchase from order creation to the payment screen. startPay stores the activity, the
 * parameters and the callback, registers the callback with the session, and asks the order manager
 * to create an order for the logged-in user. The order reply reaches a main-thread handler as a
 * Message. Its JSON picks one of three routes: a web payment page, a third-party payment app, or
 * the NewGooglePayActivty screen. The handler reads the activity, payParam and payCallBack fields
 * that startPay set, so startPay must run before the reply is handled. Results from the
 * third-party app arrive only if the host activity forwards its onActivityResult here.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.activity.pay.PayWebActivity;
import com.sdk.hw.bean.PropertiesBean;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.bean.param.PayParamBean;
import com.sdk.hw.callbacK.PayCallBack;
import com.sdk.hw.newgooglepay.NewGooglePayActivty;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.string.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentManager {

    private Activity activity;
    private PayCallBack payCallBack;
    private PayParamBean payParam;


    /**
     * Created on the first getInstance call and reused afterwards, so the fields below hold the
     * state of the latest startPay.
     */
    private static PaymentManager instance = null;
    private static final String TAG = StringFogDecoder.decode("");
    /**
     * Passed to startActivityForResult and matched in onActivityResult, so that only replies from
     * the third-party payment app are handled there.
     */
    private static int payRequestCode = 10001;


   /**
    * Bound to the main looper, so the activities and toasts started below run on the UI thread
    * whatever thread posts the message.
    */
   private Handler handler = new Handler(Looper.getMainLooper()) {


    // Only messages whose what is FUNC_CODE_CREATE_PAY_BY_GOOGLE are processed, and their obj must
    // be the response body as a String.
    public void  handleMessage(Message msg) {
        Log.d(StringFogDecoder.decode(""), msg.obj.toString());
        super.handleMessage(msg);
        if (msg.what == ConstantUtil.FUNC_CODE_CREATE_PAY_BY_GOOGLE) {
            String responseContent = (String)msg.obj;
            try {
                JSONObject response = new JSONObject(responseContent);
                // A status of 200 means the order exists. The transaction id and channel product
                // are copied into payParam before any route is chosen, so every route carries
                // them.
                if (response.getInt(StringFogDecoder.decode("")) == 200) {
                    JSONObject data = response.getJSONObject(StringFogDecoder.decode(""));
                    payParam.setTransactionId(data.getString(StringFogDecoder.decode("")));
                    payParam.setChannelProduct(data.getString(StringFogDecoder.decode("")));

                    // 跳转支付网页
                    if (data.has(StringFogDecoder.decode(""))) {
                       String url = response.getJSONObject(StringFogDecoder.decode("")).getString(StringFogDecoder.decode(""));
                        Intent intent = new Intent(activity, PayWebActivity.class);
                        Bundle bundle = new Bundle();
                        // The URL travels as a serializable extra in the bundle for
                        // PayWebActivity.
                        bundle.putSerializable(StringFogDecoder.decode(""), url);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                    // 跳转第三方应用支付,未安装时交给launchUri处理
                    else if (data.has(StringFogDecoder.decode(""))) {

                        String packageName = data.getString(StringFogDecoder.decode(""));

                        // When the app is installed, an explicit intent targets the package and
                        // class named in the response. The session's app id and key are copied
                        // into payParam first, so the other app receives them with the order.
                        if (isPackageInstalled(packageName)) {
                            String productId = data.getString(StringFogDecoder.decode(""));
                            String className = data.getString(StringFogDecoder.decode(""));

                            Intent intent = new Intent();
                            intent.setClassName(packageName, className);
                            Bundle bundle = new Bundle();
                            String appId = SessionManager.getInstance().getProperties().getAppId();
                            String appKey = SessionManager.getInstance().getProperties().getAppKey();

                            payParam.setAppId(appId);
                            payParam.setAppKey(appKey);


                            bundle.putSerializable(StringFogDecoder.decode(""), payParam);
                            bundle.putString(StringFogDecoder.decode(""), productId);
                            intent.putExtras(bundle);
                            activity.startActivityForResult(intent, payRequestCode);
                        } else {
                            // When the app is missing, the package name is handed to launchUri,
                            // which opens a URI built from it instead of a payment screen.
                            launchUri(activity, packageName);

                        }


                    }
                    // 跳转Google支付
                    else {
                        String productId = data.getString(StringFogDecoder.decode(""));
                        Log.d(StringFogDecoder.decode(""), StringFogDecoder.decode(""));
                        // An empty product id returns without opening any screen and without
                        // calling payFail.
                        if (productId.equals("")) return;
                        Intent intent = new Intent(activity, NewGooglePayActivty.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StringFogDecoder.decode(""), payParam);
                        bundle.putString(StringFogDecoder.decode(""), productId);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
                else{
                    // For any non-200 status only a toast is shown, using a string resource looked
                    // up by name, and the pay callback is not called.
                    Toast.makeText(activity, activity.getResources().getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))), Toast.LENGTH_SHORT).show();

                }


            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed or incomplete response reports failure through the callback
                // registered by the last startPay.
                payCallBack.payFail();
            }
        }



    }
};


	 public Handler getHandler()
	 {
		 return  this.handler;
	 }

    /**
     * Unlike SessionManager, creation here takes no lock.
     */
    public static PaymentManager getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new PaymentManager();
        return instance;
    }

    public void startPay(Activity act, PayParamBean payParam, PayCallBack payCallBack) {

        this.activity = act;
        this.payParam = payParam;

        this.payCallBack = payCallBack;

        //callback register
        SessionManager.getInstance().getCallbacks().setPayCallBack(payCallBack);

        UserInfoBean userInfoBean = SessionManager.getInstance().getUserManager().getUserBean();

        // With no logged-in user, no order is requested and the callback is never called.
        if (userInfoBean != null) {
            SessionManager.getInstance().getOrderManager().creatPayByGoogle(userInfoBean.getUserId(), payParam);

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, StringFogDecoder.decode("") + requestCode + StringFogDecoder.decode("") + resultCode);
        if (requestCode == payRequestCode) {

            // The third-party app reports 1001 for success and 1002 for failure. Any other result
            // code, such as a user cancel, produces no callback.
            if (resultCode == 1001) {
                payCallBack.paySuccess();
            } else if (resultCode == 1002) {
                payCallBack.payFail();
            }
        }

    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. That exception is
     * caught, packageInfo stays null, and the method returns false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * An empty argument returns at once. Otherwise the argument is appended to a fixed prefix,
     * then sent with a fixed action, limited to one fixed package. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context start it. Any failure, such as no activity matching the intent, is
     * printed and swallowed.
     */
    public static void launchUri(Context context, String uriUrl) {
        StringFogDecoder.decode("");
        try {
            if (uriUrl.equals(""))
                return;
            Uri uri = Uri.parse(StringFogDecoder.decode("") + uriUrl);
            Intent intent = new Intent(StringFogDecoder.decode(""), uri);
            intent.setPackage(StringFogDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
