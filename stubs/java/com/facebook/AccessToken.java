// Stand-in for the Facebook SDK's access token: no user is signed in here.
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    private final String userId;
    private final String source;

    public AccessToken(String userId, String source) {
        this.userId = userId;
        this.source = source;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getSource() {
        return source;
    }
}
