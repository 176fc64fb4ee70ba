// Stand-in for a Firebase Auth credential.
package com.google.firebase.auth;

/**
 * Final here; Firebase's is abstract, with getProvider.
 */
public final class AuthCredential {

    final String provider;
    final String idToken;
    final String accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
