package com.cyravex.arpggames.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyravex.arpggames.sdk.XSdk;
import com.cyravex.arpggames.sdk.unity.AppHost;
import com.cyravex.arpggames.sdk.unity.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XSdkBaseTest {
    private MainActivity main;
    private XSdk sdk;

    @Before
    public void setUp() {
        AppHost.reset();
        main = AppHost.startMain();
        sdk = XSdk.getInstance();
        // a logout ends any game that an earlier test started
        sdk.logoutListener.onSuccess();
        // Cleared again so the messages from start-up and from the logout above don't shift the
        // message indexes the tests assert on.
        AppHost.reset();
    }

    private static UserInfo user(String id, String rawData) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(id);
        userInfo.setRawData(rawData);
        return userInfo;
    }

    @Test
    public void loginSuccessBeforeLoginIsCachedAndDeliveredOnce() throws Exception {
        // The game has not asked for a login yet, so the user is kept in cacheUserInfo and nothing
        // reaches the game.
        sdk.loginListener.onSuccess(user("early", "[1]"));
        assertTrue(AppHost.messages().isEmpty());
        assertFalse(main.isLogined());

        main.login();

        assertEquals(1, AppHost.messages().size());
        JSONObject delivered = new JSONObject(AppHost.messages().get(0));
        assertEquals(3, delivered.getInt("msgtype"));
        assertEquals(0, delivered.getInt("result"));
        assertEquals("early", delivered.getString("userid"));
        // The cached user's raw data "[1]" arrives as "{}", while the object in the next success
        // passes through unchanged.
        assertEquals("{}", delivered.getString("rawData"));
        assertNull(sdk.loginListener.cacheUserInfo);
        assertTrue(main.isLogined());

        // Once logged in, a success goes straight to the game as message index 1, with no caching.
        sdk.loginListener.onSuccess(user("later", "{\"k\":1}"));
        assertEquals(2, AppHost.messages().size());
        JSONObject forwarded = new JSONObject(AppHost.messages().get(1));
        assertEquals("later", forwarded.getString("userid"));
        assertEquals("{\"k\":1}", forwarded.getString("rawData"));

        // A null raw data is sent as "{}" as well.
        sdk.loginListener.onSuccess(user("no-raw", null));
        assertEquals("{}", new JSONObject(AppHost.messages().get(2)).getString("rawData"));
    }

    @Test
    public void logoutMakesTheNextSuccessWaitForLogin() {
        sdk.loginListener.onSuccess(user("first", "{}"));
        main.login();
        sdk.logoutListener.onSuccess();
        AppHost.reset();

        sdk.loginListener.onSuccess(user("after-logout", "{}"));

        assertTrue(AppHost.messages().isEmpty());
        // After the logout the new success waits in the cache again instead of reaching the game.
        assertEquals("after-logout", sdk.loginListener.cacheUserInfo.getUserId());
    }

    @Test
    public void configQueriesFallBackWhenKeysAreAbsent() throws Exception {
        JSONObject saved = new JSONObject(sdk.appcfg.toString());
        // appcfg belongs to the process-wide singleton, so the removed keys are put back in
        // finally for the tests that follow.
        sdk.appcfg.remove(AppCfg.CHANNELID);
        sdk.appcfg.remove(AppCfg.COPYRIGHT);
        try {
            assertEquals("0", main.getChannelId());
            assertEquals("0", main.getChannelName());
            assertEquals("", main.invokeByMethodName("getCopyright", "{}", true));
        } finally {
            sdk.appcfg.put(AppCfg.CHANNELID, saved.get(AppCfg.CHANNELID));
            sdk.appcfg.put(AppCfg.COPYRIGHT, saved.get(AppCfg.COPYRIGHT));
        }
    }
}
