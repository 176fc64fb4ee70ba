// Stand-in for a Firebase Auth user: nobody signs in here.
package com.google.firebase.auth;

public final class FirebaseUser {

    private FirebaseUser() {
    }
}
