/*
 * Connects the game's base SDK layer to a third-party game SDK and to AppsFlyer attribution.
 * onCreate reads the AppsFlyer dev key from appcfg, starts tracking, gives CustomEventReport its
 * context, initializes the game SDK with the appid and appkey, and then reports start_app. Login,
 * switch-account and auto-login successes all go through myLoginSuccess to the inherited
 * loginListener. pay and reportData translate order and role JSON into game SDK calls and
 * AppsFlyer events, while the lifecycle hooks show or hide the SDK toolbar and forward activity
 * results.
 */
package com.cyravex.arpggames.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.sdk.hw.api.ZGamesSDKApi;
import com.sdk.hw.bean.param.PayParamBean;
import com.sdk.hw.callbacK.GameBindZoneCallBack;
import com.sdk.hw.callbacK.InitCallBack;
import com.sdk.hw.callbacK.LoginCallBack;
import com.sdk.hw.callbacK.LogoutCallBack;
import com.sdk.hw.callbacK.PayCallBack;
import com.cyravex.arpggames.sdk.base.ReportType;
import com.cyravex.arpggames.sdk.base.UserInfo;
import com.cyravex.arpggames.sdk.base.XSdkBase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XSdk extends XSdkBase {

	private static final String XSDK_TAG = "XSDK";

	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static XSdk ins;
	/**
	 * Reused for every login: each success overwrites its fields and hands the same object to
	 * loginListener.
	 */
	private UserInfo userInfo;

	// message 0 triggers an automatic login
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Other message codes are ignored, and an auto-login failure is only logged, so
			// loginListener is not told.
			if (msg.what == 0) {
				ZGamesSDKApi.autoLogin(new LoginCallBack() {
					@Override
					public void loginSuccess(String token) {
						Log.d(XSDK_TAG, "autoLogin-loginSuccess");
						myLoginSuccess(token);
					}

					@Override
					public void loginFail() {
						Log.d(XSDK_TAG, "autoLogin-loginFail");
					}
				});
			}
		}
	};

	private XSdk() {
		userInfo = new UserInfo();
	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static XSdk getInstance() {
		if (null == XSdk.ins)
			XSdk.ins = new XSdk();
		return XSdk.ins;
	}

	@Override
	public boolean isShowExitDialog() {
		return true;
	}

	/**
	 * Runs from onCreate after AppsFlyer setup. If appid or appkey is missing from appcfg, it logs
	 * and returns before initSDK, so initListener receives neither callback.
	 */
	private void startInitSdk() {
		Log.d(XSDK_TAG, "initSdk");

		String mAppID = "";
		String mAppKey = "";
		try {
			mAppID = appcfg.getString(AppCfgEx.appid);
			mAppKey = appcfg.getString(AppCfgEx.appkey);
		} catch (JSONException e) {
			Log.e(XSDK_TAG, "initSdk get appcfg failed:");
			e.printStackTrace();
			return;
		}

		ZGamesSDKApi.initSDK(activity, mAppID, mAppKey,
				new InitCallBack() {
					@Override
					public void initSuccess() {
						// 初始化SDK成功
						Log.d(XSDK_TAG, "initSuccess");
						initListener.onSuccess();
					}

					@Override
					public void initFail() {
						// 初始化SDK失败
						Log.d(XSDK_TAG, "initFail");
						initListener.onFailed("initFail","");
					}

					// Switching account reopens the login UI, and its result takes the same path
					// as a normal login, so loginListener sees the new account as an ordinary
					// success.
					@Override
					public void switchAccount() {
						ZGamesSDKApi.showLogin(new LoginCallBack() {
							@Override
							public void loginSuccess(String token) {
								Log.d(XSDK_TAG, "switchAccount-showLogin-loginSuccess");
								myLoginSuccess(token);
							}

							@Override
							public void loginFail() {
								Log.d(XSDK_TAG, "switchAccount-showLogin-loginFail");
								loginListener.onFailed("loginFail","");
							}
						});
					}
		});
	}

	/**
	 * Fills userInfo with fixed "empty" user ids, the SDK token and "{}" as raw data, then reports
	 * success. Only the token differs between logins.
	 */
	private void myLoginSuccess(String token) {
		userInfo.setUserId("empty");
		userInfo.setUserRawId("empty");
		userInfo.setToken(token);
		userInfo.setRawData("{}");
		loginListener.onSuccess(userInfo);
	}

	@Override
	public String getSdkVersion() {
        return "3.1.6";
	}
	
	/**
	 * Records resource_complete before opening the login UI, so each login attempt sends that
	 * event once. A failure reaches loginListener as onFailed("loginFail", "").
	 */
	@Override
	protected void innerLogin() {
		Log.d(XSDK_TAG, "dologin");
		CustomEventReport.report(CustomEventReportType.RESLOADED);
		ZGamesSDKApi.showLogin(new LoginCallBack() {

			@Override
			public void loginSuccess(String token) {
				Log.d(XSDK_TAG, "innerLogin-showLogin-loginSuccess");
				myLoginSuccess(token);
			}

			@Override
			public void loginFail() {
				Log.d(XSDK_TAG, "innerLogin-showLogin-loginFail");
				loginListener.onFailed("loginFail","");
			}
			
		});
	}

	/**
	 * Copies the order fields into PayParamBean. Any missing key throws JSONException before
	 * startPay, and the exception is only logged. The price string is sent as the money value and
	 * is also parsed for the revenue event.
	 */
	@Override
	public void pay(JSONObject orderInfo) {
		try {
			Log.d(XSDK_TAG, "dopay:" + orderInfo.toString());
			
			PayParamBean payParamBean = new PayParamBean();
			payParamBean.setGameOrderId(orderInfo.getString("orderId"));
			payParamBean.setGameZoneId(orderInfo.getString("serverId"));
			payParamBean.setLevel(orderInfo.getString("roleLevel"));
			payParamBean.setProductId(orderInfo.getString("productId"));
			payParamBean.setProductName(orderInfo.getString("productName"));
			payParamBean.setRoleId(orderInfo.getString("roleId"));
			payParamBean.setMoney(orderInfo.getString("price"));
			payParamBean.setNotifyUrl(orderInfo.getString("payurl"));
			payParamBean.setLanguage(orderInfo.getString("language"));
			payParamBean.setCpPrivateInfo(orderInfo.getString("extension"));
			// Parsed before startPay, so the value is fixed by the time payment finishes; for
			// example "4.99" gives af_revenue 4.99 in the af_purchase event.
			Float price = Float.parseFloat(orderInfo.getString("price"));

			ZGamesSDKApi.startPay(activity, payParamBean, new PayCallBack(){
				@Override
				public void paySuccess() {
					Log.d(XSDK_TAG, "pay-paySuccess");
					JSONObject eventValues = new JSONObject();
					try {
						eventValues.put("af_revenue", price);
						customEvent("af_purchase", eventValues);
					}  catch (JSONException e) {
						Log.e(XSDK_TAG, "initSdk get appcfg failed:");
						e.printStackTrace();
					}
				}
				
				@Override
				public void payFail() {
					Log.d(XSDK_TAG, "pay-payFail");
				}
			});
		} catch (JSONException e) {
			Log.e(XSDK_TAG, "pay Exception:" + e.getStackTrace().toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Logout is requested and the activity finishes right away, without waiting for closePrograme.
	 */
	@Override
	public void exit() {
		Log.d(XSDK_TAG, "onGameExit");
		ZGamesSDKApi.logout(new LogoutCallBack() {
			@Override
			public void closePrograme() {
				Log.d(XSDK_TAG, "退出了...");
			}
		});
		this.activity.finish();
	}
	
	@Override
	public void logout() {
		Log.d(XSDK_TAG, "dologout");
		ZGamesSDKApi.logout(new LogoutCallBack() {
			@Override
			public void closePrograme() {
				Log.d(XSDK_TAG, "退出了...");
			}
		});
	}

	@Override
	public void reportData(JSONObject roleInfo) {
		try {
			int type = roleInfo.getInt("dataType");
			// A custom event carries only its name; the empty JSONObject becomes an empty
			// parameter map in trackEvent.
			if (type == ReportType.CUSTOM_EVENT) {
				customEvent(roleInfo.getString("af_event_type"), new JSONObject());
				return;
			}
			// Maps game report types to the SDK's codes, so CREATEROLE is 0, LEVELUP is 1 and
			// EXIT_GAME is 2. Any other type returns here without an SDK call.
			int reportType = 0;
			if(type == ReportType.CREATEROLE){
				reportType = 0;
			} else if (type == ReportType.LEVELUP){
				reportType = 1;
			} else if (type == ReportType.EXIT_GAME){
				reportType = 2;
			} else {
				return;
			}

			// All eight role fields must be present; one missing key throws before the call, and
			// the report is skipped with a log.
			ZGamesSDKApi.submitGameUserInfo(new GameBindZoneCallBack() {
				@Override
				public void bindSuccess() {
				}

				@Override
				public void bindFail() {
				}
			}, roleInfo.getString("roleId"), roleInfo.getString("roleName"), roleInfo.getString("roleMoney"), roleInfo.getString("roleLevel")
					, roleInfo.getString("vip"), roleInfo.getString("serverId"), roleInfo.getString("serverName"), roleInfo.getString("partyName"),reportType);
		} catch (JSONException e) {
			Log.e(XSDK_TAG, "reportdata Exception:");
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
			@Override
			public void onConversionDataSuccess(Map<String, Object> conversionData) {
				//here you can extract the attribution data
				for (String attrName : conversionData.keySet())
					Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
			}

			@Override
			public void onConversionDataFail(String errorMessage) {
				Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
			}

			@Override
			public void onAppOpenAttribution(Map<String, String> attributionData) {
				for (String attrName: attributionData.keySet())
					Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
			}

			@Override
			public void onAttributionFailure(String errorMessage) {
				Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
			}
		};

		// Without afDevKey the method returns here, so CustomEventReport gets no context and the
		// game SDK is never initialized.
		String devKey;
		try{
			devKey = appcfg.getString(AppCfgEx.afDevKey);
		} catch (JSONException e) {
			Log.e(XSDK_TAG, "get af dev key failed:");
			e.printStackTrace();
			return;
		}
		AppsFlyerLib.getInstance().init(devKey, conversionDataListener, this.activity.getApplicationContext());
		AppsFlyerLib.getInstance().startTracking(this.activity.getApplication());
		// Must come before the STARTAPP report below, because trackEvent passes this context to
		// AppsFlyer.
		CustomEventReport.setContext(this.activity.getApplicationContext());
		startInitSdk();
		CustomEventReport.report(CustomEventReportType.STARTAPP);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.d(XSDK_TAG, "onStop");
		ZGamesSDKApi.dismissToolBar();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(XSDK_TAG, "onDestroy");
		ZGamesSDKApi.destroySDK();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d(XSDK_TAG, "onResume");
		ZGamesSDKApi.showToolBar();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.d(XSDK_TAG,"onPause");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZGamesSDKApi.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies the top-level keys of the JSONObject into a map for trackEvent; nested values are
	 * passed as they are, not expanded. A failed key read logs the error and drops the event.
	 */
	private void customEvent(String type, JSONObject data) {
		try {
			Map<String, Object> params = new HashMap<>();
			Iterator<String> keys = data.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				params.put(key, data.get(key));
			}
			CustomEventReport.trackEvent(type, params);
		}catch (JSONException e) {
			e.printStackTrace();
			Log.e(XSDK_TAG,"customEvent exception: " + e.getStackTrace().toString());
		}
	}
}
