/*
 * Sends signed POST requests for Google Play purchases and routes the server replies.
 * creatPayByGoogle creates an order, cardPayByGoogle reports a completed purchase with its order
 * id, token and signature, and googleConsumer consumes the purchase. Each method first writes
 * operator, and onComplete and onFault read that shared field when the reply arrives. Keep one
 * request in flight per instance, because a second call made before the first reply overwrites the
 * tag. When a dispatcher is registered, a non-200 reply triggers onFault. The body is still
 * delivered: create-order replies go to PaymentManager's handler, and the others go to onFinished.
 */
package com.sdk.hw.api;

import app.core.PaymentManager;
import app.core.SessionManager;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.PropertiesBean;
import com.sdk.hw.bean.param.PayParamBean;
import com.sdk.hw.utils.ChannelUtil;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.DateUtil;
import com.sdk.hw.utils.DeviceUtil;
import com.sdk.hw.utils.encrypt.CryptogramUtil;
import com.sdk.hw.utils.encrypt.RSAServiceUtils;
import com.sdk.hw.utils.http.HttpConnectionUtil;
import com.sdk.hw.utils.http.NetWorkUtils;
import com.sdk.hw.utils.string.ResourceUtil;
import com.sdk.hw.utils.string.StringUtil;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager implements HttpConnectionUtil.HttpConnectionCallback {

	public static String TAG = "com.sdk.hw.api.OrderManager";
	/**
	 * Holds the code of the last request sent, read back by both callbacks.
	 */
	private int operator;
	private Activity context;
	private PropertiesBean gameBean;

	public OrderManager(Activity context) {
		this.context = context;
		gameBean = SessionManager.getInstance().getProperties();
	}

	// 卡支付，谷歌服务端
	public void cardPayByGoogle(int userId, PayParamBean pb) {
		// Besides device data, sends the product, the transaction and game order ids, the Google
		// order id, the purchase token, the package name, extra info and the purchase signature.
		operator = ConstantUtil.FUNC_CODE_PAY_BY_GOOGLE;

		StringBuffer url = new StringBuffer(gameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFogDecoder.decode(""), gameBean.getAppKey());
		params.put(StringFogDecoder.decode(""), userId);
		params.put(StringFogDecoder.decode(""), pb.getProductId());
		params.put(StringFogDecoder.decode(""), pb.getTransactionId());
		params.put(StringFogDecoder.decode(""), pb.getGameOrderId());
		params.put(StringFogDecoder.decode(""), pb.getGoogleOrderId());
		params.put(StringFogDecoder.decode(""), pb.getGooglePurchaseToken());
		params.put(StringFogDecoder.decode(""), context.getPackageName());

		// parseInt throws NumberFormatException if the ad channel is not an integer string, so no
		// request is sent.
		params.put(StringFogDecoder.decode(""), Integer.parseInt(gameBean.getAdvChannel()));
		params.put(StringFogDecoder.decode(""),  DeviceUtil.getTerminalId(context));
		params.put(StringFogDecoder.decode(""), DeviceUtil.getLocalMacAddress(context));
		// Sends 0 on Wi-Fi and 1 otherwise, the same encoding ConfigManager produces with its
		// negated test.
		params.put(StringFogDecoder.decode(""), NetWorkUtils.isWifiConnect(context)?0:1);
		params.put(StringFogDecoder.decode(""), android.os.Build.MODEL);// 终端model
		params.put(StringFogDecoder.decode(""), pb.getMoney());
		params.put(StringFogDecoder.decode(""), StringFogDecoder.decode("") + android.os.Build.VERSION.RELEASE);
		params.put(StringFogDecoder.decode(""), pb.getRoleId());
		params.put(StringFogDecoder.decode(""), pb.getGameZoneId());
		params.put(StringFogDecoder.decode(""), pb.getLevel());
		params.put(StringFogDecoder.decode(""), DeviceUtil.getVersion(context));// 获取程序的版本号
		params.put(StringFogDecoder.decode(""),
				DateUtil.getTimeStringFormat(new Date(), StringFogDecoder.decode("")));

		params.put(StringFogDecoder.decode(""), pb.getExInfo());
		params.put(StringFogDecoder.decode(""), pb.getSignature());
		// 签名
		StringBuffer cryptogram = new StringBuffer().append(gameBean.getAppId())
				.append(pb.getGoogleOrderId()).append(pb.getTransactionId()).append(gameBean.getAppKey());
		// MD5 over the app id, Google order id, transaction id and app key, in that order; a null
		// getter contributes the text "null".
		params.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(cryptogram.toString()));
		HttpConnectionUtil.asyncConnect(url.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, this);

	}
	
	// 下订单，谷歌服务端
	public void creatPayByGoogle(int userId, PayParamBean pb) {
		// Order creation carries the CP private info, the language, the official flag and an
		// encrypted notify URL, and its reply is handled by PaymentManager instead of onFinished.
		operator = ConstantUtil.FUNC_CODE_CREATE_PAY_BY_GOOGLE;

		StringBuffer url = new StringBuffer(gameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFogDecoder.decode(""), gameBean.getAppKey());
		params.put(StringFogDecoder.decode(""), userId);
		params.put(StringFogDecoder.decode(""), pb.getGameOrderId());
		params.put(StringFogDecoder.decode(""), pb.getGameZoneId());

		// GooglePlay商品Id
		params.put(StringFogDecoder.decode(""), pb.getProductId());
		// The literal 1 and the decoded constant on the next line reappear in the same order
		// inside the signature, so changing one means changing both.
		params.put(StringFogDecoder.decode(""), 1);
		params.put(StringFogDecoder.decode(""), StringFogDecoder.decode(""));

		params.put(StringFogDecoder.decode(""), Integer.parseInt(gameBean.getAdvChannel()));
		// The channel read from ChannelUtil must also parse as an integer, or the call throws
		// before sending.
		params.put(StringFogDecoder.decode(""), Integer.parseInt(ChannelUtil.getChannel(context, StringFogDecoder.decode(""))));
		params.put(StringFogDecoder.decode(""), DeviceUtil.getTerminalId(context));
		params.put(StringFogDecoder.decode(""), DeviceUtil.getLocalMacAddress(context));
		params.put(StringFogDecoder.decode(""), NetWorkUtils.isWifiConnect(context)?0:1);
		params.put(StringFogDecoder.decode(""), android.os.Build.MODEL);// 终端model
		params.put(StringFogDecoder.decode(""), pb.getMoney());
		params.put(StringFogDecoder.decode(""), StringFogDecoder.decode("") + android.os.Build.VERSION.RELEASE);
		params.put(StringFogDecoder.decode(""), pb.getRoleId());
		params.put(StringFogDecoder.decode(""), pb.getLevel());
		params.put(StringFogDecoder.decode(""), DeviceUtil.getVersion(context));// 获取程序的版本号
		params.put(StringFogDecoder.decode(""),
				DateUtil.getTimeStringFormat(new Date(), StringFogDecoder.decode("")));
		params.put(StringFogDecoder.decode(""), gameBean.getIsOfficial());
		params.put(StringFogDecoder.decode(""), pb.getCpPrivateInfo());
		// The notify URL is RSA-encrypted and then URL-encoded with the one-argument
		// URLEncoder.encode, which uses the platform default charset.
		params.put(StringFogDecoder.decode(""), URLEncoder.encode(RSAServiceUtils.rsaEncode(pb.getNotifyUrl())));
		params.put(StringFogDecoder.decode(""), pb.getLanguage());
		// 签名
		StringBuffer cryptogram = new StringBuffer().append(userId).append(pb.getProductId())
				.append(pb.getGameZoneId()).append(pb.getRoleId()).append(1).append(StringFogDecoder.decode(""))
				.append(pb.getGameOrderId()).append(pb.getMoney()).append(gameBean.getAppKey());
		// The digest input is userId, productId, zone, role, 1, the constant, game order id, money
		// and app key, concatenated without separators. For example, userId 7 and productId p1
		// start it with "7p1".
		params.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(cryptogram.toString()));
		HttpConnectionUtil.asyncConnect(url.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, this);

	}

	// google消耗订单，服务端
	public void googleConsumer(PayParamBean pb) {
		// Consumption sends no user or device fields; its signature covers the app id, the literal
		// 1, the purchase token and the app key.
		operator = ConstantUtil.FUNC_CODE_CONSUMER_BY_GOOGLE;

		StringBuffer url = new StringBuffer(gameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFogDecoder.decode(""), gameBean.getAppKey());
		params.put(StringFogDecoder.decode(""), pb.getProductId());
		params.put(StringFogDecoder.decode(""), pb.getGooglePurchaseToken());
		params.put(StringFogDecoder.decode(""), context.getPackageName());
		params.put(StringFogDecoder.decode(""), pb.getGoogleOrderId());
		// This 1 matches the 1 appended to the signature below.
		params.put(StringFogDecoder.decode(""),  1);

		params.put(StringFogDecoder.decode(""), pb.getExInfo());
		params.put(StringFogDecoder.decode(""), pb.getSignature());
		// 签名
		StringBuffer cryptogram = new StringBuffer();
		cryptogram.append(gameBean.getAppId());
		cryptogram.append(1);
		cryptogram.append(pb.getGooglePurchaseToken());
		cryptogram.append(gameBean.getAppKey());
		params.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(cryptogram.toString()));
		
		HttpConnectionUtil.asyncConnect(url.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, this);

	}

	@Override
	public void onComplete(String result, Object tag) {

		Log.d(TAG, result);

		// Without a registered dispatcher, the reply is only logged.
		if (SessionManager.dispatcherCallback != null) {
			try {
				int code = 0;
				JSONObject obj = new JSONObject(result);

				code = obj.getInt(StringFogDecoder.decode(""));
				// A non-200 code is reported through onFault with a message chosen by
				// StringUtil.getMsgByCode. Processing then continues, so the same body is also
				// delivered below.
				if (code != 200) {
					if (SessionManager.dispatcherCallback != null) {
						String msg = StringUtil.getMsgByCode(code);
						SessionManager.dispatcherCallback.onFault(operator, ResourceUtil.getStringId(context, msg));
					}
				} 

			} catch (JSONException e) {
				// A body that is not JSON or lacks the code skips the fault report but still
				// reaches the delivery step.
				e.printStackTrace();
			}

			// Create-order replies are posted as a Message whose what is the operator and whose
			// obj is the raw body, so the follow-up runs on that handler's looper thread.
			if(operator==ConstantUtil.FUNC_CODE_CREATE_PAY_BY_GOOGLE){
				Message msg = new Message();
				msg.what = operator;
				msg.obj = result;
				PaymentManager.getInstance().getHandler().sendMessage(msg);
				
			}else{
				// Card-pay and consume replies go straight to the dispatcher, tagged with the
				// current operator.
				SessionManager.dispatcherCallback.onFinished(operator, result);
			}

		}

	}

	@Override
	public void onFault() {
		// On a network failure the dispatcher gets onFault with a fixed string resource id for
		// whichever request operator last named.
		if (SessionManager.dispatcherCallback != null) {
			SessionManager.dispatcherCallback.onFault(operator, ResourceUtil.getStringId(context, StringFogDecoder.decode("")));
		}

	}

}
