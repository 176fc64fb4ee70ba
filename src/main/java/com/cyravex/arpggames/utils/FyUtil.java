package com.cyravex.arpggames.utils;

import android.app.Activity;
import android.view.View;

import com.cyravex.arpggames.utils.common.AssetLoader;
import com.cyravex.arpggames.utils.system.Clipboard;
import com.cyravex.arpggames.utils.system.SystemInfo;

/**
 * Entry of the game-side utilities: init hands the activity to each of them.
 */
public class FyUtil {
    private static FyUtil instance = null;

    public static FyUtil getInstance() {
        if(instance == null) {
            instance = new FyUtil();
        }
        return instance;
    }

    private FyUtil(){}

    private Activity activity = null;

    public void init(Activity activity) {
        this.activity = activity;
        AssetLoader.getInstance().init(activity);
        SystemInfo.getInstance().init(activity);
        Clipboard.getInstance().init(activity);
    }

    /**
     * Full screen: status and navigation bars hidden until the user swipes them in.
     */
    public void hideSystemUI() {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
