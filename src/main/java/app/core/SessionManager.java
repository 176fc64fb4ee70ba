/*
 * Acts as the SDK's session entry point. init must run first: it stores the activity and creates
 * the callback holder, analytics, properties, floating toolbar, and the user, order and config
 * managers, which most other methods then dereference. Login, auto-login, logout with callback,
 * account switch, zone binding and game-info submission each register their callback in the holder
 * first. Each then starts an activity or a manager request, whose outcome is expected to arrive
 * through that callback. The static dispatcherCallback is set and cleared separately from the
 * instance state, and plain logout clears it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.sdk.hw.activity.acount.AutoLoginActivity;
import com.sdk.hw.activity.acount.LoginActivity;
import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.api.ConfigManager;
import com.sdk.hw.api.OrderManager;
import com.sdk.hw.api.UserManager;
import com.sdk.hw.api.analysis.DataAnalysis;
import com.sdk.hw.bean.PropertiesBean;
import com.sdk.hw.bean.User;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.bean.UserInfoModel;
import com.sdk.hw.callbacK.GameBindZoneCallBack;
import com.sdk.hw.callbacK.IDispatcherCallback;
import com.sdk.hw.callbacK.InitCallBack;
import com.sdk.hw.callbacK.LoginCallBack;
import com.sdk.hw.callbacK.LogoutCallBack;
import com.sdk.hw.callbacK.SwitchCallback;
import com.sdk.hw.newgooglepay.NewGooglePayActivty;
import com.sdk.hw.toolbar.FloatWindowManager;
import com.sdk.hw.utils.DateUtil;
import com.sdk.hw.utils.ReadProperties;
import com.sdk.hw.utils.encrypt.RSAUtils;

public class SessionManager {
    /**
     * Static, so one value is shared across the process. It changes only through
     * setDispatcherCallback and clearDispatcherCallback, and logout calls the latter.
     */
    public static IDispatcherCallback dispatcherCallback = null;
    private static SessionManager instance;
    private UserManager userManager;
    private PropertiesBean properties;

    private Activity activity;
    private FloatWindowManager toolbar;

    private CallbackHolder callbacks;
    private OrderManager orderManager;

    public DataAnalysis dataAnalysis;

    /**
     * switchAccount sets this to true and logoutWithCallback sets it to false. Both then call
     * reportLogout, so isSwitchingAccount tells which of the two requests sent that logout.
     */
    private boolean switchingAccount;
    private AccessToken accessToken;
    private GoogleSignInAccount googleAccount;
    private String[] permissions;

    public void handleText(String str) {

    }

    /**
     * The second null check inside the class lock keeps two racing threads from each creating an
     * instance.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }





    public static void clearDispatcherCallback() {
        dispatcherCallback = null;
    }

    public static void setDispatcherCallback(IDispatcherCallback callback) {
        dispatcherCallback = callback;
    }


    /**
     * Calling init again replaces every manager and the callback holder, which drops all
     * previously registered callbacks. ConfigManager is built without keeping a reference, so any
     * effect it has happens in its constructor.
     */
    public SessionManager init(Activity activity, String appId, String appKey, InitCallBack initCallBack) {
        this.activity = activity;
        callbacks = new CallbackHolder();
        callbacks.setInitCallBack(initCallBack);
        dataAnalysis = new DataAnalysis(activity);
        properties = ReadProperties.load(activity, appId, appKey);
        toolbar = new FloatWindowManager(activity);
        userManager = new UserManager(activity);
        orderManager = new OrderManager(activity);
        new ConfigManager(activity);
        return this;
    }



    public AccessToken getAccessToken() {
        return accessToken;
    }

    public DataAnalysis getDataAnalysis() {
        return dataAnalysis;
    }

    public FloatWindowManager getToolbar() {
        return toolbar;
    }

    public GoogleSignInAccount getGoogleAccount() {
        return googleAccount;
    }

    public OrderManager getOrderManager() {
        return orderManager;
    }

    public PropertiesBean getProperties() {
        return properties;
    }

    public CallbackHolder getCallbacks() {
        return callbacks;
    }

    public String[] getPermissions() {
        return permissions;
    }


    /**
     * Returns null when no user is logged in. Otherwise a fresh User gets only the user id,
     * third-party id and token.
     */
    public User getUser() {
        UserInfoBean _user = userManager.getUserBean();
        if (_user == null) {
            return null;
        }
        User user = new User();
        user.setUserId(_user.getUserId());
        user.setThirdPartyId(_user.getThirdPartyId());
        user.setToken(_user.getToken());
        return user;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public boolean isSwitchingAccount() {
        return switchingAccount;
    }

    /**
     * The callback is stored before LoginActivity starts, so it is already in place when that
     * screen reports a result.
     */
    public void login(LoginCallBack loginCallBack) {

        callbacks.setLoginCallBack(loginCallBack);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Clears the session locally only, by dropping the dispatcher callback and the user bean. It
     * sends no server request and calls no logout callback, unlike logoutWithCallback.
     */
    public void logout() {
        clearDispatcherCallback();
        userManager.setUserBean(null);
    }

    public void logoutWithCallback(LogoutCallBack logoutCallBack){
        SessionManager.getInstance().setSwitchingAccount(false);
        callbacks.setLogoutCallBack(logoutCallBack);
        reportLogout();
    }

    /**
     * Reads the stored timestamp, which defaults to 0 when absent, and DateUtil.calLastedTime
     * turns it into a session length. That length goes as a string to UserManager.logOut with the
     * user's account details. With no logged-in user nothing is sent, so the registered logout or
     * switch callback is not triggered from here.
     */
    public void reportLogout() {
        int lastedTime = 0;
        SharedPreferences sp = activity.getSharedPreferences(StringFogDecoder.decode(""), Context.MODE_PRIVATE);
        long time = sp.getLong(StringFogDecoder.decode(""), 0);
        lastedTime = DateUtil.calLastedTime(time);
        UserInfoBean userInfoBean = SessionManager.getInstance().getUserManager().getUserBean();
        if (userInfoBean != null) {
            SessionManager.getInstance().getUserManager().logOut(userInfoBean.getUserId(), String.valueOf(lastedTime), userInfoBean.getAccountType(), userInfoBean.getThirdPartyId(), userInfoBean.getUserType(), 0);
        }
    }

    public void setSwitchingAccount(boolean switchingAccount) {
        this.switchingAccount = switchingAccount;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void setGoogleAccount(GoogleSignInAccount googleAccount) {
        this.googleAccount = googleAccount;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void showToolbar() {
        if (toolbar != null)
            toolbar.show();
    }

    public void releaseToolbar() {
        if (toolbar != null)
            toolbar.release();
    }

    /**
     * With no saved account data, or an empty saved list, the normal login screen opens. Otherwise
     * only the first saved account is used. Its password is RSA-decrypted and passed to
     * AutoLoginActivity with the account type, user name and user type.
     */
    public void autoLogin(LoginCallBack loginCallBack) {

        SharedPreferences sp = activity.getSharedPreferences(StringFogDecoder.decode(""), Context.MODE_PRIVATE);
        String jsonData = sp.getString(StringFogDecoder.decode(""), "");

        if (jsonData.equals("")) {
            login(loginCallBack);
        } else {
            Gson gson = new Gson();
            UserInfoModel userInfoModel = gson.fromJson(jsonData, UserInfoModel.class);
            if (userInfoModel.getUserInfoBeans() == null || userInfoModel.getUserInfoBeans().size() == 0 ) {
                login(loginCallBack);
            } else {
                UserInfoBean userInfoBean = userInfoModel.getUserInfoBeans().get(0);

                int accountType = userInfoBean.getAccountType();
                String password = RSAUtils.rsaDecode(userInfoBean.getUserPassword());
                String userName = userInfoBean.getUserName();
                int userType = userInfoBean.getUserType();
                callbacks.setLoginCallBack(loginCallBack);
                Intent intent = new Intent(activity, AutoLoginActivity.class);
                intent.putExtra(StringFogDecoder.decode(""), accountType);
                intent.putExtra(StringFogDecoder.decode(""), password);
                intent.putExtra(StringFogDecoder.decode(""), userName);
                intent.putExtra(StringFogDecoder.decode(""), userType);
                activity.startActivity(intent);
            }
        }
    }


    /**
     * Like logoutWithCallback, this logs out through reportLogout, but it registers a switch
     * callback and sets the switching flag to true.
     */
    public void switchAccount(SwitchCallback switchCallback) {
        SessionManager.getInstance().setSwitchingAccount(true);
        callbacks.setSwitchCallback(switchCallback);
        reportLogout();
    }

    /**
     * The callback is registered before UserManager.bindZone sends the request, so the reply can
     * find it.
     */
    public void bindZone(GameBindZoneCallBack gameBindZoneCallBack, String gameZoneId, String roleId, String level) {
        callbacks.setGameBindZoneCallBack(gameBindZoneCallBack);
        SessionManager.getInstance().getUserManager().bindZone(gameZoneId, roleId, level);
    }

    public void submitGameUserInfo(GameBindZoneCallBack gameBindZoneCallBack, String gameUserId, String userName, String levelName, String levelValue, String userType, String serverId, String serverName, String moneyNumber,int pos) {
        callbacks.setGameBindZoneCallBack(gameBindZoneCallBack);
        // Only pos 0 opens NewGooglePayActivty with the game user id and server id. Every pos
        // value, 0 included, is then submitted through UserManager.
        if(pos == 0){
            Intent intent =new Intent (activity, NewGooglePayActivty.class);
            Bundle bundle = new Bundle();
            bundle.putString(StringFogDecoder.decode(""), gameUserId);
            bundle.putString(StringFogDecoder.decode(""), serverId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

        SessionManager.getInstance().getUserManager().submitGameUserInfo(gameUserId, userName, levelName, levelValue, userType, serverId, serverName, moneyNumber,pos);
    }
}
