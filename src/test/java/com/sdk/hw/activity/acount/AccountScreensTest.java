/*
 * Exercises the account and payment screens' own code under Robolectric, on activities that are
 * only constructed and never created. Each web screen is fed an intent: link, the auto-login
 * screen gets a reply that is not JSON, and the option dialog is instantiated by its class name.
 */
package com.sdk.hw.activity.acount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.sdk.hw.activity.pay.PayWebActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account and payment screens' own logic; their layouts are hidden, so none is created. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * An intent: URI that names an explicit component, so the test can see whether that component
     * is still set on the intent that gets started.
     */
    private static final String LINK = "intent:#Intent;component=com.cyravex.arpggames.sdk.unity/.MainActivity;end";

    /** Opens a link as the page's navigation does, and gives what the screen started. */
    private static Intent open(Class<? extends Activity> screen, String url) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).get();
        // getDeclaredMethod finds only methods declared on the screen class itself, so each screen
        // must declare its own openUrl(String).
        Method openUrl = screen.getDeclaredMethod("openUrl", String.class);
        openUrl.setAccessible(true);
        openUrl.invoke(activity, url);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void intentLinksOpenOnlyBrowsableTargets() throws Exception {
        for (Class<? extends Activity> screen : new Class[] {PayWebActivity.class, WebViewActivity.class}) {
            Intent started = open(screen, LINK);
            assertNotNull(screen.getSimpleName(), started);
            // With no component and no selector left, the link cannot target the component it
            // named, and the BROWSABLE category limits it to activities that accept it.
            assertNull(started.getComponent());
            assertNull(started.getSelector());
            assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        }
    }

    @Test
    public void malformedAutoLoginResponseEndsInFailure() {
        AutoLoginActivity activity = Robolectric.buildActivity(AutoLoginActivity.class).get();
        activity.onFinished(1, "not json");
        // Message 1 must be queued on the screen's handler even though the reply cannot be parsed.
        assertTrue(activity.handler.hasMessages(1));
    }

    @Test
    public void optionDialogCanBeRecreated() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Fragment.instantiate throws unless the class is public and has a public no-argument
        // constructor, which the framework also needs to recreate the dialog.
        assertEquals(OptionDialog.class, Fragment.instantiate(activity, OptionDialog.class.getName()).getClass());
    }
}
