/*
 * Loads the app's JSON configuration once and caches it in a static field for later calls. The
 * asset path is the string resource named buildinKey followed by fy_app.cfg, and the file is read
 * through AssetLoader after it is initialised with the activity.
 */
package com.cyravex.arpggames.sdk.unity;

import android.app.Activity;
import android.util.Log;

import com.cyravex.arpggames.utils.common.AssetLoader;

import org.json.JSONObject;

public class AppCfg {

    /**
     * Key names looked up in the loaded config JSON; LaunchActivity reads notGetHighPermission as
     * a boolean.
     */
    public static final String isDebug="isDebug";
    public static final String notGetHighPermission="notGetHighPermission";
    public static final String buglyId="buglyId";

    //app配置文件名（放在asset目录下）
    public static final String PATH="fy_app.cfg";
    public static final String screenOrientation="screenOrientation";

    /**
     * Cached result. It stays null after a failed load, so the next call to load tries the asset
     * again.
     */
    private static JSONObject cfg=null;
    public static JSONObject load(Activity activity){
        if(cfg==null) {
            AssetLoader.getInstance().init(activity);
            int keyIndex=activity.getResources().getIdentifier("buildinKey", "string", activity.getPackageName());
            String topath=activity.getResources().getString(keyIndex)+PATH;
           cfg = AssetLoader.getInstance().load(topath);
            if (cfg == null) {
                Log.e("XSDK_UNITY", "load app cfg failed! " + topath);
            }else {
                Log.d("XSDK_UNITY","load app cfg succ! "+topath+":"+cfg.toString());
            }
        }


        return cfg;
    }
}
