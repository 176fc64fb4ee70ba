/*
 * Launch activity whose onCreate calls onSplashStop right after the platform setup; subclasses
 * override that empty hook to run the next step.
 */
package com.cyravex.arpggames.sdk.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * 基类启动Activity
 *
 */
public class BaseLaunchActivity extends Activity {

    // ======================================================================
    // 活动周期方法
    // ======================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onSplashStop();
    }

    public void onSplashStop() {
    }
}
