/*
 * Tests the start-up paths of LaunchActivity. When its permission request is granted it starts
 * MainActivity and finishes. When refused it shows a toast and stays. It skips the request when
 * the config says so, and finishes at once when a game activity already exists. Permission answers
 * are simulated through Robolectric's shadows.
 */
package com.cyravex.arpggames.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void setUp() {
        AppHost.reset();
    }

    /**
     * Answers the last permission request with the same result for every permission; the request
     * code must be 50.
     */
    private static void answer(LaunchActivity launch, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        assertEquals(50, request.requestCode);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        // Granted permissions are also recorded in the shadow application, so a permission check
        // made after the callback agrees with the answer.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(launch.getApplication()).grantPermissions(request.requestedPermissions);
        }
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static String started(LaunchActivity launch) {
        Intent next = AppHost.startedActivity(launch);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void grantedPermissionsStartTheGame() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertFalse(launch.isFinishing());

        answer(launch, PackageManager.PERMISSION_GRANTED);

        assertEquals(MainActivity.class.getName(), started(launch));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void refusedPermissionsShowTheToastAndStay() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        answer(launch, PackageManager.PERMISSION_DENIED);

        // The toast text ends with the request code, 50.
        assertEquals("Authorization failed to play games:50", ShadowToast.getTextOfLatestToast());
        assertNull(started(launch));
        assertFalse(launch.isFinishing());
    }

    @Test
    public void notGetHighPermissionGoesStraightOn() throws Exception {
        // The config object AppCfg.load returns is shared, so changing it here changes the next
        // launch; it is reset in finally so later tests see the default again.
        JSONObject cfg = AppCfg.load(Robolectric.buildActivity(LaunchActivity.class).get());
        cfg.put(AppCfg.notGetHighPermission, true);
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            assertNull(shadowOf(launch).getLastRequestedPermission());
            assertEquals(MainActivity.class.getName(), started(launch));
        } finally {
            cfg.put(AppCfg.notGetHighPermission, false);
        }
    }

    @Test
    public void launchWhileTheGameLivesFinishesAtOnce() {
        // A live MainActivity makes the launch below finish without a permission request and
        // without starting a new activity.
        AppHost.startMain();

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getLastRequestedPermission());
        assertNull(started(launch));
    }
}
