/*
 * Drives a full app start outside the normal test run. A stub CDN serves files, LaunchActivity
 * starts from a launcher intent, and any permission request it makes is granted as a user would
 * grant it. The activity it starts next is then built as MainActivity. Each step is printed to
 * standard output, and nothing is asserted.
 */
package com.cyravex.arpggames.sdk.unity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import stubs.cdn.CdnServer;

/**
 * The app's start, as a launcher and a user would drive it; run by the README's start command,
 * not by the test run. It prints what happens and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Robolectric's log output goes to the console, so the app's own logging appears among the
        // START lines.
        ShadowLog.stream = System.out;
        CdnServer cdn = CdnServer.start(CdnServer.DEFAULT_PORT, new File(CdnServer.DEFAULT_ROOT));
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
            // Null when LaunchActivity asked for no permissions.
            ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
            if (request != null) {
                System.out.println("START user grants " + String.join(", ", request.requestedPermissions));
                // Permissions are granted in the shadow application before the callback, so any
                // check made inside it sees them as held.
                shadowOf(launch.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Intent next = AppHost.startedActivity(launch);
            System.out.println("START LaunchActivity finishing=" + launch.isFinishing() + ", started "
                    + (next == null ? "nothing" : next.getComponent().getClassName()));
            if (next == null) {
                return;
            }
            // The intent LaunchActivity sent is passed on, so MainActivity receives the same
            // extras.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // The crash-report id is set asynchronously after the CDN fetch, so the main looper
            // runs until the id appears, for at most five seconds.
            AppHost.waitFor(() -> CrashReport.appId != null);
            System.out.println("START MainActivity started: isInited=" + main.isInited()
                    + ", channel=" + main.getChannelId() + ", crash-report id=" + CrashReport.appId);
        } finally {
            // The stub server is stopped on every path, including the early return when nothing
            // was started.
            cdn.stop();
        }
    }
}
