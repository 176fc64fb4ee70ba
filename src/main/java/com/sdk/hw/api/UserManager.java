/*
 * Sends the SDK's account requests to the server as asynchronous POSTs and routes each result to
 * the matching session callback. The requests cover login, registration, third-party login and
 * binding, password reset and recovery, logout, and zone or role reporting. Each public request
 * method first stores a code in the shared operator field. It then fills a parameter map, directly
 * or through a form bean, adds an MD5 signature over selected fields plus the app key and app id,
 * and hands the map to HttpConnectionUtil with this object as callback. onComplete and onFault
 * read operator when the response arrives, so routing follows the most recently started request.
 */
package com.sdk.hw.api;

import app.core.FacebookLoginHelper;
import app.core.GoogleSignInHelper;
import app.core.SessionManager;

import android.app.Activity;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.PropertiesBean;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.bean.param.BindZoneFormBean;
import com.sdk.hw.bean.param.UserFormBean;
import com.sdk.hw.utils.ChannelUtil;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.DeviceUtil;
import com.sdk.hw.utils.encrypt.CryptogramUtil;
import com.sdk.hw.utils.http.HttpConnectionUtil;
import com.sdk.hw.utils.http.NetWorkUtils;
import com.sdk.hw.utils.string.LogUtil;
import com.sdk.hw.utils.string.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class UserManager implements HttpConnectionUtil.HttpConnectionCallback {

	public static final String TAG = UserManager.class.getName();
	/**
	 * Session properties read once in the constructor; every request takes its base URL, app key,
	 * app id and channel strings from here.
	 */
	private PropertiesBean mGameBean;
	/**
	 * Logged-in user, null until setUserBean is called; bindZone and submitGameUserInfo read its
	 * user id and throw NullPointerException while it is null.
	 */
	private UserInfoBean userBean;
	private Activity context;
	/**
	 * Code of the last started request, -1 before any; onComplete and onFault use it as the only
	 * key for deciding where a response goes.
	 */
	private int operator = -1;
	
	public UserManager(Activity context) {
		this.context = context;
		this.mGameBean = SessionManager.getInstance().getProperties();
	}
	
	/**
	 * Assembles the form shared by login and register from the caller's values plus app key,
	 * channels, network flag, device model, OS string, terminal id, MAC address, app version and
	 * SDK version. Both channel strings go through Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException before any request is sent.
	 */
	private UserFormBean buildUserForm(int operator, String userName,
			String password, String thirdPartyId, String email, int userType,
			int accountType, int userChannel, String ex) {
		UserFormBean param = new UserFormBean();
		param.setOperator(operator);
		param.setAppKey(mGameBean.getAppKey());
		param.setUserName(userName);
		param.setPassword(password);
		param.setSource(ConstantUtil.SOURCE_ANDROID);
		param.setThirdPartyId(thirdPartyId);
		param.setEmail(email);
		param.setUserType(userType);
		param.setAccountType(accountType);
		param.setUserChannel(userChannel);
		param.setAdvSubChannel(Integer.parseInt(ChannelUtil.getChannel(context, StringFogDecoder.decode(""))));
		param.setAdvChannel(Integer.parseInt(mGameBean.getAdvChannel()));
		// 0 on Wi-Fi, 1 otherwise
		param.setNetwork(NetWorkUtils.isWifiConnect(context) ? 0 : 1);
		param.setModel(android.os.Build.MODEL);
		param.setOperatorOs(StringFogDecoder.decode("") + android.os.Build.VERSION.RELEASE);
		param.setDeviceNo(DeviceUtil.getTerminalId(context));
		param.setDevice(DeviceUtil.getLocalMacAddress(context));
		param.setExInfo(ex == null ? "" : ex);
		param.setVersion(DeviceUtil.getVersion(context));
		param.setSdkVersion(mGameBean.getSdkVersion());
		return param;
	}
	
	/**
	 * 
	 * @Title: bindFacebookAccount
	 * @Description: 绑定facebook账号
	 * @param accountType
	 * @param thirdPartyId
	 * @param accessToken    
	 * @return void
	 */
	public void bindFacebookAccount(int accountType, String thirdPartyId, String accessToken)
	{
		operator = ConstantUtil.FUNC_CODE_BIND_FACEBOOK_ACCOUNT;
		StringBuffer url = new StringBuffer(mGameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(StringFogDecoder.decode(""), mGameBean.getAppKey());
		map.put(StringFogDecoder.decode(""), accountType);
		map.put(StringFogDecoder.decode(""), 1);
		map.put(StringFogDecoder.decode(""), thirdPartyId);
		map.put(StringFogDecoder.decode(""), accessToken);
		map.put(StringFogDecoder.decode(""), DeviceUtil.getTerminalId(context));
		map.put(StringFogDecoder.decode(""), Integer.parseInt(mGameBean.getAdvChannel()));
		// The signature covers the constant 1, the third-party id, the access token, the app key
		// and the app id in that order; the app id is signed but not put in the map. With id "F",
		// token "T", key "K" and app id "I", the signed text is "1FTKI".
		StringBuffer signBuffer = new StringBuffer();
		signBuffer.append(1).append(thirdPartyId).append(accessToken).append(mGameBean.getAppKey());
		signBuffer.append(mGameBean.getAppId());
		map.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(signBuffer.toString()));
		HttpConnectionUtil.asyncConnect(url.toString(), map, HttpConnectionUtil.HttpMethod.POST, null, this);
		
		
	}
	
	/**
	 * Reports the chosen game zone and role; success or failure reaches the bind-zone callback
	 * through onComplete or onFault. setUserBean must have been called first.
	 */
	public void bindZone(String gameZoneId, String roleId, String level) {
		this.operator = ConstantUtil.FUNC_CODE_BIND_ZONE;
		StringBuffer url = new StringBuffer(mGameBean.getUrl()).append(StringFogDecoder.decode(""));
		BindZoneFormBean param = new BindZoneFormBean();
		param.setAppKey(mGameBean.getAppKey());
		param.setUserId(userBean.getUserId());
		param.setGameZoneId(gameZoneId);
		param.setSource(ConstantUtil.SOURCE_ANDROID);
		param.setNetwork(NetWorkUtils.isWifiConnect(context) ? 0 : 1);
		param.setModel(android.os.Build.MODEL);
		param.setOperatorOs(StringFogDecoder.decode("") + android.os.Build.VERSION.RELEASE);
		param.setDeviceNo(DeviceUtil.getTerminalId(context));
		param.setRoleId(roleId);
		param.setLevel(level);
		param.setVersion(DeviceUtil.getVersion(context));
		param.setChannelID(Integer.parseInt(mGameBean.getSubChannel()));
		param.setSdkVersion(mGameBean.getSdkVersion());
		// The app id is handed to getParamMaps, and the map it returns is what gets posted.
		Map<String, Object> paramsMap = param.getParamMaps(mGameBean.getAppId());
		HttpConnectionUtil.asyncConnect(url.toString(), paramsMap, HttpConnectionUtil.HttpMethod.POST, null, this);
	}
	
	/**
	 * Signs email, then app key, then app id; for "a@b", "K" and "I" the MD5 input is "a@bKI". The
	 * result is neither bind-zone nor logout, so it reaches dispatcherCallback tagged
	 * FUNC_CODE_FORGET_PWD.
	 */
	public void forgetPwd(String email) {
	
		operator = ConstantUtil.FUNC_CODE_FORGET_PWD;
		StringBuffer url = new StringBuffer(mGameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put(StringFogDecoder.decode(""), mGameBean.getAppKey());
		paramsMap.put(StringFogDecoder.decode(""), email);
		StringBuffer buffer = new StringBuffer();
		buffer.append(email).append(mGameBean.getAppKey()).append(mGameBean.getAppId());
		paramsMap.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(buffer.toString()));
		HttpConnectionUtil.asyncConnect(url.toString(), paramsMap, HttpConnectionUtil.HttpMethod.POST, null, this);
	
	}
	
	public UserInfoBean getUserBean() {
		return userBean;
	}
	
	/**
	 * Sends the last time and device fields, but only the user id, app key and app id are signed.
	 * How the result is handled depends on SessionManager's switching-account flag as read when
	 * the response arrives.
	 */
	public void logOut(int userId, String lastedTime, int accountType, String thirdPartyId,  int userType,
			int costType) {
		this.operator = ConstantUtil.FUNC_CODE_LOGOUT;
		StringBuffer url = new StringBuffer(mGameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put(StringFogDecoder.decode(""), mGameBean.getAppKey());
		paramsMap.put(StringFogDecoder.decode(""), userId);
		paramsMap.put(StringFogDecoder.decode(""), thirdPartyId);
		paramsMap.put(StringFogDecoder.decode(""), userType);
		paramsMap.put(StringFogDecoder.decode(""), accountType);
		paramsMap.put(StringFogDecoder.decode(""), costType);
		paramsMap.put(StringFogDecoder.decode(""), mGameBean.getAdvChannel());
		paramsMap.put(StringFogDecoder.decode(""), 1);
		paramsMap.put(StringFogDecoder.decode(""), NetWorkUtils.isWifiConnect(context) ? 0 : 1);
		paramsMap.put(StringFogDecoder.decode(""), android.os.Build.MODEL);
		paramsMap.put(StringFogDecoder.decode(""), StringFogDecoder.decode("") + android.os.Build.VERSION.RELEASE);
		paramsMap.put(StringFogDecoder.decode(""), DeviceUtil.getTerminalId(context));
		paramsMap.put(StringFogDecoder.decode(""), DeviceUtil.getLocalMacAddress(context));
		paramsMap.put(StringFogDecoder.decode(""), lastedTime);
		StringBuffer buffer = new StringBuffer();
		buffer.append(userId).append(mGameBean.getAppKey()).append(mGameBean.getAppId());
		paramsMap.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(buffer.toString()));
		HttpConnectionUtil.asyncConnect(url.toString(), paramsMap, HttpConnectionUtil.HttpMethod.POST, null, this);
	
	}
	
	/**
	 * The caller's userType fills the form's account-type slot, while the user type is fixed to
	 * USER_TYPE_NORMAL; third-party id and email are empty and extra info becomes "".
	 */
	public void login(String userName, String password, int userType) {
		this.operator = ConstantUtil.FUNC_CODE_LOGIN;
		StringBuffer url = new StringBuffer(mGameBean.getUrl()).append(StringFogDecoder.decode(""));
		UserFormBean param = buildUserForm(ConstantUtil.FUNC_CODE_LOGIN, userName, password, "", "", ConstantUtil.USER_TYPE_NORMAL, userType, Integer.parseInt(mGameBean.getSubChannel()),null);
		HttpConnectionUtil.asyncConnect(url.toString(), param.getParamMaps(mGameBean.getAppId()), HttpConnectionUtil.HttpMethod.POST, null, this);
	}
	
	/**
	 * A bind-zone response, which submitGameUserInfo also produces, reports success without
	 * inspecting the body. A logout response either completes an account switch, then signs out of
	 * Google and Facebook, or tells the host to close and tears down the SDK. Every other code
	 * goes to dispatcherCallback with the raw response and is dropped if that callback is null.
	 */
	@Override
	public void onComplete(String response, Object obj) {
		LogUtil.d(TAG, response);
		if(operator == ConstantUtil.FUNC_CODE_BIND_ZONE)
		{
		    LogUtil.d(TAG, StringFogDecoder.decode("")+response);
			SessionManager.getInstance().getCallbacks().getGameBindZoneCallBack().bindSuccess();
		}
		else if(operator == ConstantUtil.FUNC_CODE_LOGOUT)
		{
			LogUtil.d(TAG, StringFogDecoder.decode("")+response);
		    if(SessionManager.getInstance().isSwitchingAccount())//是切换账号
		    {
		    	SessionManager.getInstance().getCallbacks().getSwitchCallback().onSwitchAccount();
		    	GoogleSignInHelper.getInstance().signOut();
		    	FacebookLoginHelper.getInstance().signOut();
		    }
		    else
		    {
		    	SessionManager.getInstance().getCallbacks().getLogoutCallBack().closePrograme();
				// destroySDK calls SessionManager.logout, so the session ends after the host has
				// been told to close.
				ZGamesSDKApi.destroySDK();
		    }
		    
		}
		else if (SessionManager.dispatcherCallback != null){
			SessionManager.dispatcherCallback.onFinished(operator, response);
		}
	}

	/**
	 * Mirrors onComplete for failed requests, except that a failed logout during an account switch
	 * still reports onSwitchAccount but skips the Google and Facebook sign-outs.
	 */
	@Override
	public void onFault() {
		if(operator == ConstantUtil.FUNC_CODE_BIND_ZONE)
		{
		    LogUtil.d(TAG, StringFogDecoder.decode(""));
			SessionManager.getInstance().getCallbacks().getGameBindZoneCallBack().bindFail();
		}else if(operator == ConstantUtil.FUNC_CODE_LOGOUT)
		{
			LogUtil.d(TAG, StringFogDecoder.decode(""));
			if(SessionManager.getInstance().isSwitchingAccount())
			{
				SessionManager.getInstance().getCallbacks().getSwitchCallback().onSwitchAccount();
			}
			else
			{
				SessionManager.getInstance().getCallbacks().getLogoutCallBack().closePrograme();
				ZGamesSDKApi.destroySDK();
			}
		}
		else if (SessionManager.dispatcherCallback != null){
			// Other requests receive a string resource id looked up by name, in place of a
			// response body.
			SessionManager.dispatcherCallback.onFault(operator, ResourceUtil.getStringId(context, StringFogDecoder.decode("")));
		}
	}

	
	/**
	 * The operator code picks both the endpoint and the user type: FUNC_CODE_FAST_REGISTER sends a
	 * guest registration, and any other code a normal one. The same code is stored for routing and
	 * written into the form; the third-party id is always empty.
	 */
	public void register(int operatorCode, String userName, String password, int accountType, String accessToken, String email, String exInfo) {
		this.operator = operatorCode;
		StringBuffer url = new StringBuffer(mGameBean.getUrl());
		int type;
		if (operatorCode == ConstantUtil.FUNC_CODE_FAST_REGISTER) {
			url.append(StringFogDecoder.decode(""));
			type = ConstantUtil.USER_TYPE_GUEST;
		} else {
			url.append(StringFogDecoder.decode(""));
			type = ConstantUtil.USER_TYPE_NORMAL;
		}
		UserFormBean param = buildUserForm(operatorCode, userName, password, "", email, type, accountType, Integer.parseInt(mGameBean.getSubChannel()),exInfo);
		
		HttpConnectionUtil.asyncConnect(url.toString(), param.getParamMaps(mGameBean.getAppId()), HttpConnectionUtil.HttpMethod.POST, null, this);
	}

	/**
	 * Signs password, account type, app key and app id; password "p", type 2, key "K" and app id
	 * "I" give the MD5 input "p2KI".
	 */
	public void resetPass(String password, String verifyCode, int accountType, String account) {
		operator = ConstantUtil.FUNC_CODE_RESETPWD;
		StringBuffer url = new StringBuffer(mGameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map paramsMap = new HashMap<String, Object>();
		paramsMap.put(StringFogDecoder.decode(""), mGameBean.getAppKey());
		paramsMap.put(StringFogDecoder.decode(""), verifyCode);
		paramsMap.put(StringFogDecoder.decode(""), password);
		paramsMap.put(StringFogDecoder.decode(""), accountType);
		paramsMap.put(StringFogDecoder.decode(""), account);
		StringBuffer buffer = new StringBuffer();
		buffer.append(password).append(accountType).append(mGameBean.getAppKey()).append(mGameBean.getAppId());
		paramsMap.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(buffer.toString()));
		HttpConnectionUtil.asyncConnect(url.toString(), paramsMap, HttpConnectionUtil.HttpMethod.POST, null, this);
	}

	/**
	 * Must be called after login and before bindZone or submitGameUserInfo, which read the user id
	 * from this bean.
	 */
	public void setUserBean(UserInfoBean userBean) {
		this.userBean = userBean;
	}
	
	/**
	 * Stores FUNC_CODE_BIND_ZONE as operator, so results reach the bind-zone callback exactly as
	 * for bindZone; userBean must be set. The signature order is user id, app id, balance, app
	 * key, which puts the app id before the key, unlike the other signatures here.
	 */
	public void submitGameUserInfo(String roleId, String roleName, String roleLevel, String serverId, String serverName, String balance, String vipLevel, String partyName, int roleCTime) {
		this.operator = ConstantUtil.FUNC_CODE_BIND_ZONE;
		StringBuffer url = new StringBuffer(mGameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put(StringFogDecoder.decode(""), mGameBean.getAppKey());
		paramsMap.put(StringFogDecoder.decode(""), this.userBean.getUserId());
		paramsMap.put(StringFogDecoder.decode(""), mGameBean.getAdvChannel());
		paramsMap.put(StringFogDecoder.decode(""), roleId);
		paramsMap.put(StringFogDecoder.decode(""), roleName);
		paramsMap.put(StringFogDecoder.decode(""), roleLevel);
		paramsMap.put(StringFogDecoder.decode(""), serverId);
		paramsMap.put(StringFogDecoder.decode(""), serverName);
		paramsMap.put(StringFogDecoder.decode(""), balance);
		paramsMap.put(StringFogDecoder.decode(""), vipLevel);
		paramsMap.put(StringFogDecoder.decode(""), partyName);
		paramsMap.put(StringFogDecoder.decode(""), roleCTime);
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.userBean.getUserId()).append(mGameBean.getAppId()).append(balance).append(mGameBean.getAppKey());
		paramsMap.put(StringFogDecoder.decode(""), CryptogramUtil.encryptMD5(buffer.toString()));
		HttpConnectionUtil.asyncConnect(url.toString(), paramsMap, HttpConnectionUtil.HttpMethod.POST, null, this);
	}
	
	/**
	 * 
	 * @Title: thirdLogin
	 * @Description: 第三方登陆
	 * @param thirdPartyId
	 * @param accessToken
	 * @param loginType
	 * @param nickName
	 * @param avatar
	 * @param genre
	 * @param email
	 * @return void
	 */
	public void thirdLogin(String thirdPartyId, String accessToken, int loginType, String nickName, String avatar, int genre, String email) {
		// The login type doubles as the operator code for routing and is put into the map twice,
		// once through operator and once directly.
		this.operator = loginType;
		StringBuffer url = new StringBuffer(mGameBean.getUrl()).append(StringFogDecoder.decode(""));
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put(StringFogDecoder.decode(""), operator);
		paramsMap.put(StringFogDecoder.decode(""), thirdPartyId);
		paramsMap.put(StringFogDecoder.decode(""), accessToken);
		paramsMap.put(StringFogDecoder.decode(""), mGameBean.getAppKey());
		paramsMap.put(StringFogDecoder.decode(""), 1);
		paramsMap.put(StringFogDecoder.decode(""), nickName);
		paramsMap.put(StringFogDecoder.decode(""), email);
		paramsMap.put(StringFogDecoder.decode(""), avatar);
		paramsMap.put(StringFogDecoder.decode(""), 1);
		paramsMap.put(StringFogDecoder.decode(""), loginType);
		paramsMap.put(StringFogDecoder.decode(""), genre);
		paramsMap.put(StringFogDecoder.decode(""), StringFogDecoder.decode(""));
		// The raw channel string is sent here without the integer parsing buildUserForm applies.
		paramsMap.put(StringFogDecoder.decode(""), ChannelUtil.getChannel(context, StringFogDecoder.decode("")));
		paramsMap.put(StringFogDecoder.decode(""), NetWorkUtils.isWifiConnect(context) ? 0 : 1);
		paramsMap.put(StringFogDecoder.decode(""), android.os.Build.MODEL);
		paramsMap.put(StringFogDecoder.decode(""), StringFogDecoder.decode("") + android.os.Build.VERSION.RELEASE);
		paramsMap.put(StringFogDecoder.decode(""), DeviceUtil.getTerminalId(context));
		paramsMap.put(StringFogDecoder.decode(""), DeviceUtil.getLocalMacAddress(context));
		// Signed fields are 1, avatar, 1, genre, app key, app id; avatar "x", genre 2, key "K" and
		// app id "I" give "1x12KI". A null avatar is appended by StringBuffer as the text "null".
		StringBuffer buffer = new StringBuffer();
		buffer.append(1).append(avatar).append(1).append(genre).append(mGameBean.getAppKey()).append(mGameBean.getAppId());
		String sign = CryptogramUtil.encryptMD5(buffer.toString());
		paramsMap.put(StringFogDecoder.decode(""), sign);
		HttpConnectionUtil.asyncConnect(url.toString(), paramsMap, HttpConnectionUtil.HttpMethod.POST, null, this);
	}
	
	

}
