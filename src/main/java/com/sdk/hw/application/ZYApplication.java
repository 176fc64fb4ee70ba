/*
 * Starts the Facebook SDK with the application context once, when the application process is
 * created.
 */
package com.sdk.hw.application;

import android.app.Application;

import com.facebook.FacebookSdk;

public class ZYApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        //Facebook的
        FacebookSdk.sdkInitialize(getApplicationContext());

    }

}
