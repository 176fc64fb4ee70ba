/*
 * Hosts the Unity player as the whole screen and bridges it to the XSdk singleton. Public methods
 * called from game code pass requests on to XSdk, mostly by handing them to the UI thread and
 * returning 0 at once, and results come back through the listeners of the SdkCallback built in
 * onCreate. onCreate loads the app config, starts a background fetch of a crash-report id that
 * MainHandler applies on the main thread, creates the UnityPlayer, registers the listeners and
 * then starts SDK init. Lifecycle, permission, intent and input callbacks go on to the Unity
 * player and to XSdk, and the back key starts an exit flow.
 */
package com.cyravex.arpggames.sdk.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;
import com.cyravex.arpggames.sdk.XSdk;
import com.cyravex.arpggames.sdk.base.PermissionsResult;
import com.cyravex.arpggames.utils.FyUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class MainActivity extends Activity implements IUnityPlayerLifecycleEvents{

    /**
     * Created in onCreate after the config check; the lifecycle and input forwarders below call it
     * directly.
     */
    protected UnityPlayer mUnityPlayer;
    public final static String TAG = "XSDK_UNITY";
    /**
     * Built as a field while the activity is constructed on the main thread, so the no-argument
     * Handler binds to the main looper and handleMessage runs there even though the message comes
     * from the fetch thread.
     */
    private final MainHandler mHandler = new MainHandler();
    /**
     * Built in onCreate after the Unity view; isInited, isLogined and the local exit dialog read
     * state and listeners from it.
     */
    private SdkCallback sdkCallback;

    /**
     * Result of AppCfg.load; onCreate stops when it is null, and it also supplies the debug flag,
     * the screen orientation and the fallback crash-report id.
     */
    private JSONObject appcfg;
    /**
     * Static handle to the live instance, set only at the very end of a complete onCreate and
     * cleared in onDestroy.
     */
    public static MainActivity mActivity = null;

    public String getVersion() {
        return XSdk.getInstance().getVersion();
    }

    public String getSdkVersion() {
        return XSdk.getInstance().getSdkVersion();
    }

    /**
     * The argument is ignored; runOnUiThread posts the call, or runs it at once when already on
     * the UI thread, and 0 is returned whatever the outcome, which comes back through the init
     * listener.
     */
    public int initSdk(String jsonParamsStr){
        runOnUiThread(new Runnable(){

            @Override
            public void run() {
                Log.d(TAG, "init sdk");
                XSdk.getInstance().initSdk();
            }
        });
        return 0;
    }

    /**
     * The return value says nothing about login; the outcome reaches the login listener registered
     * in onCreate.
     */
    public int login(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "doLogin");
                XSdk.getInstance().login();
            }
        });
        return 0;
    }

    public boolean hasLogout(){
        return XSdk.getInstance().hasLogout();
    }

    public int logout(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "doLogout");

                XSdk.getInstance().logout();
            }

        });
        return 0;
    }

    /**
     * The JSON text is parsed inside the runnable, not here, so a malformed string only prints a
     * stack trace and skips the XSdk call while the caller has already received 0.
     */
    public int reportData(final String jsonParamsStr){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try{
                    JSONObject jsonObj = new JSONObject(jsonParamsStr);
                    Log.d(TAG, "dataReport: param="+jsonParamsStr);
                    XSdk.getInstance().reportData(jsonObj);
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        });

        return 0;
    }

    /**
     * Same pattern as reportData: parse inside the runnable and skip the SDK call on bad JSON; the
     * 0 returned says nothing about the payment.
     */
    public int pay(final String jsonParamsStr){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject jsonObj = new JSONObject(jsonParamsStr);
                    Log.d(TAG, "doPay: param="+jsonParamsStr);

                    XSdk.getInstance().pay(jsonObj);
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        });
        return 0;
    }

    /**
     * Parses and forwards like pay; no pay types are returned from this method.
     */
    public int getPayType(final String jsonParamsStr){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject jsonObj = new JSONObject(jsonParamsStr);
                    Log.d(TAG, "getPayType: param="+jsonParamsStr);

                    XSdk.getInstance().getPayType(jsonObj);
                }catch(JSONException e){
                    e.printStackTrace();
                }

            }
        });
        return 0;
    }

    public int share(final String jsonParamsStr){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject jsonObj = new JSONObject(jsonParamsStr);

                    Log.d(TAG, "share: param="+jsonParamsStr);
                    XSdk.getInstance().share(jsonObj);
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        });
        return 0;
    }

    /**
     * Generic dispatcher with three paths: an "exists" query answered locally, a synchronous XSdk
     * call on the calling thread when hasRet is true, and a call handed to the UI thread
     * otherwise.
     */
    public String invokeByMethodName(final String method, final String jsonParamsStr, boolean hasRet){
        Log.d(TAG, "invokeByMethodName: method="+toSafeString(method)+", jsonParamsStr=" + toSafeString(jsonParamsStr)+", hasRet="+hasRet);
        // For "exists" the params name the method to check, e.g. {"method":"showTip"} returns
        // "true", while an unlisted name, a missing key or bad JSON returns null rather than
        // "false".
        if(hasRet && method.equals("exists")){
            try {
                JSONObject jsonParams = new JSONObject(jsonParamsStr);
                String checkMethod = jsonParams.getString("method");
                if(checkMethod.equals("queryUserAuth") || checkMethod.equals("queryAuthPhone") || checkMethod.equals("queryAuthID") || checkMethod.equals("showTip") || checkMethod.equals("userAuth")){
                    return "true";
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
            return null;
        }

        // With hasRet the call runs on the caller's thread, not the UI thread, and its string is
        // returned; null comes back when the params are not valid JSON.
        if(hasRet) {
            String retString = null;
            try{
                JSONObject jsonParams = new JSONObject(jsonParamsStr);
                retString = XSdk.getInstance().invokeByMethodName(method, jsonParams);
            }catch (JSONException e){
                e.printStackTrace();
            }

            return retString;
        }else{
            // Without hasRet the parse and call are deferred, so the null returned below does not
            // signal failure.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonParams = new JSONObject(jsonParamsStr);
                        XSdk.getInstance().invokeByMethodName(method, jsonParams);
                    }catch (JSONException e){
                        Log.d(TAG, "invokeByMethodName exception:" + e.toString());
                        e.printStackTrace();
                    }

                }
            });
            return null;
        }

    }

    public boolean isShowExitDialog(){
        return XSdk.getInstance().isShowExitDialog();
    }

    public String getChannelId() {
        return XSdk.getInstance().getChannelId();
    }

    public String getChannelName() {
        return XSdk.getInstance().getChannelName();
    }

    public int requestServers(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "requestServers");
                XSdk.getInstance().requestServers();
            }
        });
        return 0;
    }

    public int destoryGame(){

        return 0;
    }

    public int exit(){

        return 0;
    }

    public int startGame(){

        return 0;
    }

    /**
     * Reads state kept by SdkCallback, so it only works once onCreate has built that object.
     */
    public boolean isInited(){
        return sdkCallback.isInited();
    }

    public boolean isLogined(){
        return sdkCallback.isLogined();
    }

    public int queryUserAuth(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XSdk.getInstance().queryUserAuth();
            }
        });
        return 0;
    }

    public int queryAuthPhone(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XSdk.getInstance().queryAuthPhone();
            }
        });

        return 0;
    }

    public int queryAuthID(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XSdk.getInstance().queryAuthID();
            }
        });
        return 0;
    }

    /**
     * userInfo must be a JSON object text; it is parsed inside the runnable and passed whole to
     * XSdk.
     */
    public int userAuth(final String userInfo){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject jsonObj = new JSONObject(userInfo);
                    XSdk.getInstance().userAuth(jsonObj);
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
        });

        return 0;
    }

    /**
     * Shows an Android toast described by JSON keys text, duration and setpos, plus gravity,
     * xOffset and yOffset when setpos is true; a missing key aborts with a log line.
     */
    public int showTip(final String params){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String text = jsonObject.getString("text");
                    // Passed straight to Toast.makeText, whose standard values are 0 for short and
                    // 1 for long.
                    int duration = jsonObject.getInt("duration");
                    Toast toast = Toast.makeText(MainActivity.this, text, duration);
                    // Read after the toast is built, so a missing setpos key throws before show
                    // and nothing appears.
                    boolean setPos = jsonObject.getBoolean("setpos");
                    if(setPos){
                        int gravity = jsonObject.getInt("gravity");
                        int offset_x = jsonObject.getInt("xOffset");
                        int offset_y = jsonObject.getInt("yOffset");
                        // gravity is an Android Gravity value and the offsets move the toast from
                        // that anchor.
                        toast.setGravity(gravity, offset_x, offset_y);
                    }
                    toast.show();
                }catch (JSONException e){
                    Log.e(TAG, "showTips exception!");
                    e.printStackTrace();

                }
            }
        });
        return 0;
    }

    /**
     * Alias names that delegate to login, logout, reportData and pay with identical behaviour.
     */
    public int doLogin(){
        return login();
    }

    public int doLogout(){
        return logout();
    }

    public int dataReport(final String jsonParamsStr){
        return reportData(jsonParamsStr);
    }

    public int doPay(final String jsonParamsStr){
        return pay(jsonParamsStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        Log.d(TAG,"mainActivity onCreate");
        // Requested before any content view is set, which the window requires for feature
        // requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // FyUtil and XSdk receive the activity before the config check, so they hold it even when
        // the activity finishes right away.
        FyUtil.getInstance().init(this);
        XSdk.getInstance().setActivity(this);
        appcfg = AppCfg.load(MainActivity.this);
        // Without app config there is no Unity view and no SDK listeners, so the activity finishes.
        if(appcfg == null){
            finish();
            return;
        }

        // load the bugly id from the remote config in the background
        int fygameCdnId = getResources().getIdentifier("fygame_cdn", "string", getPackageName());
        // The base text comes from the string resource fygame_cdn found by name at run time and is
        // joined to assets/android/bugly.txt with no separator; if the resource is absent the
        // identifier is 0 and getString throws here.
        final String fygameCdn = getResources().getString(fygameCdnId);
        Log.d(TAG, "fygameCdn: " + fygameCdn);
        // The fetch runs off the main thread; its result, possibly null, travels to mHandler in a
        // Bundle under buglyId, so crash reporting starts only when that message is handled.
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                String bugly_id = LoadRemoteCfg.loadBuglyId(fygameCdn+"assets/android/bugly.txt");

                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("buglyId", bugly_id);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        });
        t1.start();




        // Sets a 32-bit pixel format without alpha for the window before the Unity view is
        // attached.
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The unity extra is rewritten on the intent before the UnityPlayer is constructed, so any
        // override of updateUnityCommandLineArguments is in place by then.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        //sdk callback
        sdkCallback = new SdkCallback(this);

        // Listeners are registered before XSdk.onCreate and initSdk, so callbacks from init onward
        // reach SdkCallback.
        XSdk.getInstance().setInitListener(sdkCallback.initListener)
                .setLoginListener(sdkCallback.loginListener)
                .setLogoutListener(sdkCallback.logoutListener)
                .setSwitchAccountListener(sdkCallback.switchAccountListener)
                .setPayListener(sdkCallback.payListener)
                .setShareListener(sdkCallback.shareListener)
                .setRequestServersListener(sdkCallback.requestServersListener)
                .setAntiAddictionListener(sdkCallback.antiAddictionListener)
                .setInviteListener(sdkCallback.inviteListener)
                .setBindPhoneListener(sdkCallback.bindPhoneListener)
                .setExitListener(sdkCallback.exitListener);


        // A config lacking isDebug or screenOrientation ends onCreate here: XSdk.onCreate and
        // initSdk never run and mActivity stays null, although the Unity view already exists.
        try{
            XSdk.getInstance().setDebug(appcfg.getBoolean("isDebug"));
            XSdk.getInstance().setScreenOrientation(appcfg.getString("screenOrientation"));
        }catch (JSONException e){
            Log.e(TAG, "get app cfg failed:");
            e.printStackTrace();
            return;
        }
        XSdk.getInstance().onCreate();

        Log.d(TAG,"init sdk: param");
        // onCreate runs on the UI thread, where runOnUiThread executes at once, so init starts
        // here, before mActivity is set.
        initSdk("");

        mActivity = this;
    }

    /**
     * Applies the crash-report id on the main thread: fetched text is cleaned, and the local
     * config's buglyId replaces it when it is null, empty or starts with #.
     */
    private class MainHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle data = msg.getData();

            String bugly_id = data.getString("buglyId");

            //初始化bugly
            try{

                if(bugly_id != null){
                    // trim drops outer whitespace and the replaceAll calls drop inner line breaks,
                    // so "ab\r\ncd\n" becomes "abcd".
                    bugly_id = bugly_id.trim().replaceAll("\r\n", "").replaceAll("\n", "");
                }
                // Remote text such as "#off" counts as no value and the local buglyId is used; a
                // config without that key throws and crash reporting is not started.
                if(bugly_id == null || bugly_id.equals("") || bugly_id.startsWith("#")){
                    bugly_id = appcfg.getString("buglyId");
                    Log.d(TAG, "load buglyId from local:" + bugly_id);
                }
                Log.d(TAG, "buglyId:" + bugly_id);
                // An empty local value also leaves crash reporting off; the false argument is the
                // library's debug flag.
                if(bugly_id != null && !bugly_id.equals("")){
                    CrashReport.initCrashReport(MainActivity.this, bugly_id, false);
                }
            }catch (JSONException e){
                Log.e(TAG, "get app cfg failed:");
                e.printStackTrace();
                return ;
            }
        }
    }

    @Override
    public void onUnityPlayerUnloaded(){
        // When Unity unloads, the task moves to the background instead of the activity finishing.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted(){
        // Quitting the player ends the whole process, so no later lifecycle callback or SDK
        // cleanup runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

        // XSdk handles the result first; the platform handler runs only when it answers SUPERCALL.
        if(XSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults) == PermissionsResult.SUPERCALL){
            Log.d(TAG, "super onRequestPermissionsResult");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        XSdk.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XSdk.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent){
        // Stored first so getIntent returns the new intent to Unity and XSdk.
        this.setIntent(intent);
        try {
            // Looked up by reflection, so a UnityPlayer without newIntent only produces a log line
            // and XSdk is still notified below.
            Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
            Method invokeMethod = clazz.getMethod("newIntent", Intent.class);
            invokeMethod.invoke(mUnityPlayer, intent);
            Log.d(TAG, "unity: onNewIntent succ!");
        }catch (Exception e){
            Log.d(TAG, "unity: onNewIntent not find!");
        }
        XSdk.getInstance().onNewIntent(intent);
    }

    /**
     * Hook for subclasses to rewrite the Unity command line taken from the unity intent extra;
     * here the value, null included, passes through unchanged.
     */
    protected String updateUnityCommandLineArguments(String cmdLine){
        return cmdLine;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        XSdk.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy(){
        Log.d(TAG, "onDestroy");
        // Tries UnityPlayer.destroy by reflection; if it is missing or throws, quit is tried with
        // its own errors printed, and super.onDestroy and XSdk cleanup follow either way.
        try {
            Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
            Method  invokeMethod = clazz.getMethod("destroy");
            invokeMethod.invoke(mUnityPlayer);
            Log.d(TAG, "onDestroy:unity.destroy");
        }catch (Exception e){
            try {
                mUnityPlayer.quit();
            }catch (Exception e1){
                e1.printStackTrace();
            }
            Log.d(TAG, "onDestroy:unity.quit");
        }
        super.onDestroy();
        XSdk.getInstance().onDestroy();

        // Cleared after cleanup so the static handle no longer points at a destroyed activity.
        mActivity = null;
    }

    @Override protected void onPause(){
        super.onPause();
        // The player is paused and resumed together with the activity, before XSdk hears of the
        // change.
        mUnityPlayer.pause();
        XSdk.getInstance().onPause();
    }

    @Override protected void onResume(){
        super.onResume();
        mUnityPlayer.resume();
        XSdk.getInstance().onResume();
    }

    @Override protected void onStop(){
        super.onStop();
        XSdk.getInstance().onStop();
    }

    @Override public void onLowMemory(){
        super.onLowMemory();
        Log.d(TAG, "onLowMemory");
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level){
        super.onTrimMemory(level);
        // Only the critical running level reaches Unity; lower trim levels are ignored.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL){
            Log.d(TAG, "onTrimMemory, level == TRIM_MEMORY_RUNNING_CRITICAL");
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        XSdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        XSdk.getInstance().onWindowFocusChanged(hasFocus);
        // FyUtil.hideSystemUI is called each time the window regains focus, not on focus loss.
        if(hasFocus){
            FyUtil.getInstance().hideSystemUI();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        XSdk.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XSdk.getInstance().onSaveInstanceState(outState);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to Unity; all others take the normal dispatch path.
        if(event.getAction() == KeyEvent.ACTION_MULTIPLE){
            return mUnityPlayer.injectEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }
    /**
     * Every key-up, back included, is injected into Unity, while the back key-down is kept from
     * it.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event){
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // XSdk's own exit runs when it shows an exit dialog, otherwise the local ExitDialog opens;
        // returning true marks back as handled so Unity never sees the key-down.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(XSdk.getInstance().isShowExitDialog()){
                XSdk.getInstance().exit();
            }else{
                showGameExitDialog();
            }
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }


    /**
     * On confirmation XSdk and the exit listener, given false, are told first, then finish is
     * requested and System.exit ends the process at once.
     */
    public void showGameExitDialog(){
        ExitDialog.showDialog(MainActivity.this, new ExitDialogListener() {
            @Override
            public void onExit() {
                XSdk.getInstance().onExit();
                sdkCallback.exitListener.onExit(false);
                finish();
                System.exit(0);
            }
        });
    }

    /**
     * Touch and generic motion events no view consumed are handed to Unity.
     */
    @Override public boolean onTouchEvent(MotionEvent event){
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event){
        return mUnityPlayer.injectEvent(event);
    }


    private String toSafeString(String input){
        if(input == null){
            return null;
        }else{
            return input;
        }
    }
}
