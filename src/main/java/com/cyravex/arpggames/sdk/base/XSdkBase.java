/*
 * Base SDK class that game code sets up with chained setters and then drives through login, pay,
 * data reports and activity lifecycle calls; most operations are empty here so a subclass can
 * override them. setActivity has to come first, because it loads the JSON config that getChannelId
 * and the getters behind invokeByMethodName read. The login and logout listeners are wrapped in
 * hook classes that share the gaming flag. login() sets that flag and a successful logout clears
 * it. A login result that arrives while the flag is false is cached and then replayed by the next
 * login().
 */
package com.cyravex.arpggames.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.cyravex.arpggames.sdk.base.listener.AntiAddictionListener;
import com.cyravex.arpggames.sdk.base.listener.BindPhoneListener;
import com.cyravex.arpggames.sdk.base.listener.ExitListener;
import com.cyravex.arpggames.sdk.base.listener.InitListener;
import com.cyravex.arpggames.sdk.base.listener.InviteListener;
import com.cyravex.arpggames.sdk.base.listener.LoginListener;
import com.cyravex.arpggames.sdk.base.listener.LogoutListener;
import com.cyravex.arpggames.sdk.base.listener.PayListener;
import com.cyravex.arpggames.sdk.base.listener.RequestServersListener;
import com.cyravex.arpggames.sdk.base.listener.ShareListener;
import com.cyravex.arpggames.sdk.base.listener.SwitchAccountListener;
import com.cyravex.arpggames.utils.common.AssetLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk基类
 *
 */
public class XSdkBase{
    /**
     * Log tag for the config loading and login hook messages.
     */
    public final String TAG="XSDK";
    /**
     * Loaded from assets by the first setActivity call; it stays null until then, or if loading
     * fails, and the config getters need it to be non-null.
     */
    protected JSONObject appcfg = null;
    protected Activity activity;
    protected InitListener initListener;
    protected ExitListener exitListener;
    protected InviteListener inviteListener;
    protected PayListener payListener;
    protected ShareListener shareListener;
    protected RequestServersListener requestServersListener;
    protected AntiAddictionListener antiAddictionListener;

    protected HookLoginListener loginListener;
    protected HookLogoutListener logoutListener;

    protected SwitchAccountListener switchAccountListener;

    /**
     * True from a login() call until a logout succeeds; HookLoginListener checks it to decide
     * whether to deliver a login result or cache it.
     */
    private boolean gaming = false;

    /**
     * Defaults to landscape; setScreenOrientation stores any string without checking it against
     * the ScreenOrientation constants.
     */
    protected String screenOrientation = ScreenOrientation.landscape;


    public Activity getActivity(){
        return activity;
    }
    /**
     * Builds the asset name by putting the string resource buildinKey in front of fy_xsdk_app.cfg,
     * so a key of "demo_" gives demo_fy_xsdk_app.cfg.
     */
    public XSdkBase setActivity(Activity activity){
        this.activity=activity;
        // This lookup runs on every call, even after the config is loaded. A missing resource
        // makes getIdentifier return 0, and getString then throws.
        int id=this.activity.getResources().getIdentifier("buildinKey", "string", this.activity.getPackageName());
        String cfgname= this.activity.getResources().getString(id)+AppCfg.PATH;
        // Only the first successful load sticks: later calls replace the activity but keep the
        // config already held.
        if(appcfg==null){
            appcfg= AssetLoader.getInstance().load(cfgname);
            if(appcfg!=null)
                Log.d(TAG,"load cfg succ! "+cfgname+":"+appcfg.toString());
            else
                Log.e(TAG,"load cfg failed! "+cfgname);
        }
        return this;
    }

    public XSdkBase setInitListener(InitListener initListener){
        this.initListener = initListener;
        return this;
    }

    /**
     * Wraps the listener so that login results pass through the gaming check. Each call makes a
     * new wrapper, which drops any user info cached in the old one; a null listener still gets a
     * wrapper whose callbacks do nothing.
     */
    public XSdkBase setLoginListener(LoginListener loginListener){
        this.loginListener = new HookLoginListener(loginListener);
        return this;
    }

    /**
     * The wrapper clears gaming on logout success. Its callbacks call the wrapped listener
     * directly, so it needs a non-null listener before any logout callback fires.
     */
    public XSdkBase setLogoutListener(LogoutListener logoutListener){
        this.logoutListener = new HookLogoutListener(logoutListener);
        return this;
    }

    public XSdkBase setSwitchAccountListener(SwitchAccountListener switchAccountListener){
        this.switchAccountListener = switchAccountListener;
        return this;
    }


    public XSdkBase setPayListener(PayListener payListener){
        this.payListener = payListener;
        return this;
    }

    public XSdkBase setShareListener(ShareListener shareListener){
        this.shareListener = shareListener;
        return this;
    }

    public XSdkBase setRequestServersListener(RequestServersListener requestServersListener){
        this.requestServersListener = requestServersListener;
        return this;
    }


    public XSdkBase setExitListener(ExitListener exitListener){
        this.exitListener = exitListener;
        return this;
    }

    public XSdkBase setAntiAddictionListener(AntiAddictionListener antiAddictionListener){
        this.antiAddictionListener = antiAddictionListener;
        return this;
    }

    public XSdkBase setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
        return this;
    }

    /**
     * Takes the flag but stores nothing in this class.
     */
    public XSdkBase setDebug(boolean bDebug){
        return this;
    }

    public XSdkBase setBindPhoneListener(BindPhoneListener listener) {
        this.bindPhoneListener = listener;
        return this;
    }

    protected BindPhoneListener bindPhoneListener;

    public XSdkBase setScreenOrientation(String screenOrientation){
        this.screenOrientation = screenOrientation;
        return this;
    }

    /**
     * Reports success to the init listener at once if one is set, and does nothing otherwise.
     */
    public void initSdk(){
        if(this.initListener!=null)
            this.initListener.onSuccess();
    }

    /**
     * Called by login() when no cached result is waiting; it is empty here, so the base class
     * fires no login callback.
     */
    protected void innerLogin(){

    }
    /**
     * 发起登陆授权 过程
     * 成功后将通过 LoginListener 回调
     */
    public final void login(){
        // Set before any callback, so a result delivered during this call or afterwards goes to
        // the game instead of into the cache.
        gaming=true;
        // Requires setLoginListener to have been called first. A result cached while gaming was
        // false is delivered once and then cleared, so the next login() goes through innerLogin
        // again.
        if(this.loginListener.cacheUserInfo!=null) {
            this.loginListener.onSuccess(this.loginListener.cacheUserInfo);
            this.loginListener.cacheUserInfo = null;
        }else{
            innerLogin();
        }
    }


    public void logout(){

    }

    /**
     * Returns true in this class; subclasses may override it.
     */
    public boolean hasLogout(){
        return true;
    }

    /**
     * Dispatches on the exact, case-sensitive method name and does not read args. For example,
     * "getServerUrl" returns the serverurl config value, while "getserverurl" or any other name
     * returns "". A null methodname throws a NullPointerException.
     */
    public String invokeByMethodName(String methodname, JSONObject args){
        if(methodname.equals("getCopyright"))
            return getCopyright();
        else if(methodname.equals("getServerUrl"))
            return getServerUrl();
        else if(methodname.equals("getServerIp"))
            return getServerIp();
        else
            return "";
    }

    /**
     * These two versions are fixed strings in this class and are not read from the config.
     */
    public String getVersion() {
        return "9.9.9.9.9";
    }

    public String getSdkVersion() {
        return "1.0";
    }
    /**
     * 退出游戏
     * */
    public void exit(){

    }

    /**
     * 执行支付
     * 成功后通过 PayListener 回调
     */
    public void pay(JSONObject paymessage){

    }

    public void share(JSONObject sharemessage){

    }

    public void requestServers(){

    }

    public void queryAuthID(){

    }

    public void queryUserAuth(){

    }

    public void queryAuthPhone(){

    }

    public void userAuth(JSONObject userinfo){

    }

    public void getPayType(JSONObject cfg) {

    }

    /**
     * 上报数据
     * reporttype 见 ReportType
     */
    public void reportData(JSONObject roleInfo){

    }

    /**
     * 获取渠道id
     */
    public String getChannelId() {
        // Falls back to "0" when the channelId key is missing or cannot be read; appcfg has to be
        // loaded by setActivity beforehand.
        String channelId="0";
        try {
            channelId = appcfg.getString(AppCfg.CHANNELID);
        } catch (JSONException e) {

        }
        return channelId;
    }

    /**
     * get copyright string
     */
    private String getCopyright() {
        // Returns "" when the key is missing, as the server URL and server IP getters below also
        // do.
        String copyright="";
        try {
            copyright = appcfg.getString(AppCfg.COPYRIGHT);
        } catch (JSONException e) {

        }
        return copyright;
    }

    /**
     * get serverUrl string
     */
    private String getServerUrl() {
        String serverurl="";
        try {
            serverurl = appcfg.getString(AppCfg.SERVERURL);
        } catch (JSONException e) {

        }
        return serverurl;
    }

    /**
     * get server ip string
     * */
    private String getServerIp() {
        String serverip="";
        try {
            serverip = appcfg.getString(AppCfg.SERVERIP);
        } catch (JSONException e) {

        }
        return serverip;
    }


    /**
     * 返回渠道名，默认为渠道id
     */
    public String getChannelName() {
        // By default the name is the same as the id, so a channel with id "7" is named "7".
        return getChannelId();
    }

    /**
     * Maps null to "", so the login hook can always try to parse the rawData text.
     */
    protected String toSafeString(String param) {
        return param ==null?"":param;
    }

    /**
     * 是否显示sdk的退出确认框
     * 返回true显示，返回false不显示
     */
    public boolean isShowExitDialog() {
        return true;
    }

    /**
     * activity life control
     */
    public void onCreate(){

    }

    /**
     * These lifecycle hooks, like onCreate above, are all empty in this class so that subclasses
     * can override them.
     */
    public void onStart() {

    }

    public void onRestart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public void onSaveInstanceState(Bundle outState) {

    }


    /**
     * 当需要退出整个APP时回调
     */
    public void onExit() {

    }

    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent data) {

    }

    public void onConfigurationChanged(final Configuration newConfig) {

    }


    /**
     * 请求权限的回调
     * */
    public int onRequestPermissionsResult(final int requestCode,
                                          final String[] permissions,
                                          final int[] grantResults) {
        // Returns PermissionsResult.SUPERCALL, which is 0, whatever the arguments are.
        return PermissionsResult.SUPERCALL;
    }

    /**
     * 当Activity的onNewIntent()方法被调用时回调
     */
    public void onNewIntent(Intent intent) {

    }

    /**
     * 当Activity的onWindowFocusChanged()方法被调用时回调
     */
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Wraps the game's logout listener. A successful logout clears gaming, so a login result that
     * comes later is cached until login() runs again.
     */
    protected class HookLogoutListener implements LogoutListener{
        private LogoutListener listener=null;
        public HookLogoutListener(LogoutListener listener){
            this.listener=listener;
        }
        @Override
        public void onSuccess() {
            gaming=false;
            this.listener.onSuccess();
        }

        @Override
        public void onFailed(String errCode, String errMsg) {
            this.listener.onFailed(errCode,errMsg);
        }
    }
    /**
     * Unlike the logout wrapper this class is public, and login() reads and clears its public
     * cacheUserInfo field directly.
     */
    public class HookLoginListener implements LoginListener{
        private LoginListener listener=null;
        public UserInfo cacheUserInfo=null;
        public HookLoginListener(LoginListener listener){
            this.listener=listener;
        }
        @Override
        public void onSuccess(UserInfo userInfo) {
            // While gaming is true the result is passed on; before that it is stored, replacing
            // any result cached earlier.
            if(gaming){
                // With no game listener the result is dropped rather than cached.
                if(listener!=null) {
                    try {
                        // Checks that rawData parses as a JSON object. Null first becomes "",
                        // which fails to parse, so null, empty or non-object text such as "[1]" is
                        // replaced with "{}".
                        String rawData=toSafeString(userInfo.getRawData());
                        JSONObject json=new JSONObject(rawData);
                        Log.d(TAG,"rawData:"+json.toString());
                    } catch (JSONException e) {
                        Log.d(TAG,"rawdata must json object string");
                        userInfo.setRawData("{}");
                    }
                    // Reached whether or not the repair happened, so the game always receives the
                    // UserInfo, possibly with its rawData set to "{}".
                    listener.onSuccess(userInfo);
                }
            }else{
                // 未进入游戏时先缓存，login() 时再回调
                cacheUserInfo=userInfo;
            }
        }
        /**
         * Failure, agreement and cancel are forwarded at once whatever the gaming flag, and are
         * dropped when no listener is set.
         */
        @Override
        public void onFailed(String errCode, String errMsg) {
            if(this.listener!=null)
                this.listener.onFailed(errCode,errMsg);
        }

        @Override
        public void onAgree(boolean agree) {
            if(this.listener!=null){
                this.listener.onAgree(agree);
            }
        }

        @Override
        public void onCancel() {
            if(this.listener!=null){
                this.listener.onCancel();
            }
        }
    }
}
