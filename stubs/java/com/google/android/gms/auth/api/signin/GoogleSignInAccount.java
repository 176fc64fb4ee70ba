// Stand-in for a Google Sign-In account: this machine has none.
package com.google.android.gms.auth.api.signin;

/**
 * Unlike the real account, this one gives no email, display name or photo.
 */
public final class GoogleSignInAccount {

    private final String id;
    private final String idToken;
    private final String givenName;

    GoogleSignInAccount(String id, String idToken, String givenName) {
        this.id = id;
        this.idToken = idToken;
        this.givenName = givenName;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getGivenName() {
        return givenName;
    }
}
