// Stand-in for Tencent Bugly's crash reporter: no report leaves this machine.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    /** The app id of the last initialisation, or null before any. */
    public static volatile String appId;
    public static volatile boolean debug;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        Log.i("CrashReport", "crash reporting initialised, app id " + appId);
    }
}
