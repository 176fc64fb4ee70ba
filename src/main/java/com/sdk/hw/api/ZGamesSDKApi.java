/*
 * Static entry points for the game, keeping no state of their own. Each call forwards straight to
 * the SessionManager singleton, or, for payment and activity results, to the PaymentManager
 * singleton. initSDK passes the activity, app id and api key to SessionManager.init.
 */
package com.sdk.hw.api;

import app.core.PaymentManager;
import app.core.SessionManager;

import android.app.Activity;
import android.content.Intent;

import com.sdk.hw.bean.User;
import com.sdk.hw.bean.param.PayParamBean;
import com.sdk.hw.callbacK.GameBindZoneCallBack;
import com.sdk.hw.callbacK.InitCallBack;
import com.sdk.hw.callbacK.LoginCallBack;
import com.sdk.hw.callbacK.LogoutCallBack;
import com.sdk.hw.callbacK.PayCallBack;
import com.sdk.hw.callbacK.SwitchCallback;

/**
 * 
 * SDK entry points: init, login, pay and related calls.
 * 
 * 
 */
public class ZGamesSDKApi {
	
	public static void autoLogin(LoginCallBack callBack) {
		SessionManager.getInstance().autoLogin(callBack);
	}

	public static void bindZone(GameBindZoneCallBack callBack, String gameZoneId, String roleId, String level) {
		SessionManager.getInstance().bindZone(callBack, gameZoneId, roleId, level);
	}

	/**
	 * Ends the session through SessionManager.logout; UserManager also calls this after a logout
	 * that is not an account switch.
	 */
	public static void destroySDK() {
		SessionManager.getInstance().logout();
	}
	

	/**
	 * Forwards to SessionManager.showToolbar, while showToolBar below forwards to releaseToolbar.
	 */
	public static void dismissToolBar() {
		SessionManager.getInstance().showToolbar();
	}

	public static User getUserInfo() {
		return SessionManager.getInstance().getUser();
	}

	
	public static void initSDK(Activity activity, String appId, String apiKey, InitCallBack callBack) {
		SessionManager.getInstance().init(activity, appId, apiKey, callBack);
	}
	
	public static void logout(LogoutCallBack callBack) {
		SessionManager.getInstance().logoutWithCallback(callBack);
	}
	
	/**
	 * Activity results go only to PaymentManager, so payment results arrive only if the host
	 * activity forwards them here.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		PaymentManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public static void showLogin(LoginCallBack callBack) {
		SessionManager.getInstance().login(callBack);
	}

	public static void showToolBar() {
		SessionManager.getInstance().releaseToolbar();
	}
	
	
	
	public static void startPay(Activity activity, PayParamBean payParamBean, PayCallBack callBack) {
		PaymentManager.getInstance().startPay(activity,payParamBean,callBack);
	}

	/**
	 * Forwards role_cTime as a string along with role_type; there is no party-name argument here,
	 * unlike UserManager.submitGameUserInfo.
	 */
	public static void submitGameUserInfo(GameBindZoneCallBack callBack, String roleId, String roleName, String roleLevel, String serverId, String serverName, String balance, String vipLevel, String role_cTime, int role_type) {
		SessionManager.getInstance().submitGameUserInfo(callBack, roleId, roleName, roleLevel, serverId, serverName, balance, vipLevel, role_cTime, role_type);
	}


	/**
	 * UserManager's logout handling invokes the switch callback when SessionManager reports an
	 * account switch in progress.
	 */
	public static void switchAccount(SwitchCallback callback){
		SessionManager.getInstance().switchAccount(callback);
	}
	
	
	
}
