/*
 * Launch screen that gates entry to the game on two events: the splash ending and the runtime
 * permissions being granted. Each event sets its own flag and calls startGameActivity. That method
 * starts MainActivity and finishes this activity only once both flags are true, in whichever order
 * they arrive. Permissions are requested through ZbPermission when the app targets API 23 or
 * higher, the permission list is non-empty and the config does not opt out. Otherwise the
 * permission flag is set at once.
 */
package com.cyravex.arpggames.sdk.unity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unistrong.yang.zb_permission.ZbPermission;
import com.cyravex.arpggames.sdk.XSdkLaunchActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends XSdkLaunchActivity {

    private final int REQUEST_MYNEED=50;
    private boolean splashStop = false;
    private boolean permissionSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("XSDK_UNITY","LaunchActivity::onCreate!");
        super.onCreate(savedInstanceState);
        // When MainActivity.mActivity is already set, this launch finishes at once and skips the
        // config and permission flow.
        if(MainActivity.mActivity!=null) {
            Log.d("XSDK_UNITY","LaunchActivity::onCreate exist!");
            finish();
            return;
        }

        JSONObject cfg=AppCfg.load(this);
        // Without a config the method returns before any permission handling, so permissionSuccess
        // stays false and this path never starts MainActivity.
        if(cfg==null){
            return;
        }
        boolean notGetHighPermission=false;
        // A missing or non-boolean key throws JSONException, which is ignored. That leaves the
        // default false, so permissions are still requested.
        try {
            notGetHighPermission=cfg.getBoolean(AppCfg.notGetHighPermission);
        }catch (JSONException e){
        }

        Log.d("XSDK_UNITY","notGetHighPermission:"+notGetHighPermission);
        String[] highPermissions=Permission.getHighPermissions(this);
        Log.d("XSDK_UNITY","current system api:"+Build.VERSION.SDK_INT);
        Log.d("XSDK_UNITY","current targetVersion api:"+this.getApplicationInfo().targetSdkVersion);
        Log.d("XSDK_UNITY","highPermissions.length:"+highPermissions.length);
        Log.d("XSDK_UNITY","highPermissions:"+highPermissions.toString());
        for(String permission:highPermissions){
            Log.d("XSDK_UNITY","permission:"+permission);
        }
        // Runtime permission prompts apply from API 23 (M) onward. The check uses the app's target
        // SDK rather than the device's API level.
        if (this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M && highPermissions.length != 0 && !notGetHighPermission) {
            ZbPermission.with(this)
                    .addRequestCode(REQUEST_MYNEED)
                    .permissions(highPermissions
                    ).request(new ZbPermission.ZbPermissionCallback() {
                            @Override
                            public void permissionSuccess(int requestCode) {
                                Log.d("XSDK_UNITY","permissionSuccess:"+requestCode);
                                onPermissionSuccess();
                            }

                            @Override
                            public void permissionFail(int requestCode) {
                                Log.d("XSDK_UNITY","permissionFail:"+requestCode);
                                // On denial the user sees a toast and permissionSuccess stays
                                // false, so MainActivity is not started.
                                Toast.makeText(LaunchActivity.this, "Authorization failed to play games:" + requestCode, Toast.LENGTH_SHORT).show();
                            }
                    });

        } else {
            // targetSdk低于23、无需申请的权限或配置为不申请时，直接进入游戏
            Log.d("XSDK_UNITY","direct permiss success");
            onPermissionSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to ZbPermission so it can invoke the callback registered with
        // REQUEST_MYNEED.
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onSplashStop(){
        splashStop = true;
        startGameActivity();
    }

    private void onPermissionSuccess() {
        permissionSuccess = true;
        startGameActivity();
    }

    /**
     * Both flag setters call this method. The first arrival does nothing and the second starts the
     * game. For example, if permissions are granted before the splash ends, onPermissionSuccess
     * returns without starting, and onSplashStop then starts MainActivity.
     */
    private void startGameActivity() {
        if(splashStop && permissionSuccess){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
