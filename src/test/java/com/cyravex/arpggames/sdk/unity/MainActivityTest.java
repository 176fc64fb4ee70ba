package com.cyravex.arpggames.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.cyravex.arpggames.sdk.XSdkApplication;
import com.cyravex.arpggames.utils.system.Clipboard;
import com.cyravex.arpggames.utils.system.SystemInfo;
import com.facebook.FacebookSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.cdn.CdnServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CdnServer cdn;

    @Before
    public void setUp() {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        // Only the crash-report tests assign a server, so cdn stays null in the others.
        if (cdn != null) {
            cdn.stop();
        }
    }

    @Test
    public void startShowsUnityAndInitialisesTheSdk() {
        MainActivity main = AppHost.startMain();

        View content = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The UnityPlayer is the first child of the content view.
        assertSame(main.mUnityPlayer, content);
        // The dev key comes from the app config, and start_app is the first event tracked.
        assertEquals("localAfDevKey", AppsFlyerLib.getInstance().devKey);
        assertTrue(AppsFlyerLib.getInstance().started);
        assertEquals("start_app", AppsFlyerLib.getInstance().trackedEvents.get(0).name);
        // Exactly one message, the successful init, reaches the game during start.
        assertEquals(Arrays.asList("{\"msgtype\":1,\"result\":0}"), AppHost.messages());
        assertTrue(main.isInited());
        assertSame(main, MainActivity.mActivity);
    }

    @Test
    public void crashReportIdComesFromTheCdn() throws Exception {
        cdn = CdnServer.start(CdnServer.DEFAULT_PORT, new File(CdnServer.DEFAULT_ROOT));
        AppHost.startMain();
        AppHost.waitFor(() -> CrashReport.appId != null);
        // The id is the content of the file served from the default CDN root.
        assertEquals("e1a2b3c4d5", CrashReport.appId);
    }

    @Test
    public void crashReportIdFallsBackToTheAppConfig() throws Exception {
        // With no server on the default port the fetch fails, and the id from the app config is
        // used.
        AppHost.startMain();
        AppHost.waitFor(() -> CrashReport.appId != null);
        assertEquals("unreachable CDN", "local0bugly", CrashReport.appId);

        File root = Files.createTempDirectory("cdn").toFile();
        File id = new File(root, "assets/android/bugly.txt");
        id.getParentFile().mkdirs();
        // A line starting with # counts as no id, so the app config's id is used again.
        Files.write(id.toPath(), "#off\n".getBytes("UTF-8"));
        cdn = CdnServer.start(CdnServer.DEFAULT_PORT, root);
        // Cleared so that waitFor below waits for the second start's value rather than returning
        // on the first one.
        CrashReport.appId = null;
        AppHost.startMain();
        AppHost.waitFor(() -> CrashReport.appId != null);
        assertEquals("commented-out id", "local0bugly", CrashReport.appId);
    }

    @Test
    public void gameQueriesAnswerFromTheConfig() {
        MainActivity main = AppHost.startMain();

        assertEquals("1001", main.getChannelId());
        assertEquals("1001", main.getChannelName());
        assertEquals("Copyright ARPG", main.invokeByMethodName("getCopyright", "{}", true));
        assertEquals("http://localhost/", main.invokeByMethodName("getServerUrl", "{}", true));
        assertEquals("localhost", main.invokeByMethodName("getServerIp", "{}", true));
        // Unknown method names give an empty string, exists answers "true" for showTip and null
        // for pay, and with the third argument false even a known query returns null.
        assertEquals("", main.invokeByMethodName("somethingElse", "{}", true));
        assertEquals("true", main.invokeByMethodName("exists", "{\"method\":\"showTip\"}", true));
        assertNull(main.invokeByMethodName("exists", "{\"method\":\"pay\"}", true));
        assertNull(main.invokeByMethodName("getCopyright", "{}", false));
        assertEquals("9.9.9.9.9", main.getVersion());
        assertEquals("3.1.6", main.getSdkVersion());
        assertTrue(main.isShowExitDialog());
        assertTrue(main.hasLogout());
        assertFalse(main.isLogined());
    }

    @Test
    public void showTipShowsAPlacedToast() {
        MainActivity main = AppHost.startMain();

        // duration 1 maps to LENGTH_LONG and gravity 48 is Gravity.TOP; the offsets pass through
        // unchanged.
        main.showTip("{\"text\":\"hello\",\"duration\":1,\"setpos\":true,\"gravity\":48,\"xOffset\":3,\"yOffset\":4}");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.TOP, toast.getGravity());
        assertEquals(3, toast.getXOffset());
        assertEquals(4, toast.getYOffset());

        // The count stays at one, so a tip without a duration shows no toast.
        main.showTip("{\"text\":\"no duration\",\"setpos\":false}");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void reportDataTracksCustomEvents() {
        MainActivity main = AppHost.startMain();
        AppsFlyerLib.getInstance().trackedEvents.clear();

        // Only dataType 200 tracks an event, named by af_event_type and with no values; dataType 7
        // tracks nothing.
        main.reportData("{\"dataType\":200,\"af_event_type\":\"level_up\"}");
        main.reportData("{\"dataType\":7}");

        assertEquals(1, AppsFlyerLib.getInstance().trackedEvents.size());
        assertEquals("level_up", AppsFlyerLib.getInstance().trackedEvents.get(0).name);
        assertTrue(AppsFlyerLib.getInstance().trackedEvents.get(0).values.isEmpty());
    }

    @Test
    public void gameExitDialogCancelsOrEndsTheApp() {
        // A first activity shows and dismisses its dialog, so the checks below show that the
        // dialog belongs to the newer activity.
        AppHost.startMain().showGameExitDialog();
        ShadowDialog.getLatestDialog().dismiss();
        MainActivity main = AppHost.startMain();

        main.showGameExitDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertSame(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.fygame_btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        // Showing again reuses the same dialog object, which is showing once more.
        main.showGameExitDialog();
        assertTrue(dialog.isShowing());
        // Clears the messages so that only what confirm sends is checked below.
        AppHost.reset();
        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager throws from checkExit instead; its
        // empty checkPermission lets the previous manager be restored afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Confirm sends the msgtype 8, result 8 message and finishes the activity before
            // calling System.exit(0), as the checks after the exception show.
            dialog.findViewById(R.id.fygame_btn_confirm).performClick();
            fail("confirm must end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(Arrays.asList("{\"msgtype\":8,\"result\":8,\"isFromSdk\":false}"), AppHost.messages());
        assertTrue(main.isFinishing());
    }

    /** MainActivity in an app whose assets can't be read. */
    public static class NoAssetsMain extends MainActivity {
        /**
         * Every read of the application's assets throws, so the config file can't be loaded.
         */
        @Override
        public Context getApplicationContext() {
            return new ContextWrapper(super.getApplicationContext()) {
                @Override
                public AssetManager getAssets() {
                    throw new IllegalStateException("no assets");
                }
            };
        }
    }

    @Test
    public void mainFinishesWithoutItsAppConfig() throws Exception {
        // the XSdk config is loaded once for the process, so it is loaded here first
        AppHost.startMain();
        // Clears AppCfg's static cache so that the next activity has to load the config again,
        // this time without assets.
        Field cfg = AppCfg.class.getDeclaredField("cfg");
        cfg.setAccessible(true);
        cfg.set(null, null);

        // Only create is run; the activity finishes itself when it can't read its config.
        assertTrue(Robolectric.buildActivity(NoAssetsMain.class).create().get().isFinishing());
    }

    @Test
    public void deviceInfoAndClipboardWorkAfterStart() throws Exception {
        MainActivity main = AppHost.startMain();

        JSONObject info = new JSONObject(SystemInfo.getInstance().getInfo());
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.BRAND, info.getString("brand"));
        // The MAC address reads as six upper-case hex pairs separated by colons, while IMEI and
        // OAID come back empty.
        assertTrue(info.getString("mac").matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        assertEquals("", info.getString("imei"));
        assertEquals("", info.getString("oaid"));
        assertFalse(info.getBoolean("notchscreen"));

        // copyText returns 0 here, and the text is then read back from ClipboardManager.
        assertEquals(0, Clipboard.getInstance().copyText("copied"));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Gaining focus sets the hide-navigation and fullscreen flags; all other bits are masked
        // out of the check.
        main.onWindowFocusChanged(true);
        int flags = main.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN,
                flags & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));
    }

    @Test
    public void inputAndLifecycleReachUnity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        UnityPlayer player = main.mUnityPlayer;

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        // A multiple-character key event built from a string is forwarded like the others.
        KeyEvent multiple = new KeyEvent(0L, "ab", 0, 0);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent generic = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
        main.dispatchKeyEvent(down);
        main.dispatchKeyEvent(up);
        main.dispatchKeyEvent(multiple);
        main.onTouchEvent(touch);
        main.onGenericMotionEvent(generic);
        // All five events reach the player in the order they were dispatched.
        assertEquals(Arrays.<InputEvent>asList(down, up, multiple, touch, generic), player.injectedEvents);

        controller.pause();
        assertTrue(player.paused);
        controller.resume();
        assertFalse(player.paused);
        main.onWindowFocusChanged(false);
        assertFalse(player.windowFocused);
        Configuration config = new Configuration(main.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        main.onConfigurationChanged(config);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, player.lastConfiguration.orientation);
        // onLowMemory counts once; TRIM_MEMORY_UI_HIDDEN is not counted, while
        // TRIM_MEMORY_RUNNING_CRITICAL is.
        main.onLowMemory();
        main.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(1, player.lowMemoryCalls);
        main.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(2, player.lowMemoryCalls);
    }

    @Test
    public void xSdkApplicationIsTheApplication() {
        // Robolectric creates the manifest's application class, and the Facebook SDK is already
        // initialised by the time the test runs.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XSdkApplication);
        assertTrue(FacebookSdk.isInitialized());
    }
}
