/*
 * Signs a user in through Facebook and passes the result to the app session. login either reuses
 * the access token the Facebook SDK already holds or, when there is none, registers a callback on
 * the shared LoginManager and starts a read-permission login. Both paths then fetch the user's
 * profile with an asynchronous Graph "me" request. They send a user name and an MD5-hashed
 * password, both built from the profile id, to the user manager's thirdLogin, then store the token
 * on SessionManager. The hosting Activity must forward its activity result to the same
 * callbackManager, or the new-login callback never runs.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.encrypt.CryptogramUtil;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * FB登陆帮助类
 */
public class FacebookLoginHelper {

    /**
     * Single shared helper, created on the first getInstance call and kept in this static field
     * from then on.
     */
    private static FacebookLoginHelper instance;

    /**
     * Log tag used by the login callbacks.
     */
    private String Tag = StringFogDecoder.decode("");

    /**
     * Read permissions requested when a fresh login starts; they are passed to
     * logInWithReadPermissions as a list.
     */
    private String[] permissions = new String[]{StringFogDecoder.decode("")};

    /**
     * Logs out of the Facebook SDK only when a current token exists; any exception is printed and
     * swallowed, so callers never see a failure.
     */
    public void signOut() {
        try {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FacebookLoginHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new FacebookLoginHelper();
        return instance;
    }

    /**
     * When a token already exists, no login screen is shown; otherwise context must be an
     * Activity, because it is cast to one to open the login screen.
     */
    public void login(Context context, CallbackManager callbackManager, int requestCode) {
        if (AccessToken.getCurrentAccessToken() != null) {
            // Existing token: ask the Graph API for the current user's profile directly.
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // A null object means the profile could not be read; then nothing
                            // reaches the session and no error is reported.
                            if (object != null) {
                                String id = object.optString(StringFogDecoder.decode(""));
                                String name = object.optString(StringFogDecoder.decode(""));
                                Log.d(Tag, object.toString());

                                // Both strings append the profile id to fixed prefixes, so the
                                // same Facebook account always yields the same credentials; the
                                // password is MD5-hashed before thirdLogin sees it.
                                String userName = StringFogDecoder.decode("") + id;
                                String passwordNotCrypt = StringFogDecoder.decode("") + id;

                                SessionManager.getInstance().getUserManager().thirdLogin(userName, CryptogramUtil
                                        .encryptMD5(passwordNotCrypt), ConstantUtil.ACCOUNT_TYPE_FB, name, "", ConstantUtil.THIRDLOGIN_TYPE_FB, id);
                                SessionManager.getInstance().setAccessToken(AccessToken.getCurrentAccessToken());
                            }
                        }
                    });
            // Runs asynchronously, so login returns before the callback calls thirdLogin.
            request.executeAsync();
        } else {
            signOut();
            // The callback is registered on the shared LoginManager on every call and fires only
            // when the Activity result reaches callbackManager.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(final LoginResult loginResult) {
                    Log.d(Tag, StringFogDecoder.decode("") + loginResult.getAccessToken().getSource());
                    Log.d(Tag, loginResult.getAccessToken().getUserId());

                    // Same profile fetch as the reuse path, but with the token the login just
                    // returned.
                    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {
                                    if (object != null) {
                                        String id = object.optString(StringFogDecoder.decode(""));
                                        String name = object.optString(StringFogDecoder.decode(""));
                                        Log.d(Tag, object.toString());

                                        String userName = StringFogDecoder.decode("") + id;
                                        String passwordNotCrypt = StringFogDecoder.decode("") + id;

                                        SessionManager.getInstance().getUserManager().thirdLogin(userName,
                                                CryptogramUtil.encryptMD5(passwordNotCrypt), ConstantUtil.ACCOUNT_TYPE_FB, name,
                                                "", ConstantUtil.THIRDLOGIN_TYPE_FB, id);
                                        SessionManager.getInstance().setAccessToken(loginResult.getAccessToken());
                                    }
                                }
                            });
                    request.executeAsync();
                }

                // A cancelled login changes nothing and tells the caller nothing.
                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException e) {
                    // Login errors are only logged.
                    Log.e(Tag, e.toString());
                }
            });
            // Opens the Facebook login screen; the callback has to be registered before this call
            // so the result has somewhere to go.
            LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList(permissions));
        }
    }
}
