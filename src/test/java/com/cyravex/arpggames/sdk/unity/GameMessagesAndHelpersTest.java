package com.cyravex.arpggames.sdk.unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.cyravex.arpggames.sdk.CustomEventReport;
import com.cyravex.arpggames.sdk.CustomEventReportType;
import com.cyravex.arpggames.sdk.base.UserInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cdn.CdnServer;

@RunWith(RobolectricTestRunner.class)
public class GameMessagesAndHelpersTest {
    private SdkCallback callback;

    @Before
    public void setUp() {
        AppHost.reset();
        // The activity is only built, not created, so no start-up messages or SDK init reach the
        // game; the callback alone produces what the tests read.
        callback = new SdkCallback(Robolectric.buildActivity(MainActivity.class).get());
    }

    /**
     * The most recent message, parsed as JSON; this throws if no message has been sent.
     */
    private static JSONObject last() throws Exception {
        return new JSONObject(AppHost.messages().get(AppHost.messages().size() - 1));
    }

    @Test
    public void initMessagesSetTheInitedFlag() throws Exception {
        callback.initListener.onSuccess();
        assertTrue(callback.isInited());
        assertEquals("{\"msgtype\":1,\"result\":0}", AppHost.messages().get(0));

        // A null trace is sent as an empty string, and the failure clears the flag the earlier
        // success set.
        callback.initListener.onFailed("no network", null);
        assertFalse(callback.isInited());
        JSONObject failed = last();
        assertEquals(-1, failed.getInt("result"));
        assertEquals("no network", failed.getString("message"));
        assertEquals("", failed.getString("trace"));
    }

    @Test
    public void loginLogoutAndBindMessagesSetTheLoginFlag() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserId("42");
        // A switched account counts as a login: it sets the flag and sends a msgtype 3 message,
        // just as a login does.
        callback.switchAccountListener.onSuccess(user);
        assertTrue(callback.isLogined());
        assertEquals(3, last().getInt("msgtype"));
        assertEquals("42", last().getString("userid"));

        callback.logoutListener.onSuccess();
        assertFalse(callback.isLogined());
        assertEquals("{\"msgtype\":4,\"result\":0}", AppHost.messages().get(1));

        // Index 2 is this success and index 3 the cancel, which reports result 1 and clears the
        // login flag.
        callback.loginListener.onSuccess(user);
        callback.loginListener.onCancel();
        assertFalse(callback.isLogined());
        assertEquals("{\"msgtype\":3,\"result\":1}", AppHost.messages().get(3));

        // Index 4 is this success and index 5 the agreement, with result 9; the flag set by the
        // success stays on.
        callback.loginListener.onSuccess(user);
        callback.loginListener.onAgree(true);
        assertTrue(callback.isLogined());
        assertEquals("{\"msgtype\":3,\"result\":9}", AppHost.messages().get(5));

        // Bind-phone reports its status under msgtype 27, and the login flag reads false
        // afterwards.
        callback.bindPhoneListener.onSuccess(2);
        assertFalse(callback.isLogined());
        assertEquals("{\"msgtype\":27,\"result\":0,\"status\":2}", AppHost.messages().get(6));
    }

    @Test
    public void payInviteAndExitMessagesShapeTheirFields() throws Exception {
        // The product id "12" is sent as a JSON integer, and a null raw data as an empty string.
        callback.payListener.onSelectType("s1", "o1", "12", "card", null);
        JSONObject select = last();
        assertEquals(26, select.getInt("msgtype"));
        assertSame(Integer.class, select.get("productId").getClass());
        assertEquals("", select.getString("rawData"));

        callback.payListener.onCancel("s1", "{}");
        assertEquals(5, last().getInt("msgtype"));
        assertEquals(1, last().getInt("result"));
        assertEquals("s1", last().getString("cpOrderID"));

        // Recipients are sent as a JSON array in string form; an empty list gives "[]".
        callback.inviteListener.onSuccess("r1", Arrays.asList("a", "b"));
        assertEquals("[\"a\",\"b\"]", last().getString("facebookInviteRecipients"));
        callback.inviteListener.onSuccess("r2", Collections.<String>emptyList());
        assertEquals("[]", last().getString("facebookInviteRecipients"));

        // Index 4 follows select, cancel and the two invites; a game-side exit reports result 7
        // with isFromSdk false.
        callback.exitListener.onNeedGameCustomExit();
        assertEquals("{\"msgtype\":8,\"result\":7,\"isFromSdk\":false}", AppHost.messages().get(4));
    }

    @Test
    public void userInfoJsonRenamesKeysAndParsesTheTimeStamp() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setUserRawId("raw7");
        user.setUserName("neo");
        // The timestamp string is parsed to an int under the key timeStamp, and the original
        // loginTimeStamp key is dropped.
        user.setLoginTimeStamp("1700000000");
        JSONObject json = user.toJSONObject();
        assertEquals("7", json.getString("userid"));
        assertEquals("raw7", json.getString("userrawid"));
        assertEquals("neo", json.getString("username"));
        assertEquals(1700000000, json.getInt("timeStamp"));
        // Fields never set take defaults: platformId "0" and clientInfo "empty".
        assertEquals("0", json.getString("platformId"));
        assertEquals("empty", json.getString("clientInfo"));
        assertFalse(json.has("loginTimeStamp"));

        // 17000000000 exceeds the int range and "abc" is not a number, so both give 0.
        user.setLoginTimeStamp("17000000000");
        assertEquals(0, user.toJSONObject().getInt("timeStamp"));
        user.setLoginTimeStamp("abc");
        assertEquals(0, user.toJSONObject().getInt("timeStamp"));
    }

    @Test
    public void highPermissionsAreTheListedOnesTheManifestDeclares() {
        // READ_PHONE_STATE is declared too, but not asked for from API 29 on.
        assertArrayEquals(new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                Permission.getHighPermissions(RuntimeEnvironment.getApplication()));

        // With the package's requested list replaced by CAMERA alone, only CAMERA comes back, so
        // the result follows what the package declares.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[] {Manifest.permission.CAMERA};
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, Permission.getHighPermissions(app));
    }

    @Test
    public void loadRemoteCfgReturnsTheBodyOfA200Only() throws Exception {
        File root = Files.createTempDirectory("cdn").toFile();
        Files.write(new File(root, "id.txt").toPath(), "abc\n".getBytes("UTF-8"));
        // Port 0 lets the system pick a free port, which is read back through getPort.
        CdnServer cdn = CdnServer.start(0, root);
        String base = "http://127.0.0.1:" + cdn.getPort() + "/";
        try {
            // The body comes back unchanged, trailing newline included; a 404 gives null.
            assertEquals("abc\n", LoadRemoteCfg.loadBuglyId(base + "id.txt"));
            assertNull(LoadRemoteCfg.loadBuglyId(base + "missing.txt"));
        } finally {
            cdn.stop();
        }
        // With the server stopped the connection fails, and null is returned rather than an
        // exception.
        assertNull(LoadRemoteCfg.loadBuglyId(base + "id.txt"));
    }

    @Test
    public void customEventReportTracksThroughAppsFlyer() {
        // CREATEROLE is tracked as character_complete, with a one-entry map from that name to
        // itself.
        CustomEventReport.report(CustomEventReportType.CREATEROLE);
        AppsFlyerLib.TrackedEvent event = AppsFlyerLib.getInstance().trackedEvents.get(0);
        assertEquals("character_complete", event.name);
        assertEquals(Collections.singletonMap("character_complete", "character_complete"), event.values);

        Map<String, Object> values = new HashMap<>();
        values.put("af_revenue", 4.99f);
        // trackEvent passes the caller's values map through, and a null map stays null.
        CustomEventReport.trackEvent("af_purchase", values);
        assertEquals(values, AppsFlyerLib.getInstance().trackedEvents.get(1).values);
        CustomEventReport.trackEvent("no_values", null);
        assertNull(AppsFlyerLib.getInstance().trackedEvents.get(2).values);
    }
}
