package com.sdk.hw.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import app.core.SessionManager;

import com.sdk.hw.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK session: the current user and the result of a logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionApiTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // The SDK's config asset is hidden, so the init request that ends init can't be built here.
            SessionManager.getInstance().init(activity, "1", "key", null);
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void getUserGivesNoUserWhenNoneIsLoggedIn() {
        assertNull(SessionManager.getInstance().getUser());
    }

    @Test
    public void failedLogoutOnExitClosesTheGame() {
        SessionManager.getInstance().getUserManager().setUserBean(new UserInfoBean());
        try {
            // Nor can the logout request (a system-service name is hidden): it fails as on a lost network.
            SessionManager.getInstance().logoutWithCallback(() -> events.add("closePrograme"));
        } catch (NullPointerException expected) {
        }
        SessionManager.getInstance().getUserManager().onFault();
        assertEquals("[closePrograme]", events.toString());
        assertNull(SessionManager.getInstance().getUserManager().getUserBean());
    }
}
