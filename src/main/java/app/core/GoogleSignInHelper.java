/*
 * Signs a user in with a Google account, then with Firebase, and passes the result to the app
 * session. The order is signIn, which calls init to build the sign-in client and starts the Google
 * sign-in Activity for a result, then handleSignInResult with the returned Intent.
 * handleSignInResult reads the account and exchanges its ID token for a Firebase credential. On
 * Firebase success, a user name and MD5 password built from the Google account id go to thirdLogin
 * and the account is stored on SessionManager; on failure a short toast is shown.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.encrypt.CryptogramUtil;

/**
 * GOOGLE 登陆帮助类
 */
public class GoogleSignInHelper {

    private static final String TAG = "";

    private static GoogleSignInHelper instance;

    /**
     * Built by init; signIn reads it right after calling init, so init must run first.
     */
    private GoogleSignInClient client;
    private FirebaseAuth firebaseAuth;

    /**
     * Activity from the last init call; it owns the Firebase completion listener and is the toast
     * context.
     */
    private Activity activity;

    /**
     * Only the Firebase user is signed out here; the Google sign-in client is not touched.
     */
    public void signOut() {

        FirebaseAuth.getInstance().signOut();
    }

    public static GoogleSignInHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new GoogleSignInHelper();
        return instance;
    }

    public void signIn(Activity activity, String token, int requestCode) {

        init(activity, token);

        Intent signIntent = client.getSignInIntent();
        activity.startActivityForResult(signIntent, requestCode);
    }

    /**
     * Rebuilds the options and client on every call, so the most recent activity and token are the
     * ones used.
     */
    public void init(Activity activity, String token) {

        this.activity = activity;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(token)
                .requestEmail()
                .build();

        client = GoogleSignIn.getClient(activity, gso);

        firebaseAuth = FirebaseAuth.getInstance();

    }

    /**
     * data is the Intent returned for the request started by signIn; an ApiException, such as a
     * cancelled sign-in, is only logged and nothing reaches the session.
     */
    public void handleSignInResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            firebaseAuthWithGoogle(account);
        } catch (ApiException e) {
            Log.e(StringFogDecoder.decode(""), StringFogDecoder.decode("") + e);
        }
    }

    private void firebaseAuthWithGoogle(final GoogleSignInAccount account) {
        // Only the Google ID token is used as the credential; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, StringFogDecoder.decode(""));
                            firebaseAuth.getCurrentUser();

                            // User name and password both come from the Google account id, so
                            // repeat sign-ins give the same credentials; the ID token is sent as
                            // the openId and the account id fills the name argument.
                            String userName = StringFogDecoder.decode("") + account.getId();
                            String passwordNotCrypt = StringFogDecoder.decode("") + account.getId();
                            String openId = account.getIdToken();

                            SessionManager.getInstance().getUserManager().thirdLogin(userName, CryptogramUtil
                                    .encryptMD5(passwordNotCrypt), ConstantUtil.ACCOUNT_TYPE_GOOFLE, account.getId(), "", ConstantUtil.THIRDLOGIN_TYPE_GOOGLE,
                                    openId);

                            SessionManager.getInstance().setGoogleAccount(account);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, StringFogDecoder.decode(""), task.getException());
                            Toast.makeText(activity, StringFogDecoder.decode(""), Toast
                                    .LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
