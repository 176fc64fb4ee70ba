// Stand-in for Firebase Auth: no call leaves this machine, so a sign-in fails and nobody is signed in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return new Task<>(null, new IOException("sign-in with " + credential.provider
                + " failed: Firebase is unreachable"));
    }
}
