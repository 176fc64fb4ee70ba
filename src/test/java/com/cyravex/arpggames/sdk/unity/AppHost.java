package com.cyravex.arpggames.sdk.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Runs the app's activities as Android would, and reads what the game and the stand-ins received.
 */
public final class AppHost {
    private AppHost() {}

    /** Clears what earlier tests left in the process-wide stand-ins and in MainActivity. */
    public static void reset() {
        MainActivity.mActivity = null;
        UnityPlayer.sentMessages.clear();
        AppsFlyerLib.getInstance().trackedEvents.clear();
        AppsFlyerLib.getInstance().devKey = null;
        AppsFlyerLib.getInstance().started = false;
        CrashReport.appId = null;
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity that this one started, past the system's permission screen; null if none. */
    public static Intent startedActivity(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** The messages the game received through UnitySendMessage("Root", "onSdkMessage", ...). */
    public static List<String> messages() {
        List<String> out = new ArrayList<>();
        synchronized (UnityPlayer.sentMessages) {
            for (UnityPlayer.SentMessage m : UnityPlayer.sentMessages) {
                if (m.gameObject.equals("Root") && m.method.equals("onSdkMessage")) {
                    out.add(m.message);
                }
            }
        }
        return out;
    }

    /** Runs the main looper until cond holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
