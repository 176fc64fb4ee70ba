/*
 * Runs SDK initialization: building the manager immediately posts a signed request to the server
 * URL held in the session properties, and the same instance receives the asynchronous reply as its
 * HTTP callback. The request carries the app key, channels, network type, device model, OS
 * release, terminal id, app version, SDK version, MAC address and a timestamp. onComplete parses
 * the reply: on code 200 it hands one response field to SessionManager.handleText, splits another
 * into permissions and reports initSuccess. Empty replies, other codes, unparsable bodies and
 * network failure report initFail, and the dispatcher callback is told when one is registered.
 */
package com.sdk.hw.api;

import app.core.SessionManager;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.PropertiesBean;
import com.sdk.hw.bean.param.ConfigBean;
import com.sdk.hw.bean.param.PaymentBean;
import com.sdk.hw.bean.param.ProductInfoBean;
import com.sdk.hw.utils.ChannelUtil;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.DateUtil;
import com.sdk.hw.utils.DeviceUtil;
import com.sdk.hw.utils.encrypt.CryptogramUtil;
import com.sdk.hw.utils.http.HttpConnectionUtil;
import com.sdk.hw.utils.http.NetWorkUtils;
import com.sdk.hw.utils.string.ResourceUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager implements HttpConnectionUtil.HttpConnectionCallback {

	public  final static String TAG = "com.sdk.hw.api.ConfigManager";
	private String isAddAnalysis;
	private List<PaymentBean> channels = new ArrayList<PaymentBean>(); // 渠道参数
	private List<ProductInfoBean> products = new ArrayList<ProductInfoBean>(); // 道具参数
	private Gson gson = new Gson();
	private Activity context;
	/**
	 * Tags the request in flight so onComplete and onFault can report it; within this class only
	 * initSdk assigns it.
	 */
	private int operator;
	private String customerPhone;
	private PropertiesBean gameBean;
	private ConfigBean configBean;
	/**
	 * The context must be an Activity, or the cast throws ClassCastException. gameBean has to be
	 * read before initSdk because the URL and keys come from it, so the request is sent during
	 * construction.
	 */
	public ConfigManager(Context context) {
		this.context = (Activity) context;
		gameBean = SessionManager.getInstance().getProperties();
		initSdk();
		
	}
	public List<PaymentBean> getChannels() {
		return channels;
	}

	public ConfigBean getConfigBean() {
		return configBean;
	}
	
	

	public String getCustomerPhone() {
		return customerPhone;
	}

	public String getIsAddAnalysis() {
		return isAddAnalysis;
	}


	public List<ProductInfoBean> getProducts() {
		return products;
	}


	public void initSdk() {
		operator = ConstantUtil.FUNC_CODE_INIT_SDK;
		StringBuffer url = new StringBuffer(gameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFogDecoder.decode(""), gameBean.getAppKey());
		params.put(StringFogDecoder.decode(""), 1);
		params.put(StringFogDecoder.decode(""), gameBean.getAdvChannel());
		params.put(StringFogDecoder.decode(""), ChannelUtil.getChannel(context, StringFogDecoder.decode("")));
		// Sends 1 when Wi-Fi is not connected and 0 when it is.
		params.put(StringFogDecoder.decode(""), !NetWorkUtils.isWifiConnect(context)?1:0);
		params.put(StringFogDecoder.decode(""), android.os.Build.MODEL);//终端model
		params.put(StringFogDecoder.decode(""), StringFogDecoder.decode("") + android.os.Build.VERSION.RELEASE);
		params.put(StringFogDecoder.decode(""), DeviceUtil.getTerminalId(context));
		params.put(StringFogDecoder.decode(""), DeviceUtil.getVersion(context));//获取程序的版本号
		params.put(StringFogDecoder.decode(""), gameBean.getSdkVersion());
		params.put(StringFogDecoder.decode(""), DeviceUtil.getLocalMacAddress(context));
		params.put(StringFogDecoder.decode(""), DateUtil.getTimeStringFormat(new Date(), StringFogDecoder.decode("")));
		
		//签名
		StringBuffer cryptogram = new StringBuffer().append(gameBean.getAppId())
				.append(params.get(StringFogDecoder.decode(""))).append(params.get(StringFogDecoder.decode(""))).append(gameBean.getAppKey());
		// The MD5 input is the app id, two values read back from the map and the app key, in that
		// order. Those entries must be put before this line, because StringBuffer appends "null"
		// for a missing key.
		params.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(cryptogram.toString()));
		// Returns at once; the reply arrives later in onComplete or onFault on this instance.
		HttpConnectionUtil.asyncConnect(url.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, this);
	}

	@Override
	public void onComplete(String result, Object tag) {
		System.out.println(StringFogDecoder.decode("") + result);
		// A null or empty body counts as a request error: init fails and the dispatcher, if set,
		// gets onFault with a string resource id.
		if(result == null || result.equals("")){
			// 返回结果为空,报请求错误
			SessionManager.getInstance().getCallbacks().getInitCallBack().initFail();
			if(SessionManager.dispatcherCallback != null){
				SessionManager.dispatcherCallback.onFault(operator, ResourceUtil.getStringId(context, StringFogDecoder.decode("")));
			}
		}else{
			// operator selects how the body is handled; any value other than init is forwarded raw
			// to onFinished.
			switch (operator) {
			case ConstantUtil.FUNC_CODE_INIT_SDK:
					int code ;
					try {
						JSONObject object = new JSONObject(result);
						// getInt throws JSONException when the field is missing or not numeric,
						// which reaches the catch and reports initFail.
						code = object.getInt(StringFogDecoder.decode(""));
						if (code == 200) {
							String jsonResult = object.getJSONObject(StringFogDecoder.decode("")).getString(StringFogDecoder.decode(""));
							String permissions = object.getJSONObject(StringFogDecoder.decode("")).getString(StringFogDecoder.decode(""));
							// Defaults to an empty array so setPermissions is never handed null.
							String[] strArray = new String[0];
							if (permissions != null) {
								strArray = permissions.split(StringFogDecoder.decode(""));
							}
							// Session text and permissions are stored before initSuccess, so the
							// game's success callback already sees them.
							SessionManager.getInstance().handleText(jsonResult);
							SessionManager.getInstance().setPermissions(strArray);
							SessionManager.getInstance().getCallbacks().getInitCallBack().initSuccess();
						} else {
							SessionManager.getInstance().getCallbacks().getInitCallBack().initFail();
							if (SessionManager.dispatcherCallback != null) {
								// A non-200 reply is passed to the dispatcher unparsed, so it can
								// read the code itself.
								SessionManager.dispatcherCallback.onFinished(operator, result);
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// Unlike the other failure paths, a malformed body reaches only the init
						// callback, not the dispatcher.
						SessionManager.getInstance().getCallbacks().getInitCallBack().initFail();
					}

				break;
			default:
				if (SessionManager.dispatcherCallback != null) {
					SessionManager.dispatcherCallback.onFinished(operator, result);
				}
				break;
			}
		}
	}

	@Override
	public void onFault() {
		// 联网失败
		
		SessionManager.getInstance().getCallbacks().getInitCallBack().initFail();
		if(SessionManager.dispatcherCallback != null){
			SessionManager.dispatcherCallback.onFault(operator, ResourceUtil.getStringId(context, StringFogDecoder.decode("")));
		}
	}

	/**
	 * The setters store the given list references directly, so the caller and this manager share
	 * the same list objects.
	 */
	public void setChannels(List<PaymentBean> channels) {
		this.channels = channels;
	}

	public void setConfigBean(ConfigBean configBean) {
		this.configBean = configBean;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public void setIsAddAnalysis(String isAddAnalysis) {
		this.isAddAnalysis = isAddAnalysis;
	}

	public void setProducts(List<ProductInfoBean> products) {
		this.products = products;
	}

}
