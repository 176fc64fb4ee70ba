/*
 * Shows a login screen with four ways to sign in: a typed username and password, a quick guest
 * login or registration, Facebook, and Google. Each path sends a request through SessionManager's
 * user manager or through FacebookLoginHelper or GoogleSignInHelper. Replies arrive in onFinished
 * or onFault, which parse the JSON, save the account to shared preferences, set the toolbar flags
 * and the current user bean, and then post a Message to resultHandler. The handler hides the
 * loading dialog, tells the login callback the outcome and finishes the activity. Saved accounts
 * are loaded into accountList after initViews runs and fill the drop-down list, where
 * onAccountAction selects or deletes them.
 */
package com.sdk.hw.activity.acount;

import app.ui.adapter.AccountAdapter;
import app.core.FacebookLoginHelper;
import app.core.GoogleSignInHelper;
import app.core.SessionManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.bean.UserInfoModel;
import com.sdk.hw.callbacK.IDispatcherCallback;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.LayoutUtil;
import com.sdk.hw.utils.RandomUtil;
import com.sdk.hw.utils.encrypt.CryptogramUtil;
import com.sdk.hw.utils.encrypt.RSAUtils;
import com.sdk.hw.utils.http.NetWorkUtils;
import com.sdk.hw.utils.sharedprefer.SharedPreferUtil;
import com.sdk.hw.utils.string.ResourceUtil;
import com.sdk.hw.utils.string.StringUtil;
import com.sdk.hw.utils.userinfo.UserUtil;
import com.sdk.hw.widget.AlertDialog;
import com.sdk.hw.widget.LoadingDialog;
import com.sdk.hw.widget.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements IDispatcherCallback, AccountAdapter.AccountSelectListener {
    public static final String logTag = LoginActivity.class.getName();
    /**
     * Static, so every instance shares it. Only onLoginStep and setLoginRequested write it, and
     * both set it to true.
     */
    protected static boolean loginRequested;
    protected LoadingDialog2 loadingDialog;
    private Activity activity;

    private Button loginButton, facebookLoginButton, googleLoginButton, quickLoginButton;
    private EditText usernameInput;
    private EditText passwordInput;
    private RelativeLayout accountSwitcher;
    private ImageButton dropdownButton;
    private TextView titleView;
    private FrameLayout backLayout;

    private PopupWindow accountPopup;
    private AccountAdapter accountAdapter;
    /**
     * Holds the saved accounts in the order they are stored in preferences. The adapter shows this
     * same list, and deleting an account removes the same index from it and from the stored model,
     * so the two orders must stay the same.
     */
    private List<UserInfoBean> accountList = new ArrayList<>();

    private CallbackManager callbackManager;
    private LoadingDialog progressDialog;
    /**
     * Holds the plain-text password of the latest login or registration request. The click
     * handlers set it before the request goes out, and onFinished reads it when the reply arrives,
     * RSA-encodes it and saves it. A second request sent before the first reply comes back would
     * overwrite it.
     */
    private String password;

    View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Starts the Facebook login, passing callbackManager so that onActivityResult can send
            // the result back to it. The result is handled later in onFinished with callbackId
            // ACCOUNT_TYPE_FB.
            FacebookLoginHelper.getInstance().login(activity, callbackManager, 3);
        }
    };

    View.OnClickListener googleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The loading dialog stays up until onActivityResult sees request code 9003 and hides
            // it.
            showLoading(getResources().getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))));
            String clientId = getResources().getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode("")));
            // The request code 9003 must match the check in onActivityResult, or the sign-in
            // result is never passed to handleSignInResult.
            GoogleSignInHelper.getInstance().signIn(activity, clientId, 9003);
        }
    };

    View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SessionManager.getInstance().getDataAnalysis().onClickLogin(activity);

            // Both inputs are trimmed, so leading or trailing spaces do not count toward the
            // length limits below.
            String username = usernameInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();

            // Checks run in order and each failure shows a toast and sends nothing. An empty
            // username is checked first, then a username length outside 4 to 50, then an empty
            // password, then a password shorter than 6, then no network. For example, "abc" has
            // length 3 and reaches the final else, while "abcd" with password "12345" fails the
            // length-6 check.
            if (username.equals("")) {
                Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
            } else if (username.length() <= 50 && username.length() >= 4) {
                if (password.equals("")) {
                    Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                } else {
                    if (password.length() < 6) {
                        Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!NetWorkUtils.isNetworkConnect(activity)) {
                            Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showLoading(getResources().getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))));
                        // Only the MD5 of the password is sent. The plain text stays in the
                        // password field for onFinished to save.
                        SessionManager.getInstance().getUserManager().login(username, CryptogramUtil.encryptMD5(password), 0);
                    }
                }
            } else {
                Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Created during construction on the UI thread, so it runs on the main looper. Every message
     * first hides the loading dialog, then branches on what: success, fail, or any other value,
     * whose arg1 is shown as a string resource id.
     */
    Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS:
                    // Finishes before reading the token, but the token comes from the user bean
                    // that onFinished set before posting this message, so it is already there.
                    finish();
                    String token = SessionManager.getInstance().getUserManager().getUserBean().getToken();
                    SessionManager.getInstance().getCallbacks().getLoginCallBack().loginSuccess(token);
                    SessionManager.getInstance().releaseToolbar();
                    // arg1 was set in onFinished to USER_TYPE_GUEST or USER_TYPE_NORMAL, which
                    // picks which toast is shown.
                    if (msg.arg1 == ConstantUtil.USER_TYPE_GUEST) {
                        Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case ConstantUtil.HANDLER_FAIL:
                    // Calls SessionManager.login again with the same login callback before
                    // reporting loginFail and closing this screen.
                    SessionManager.getInstance().login(SessionManager.getInstance().getCallbacks().getLoginCallBack());
                    SessionManager.getInstance().getCallbacks().getLoginCallBack().loginFail();
                    finish();
                    // arg1 carries the server status from onFinished, or 0 when the JSON could not
                    // be parsed, since sendEmptyMessage leaves arg1 unset.
                    StringUtil.ToastHint(msg.arg1, activity);
                    break;
                default:
                    Toast.makeText(activity, msg.arg1, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook CallbackManager, which lets the Facebook login started
        // with callbackManager finish. Only request code 9003 also goes to the Google helper.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9003) {
            hideLoading();
            GoogleSignInHelper.getInstance().handleSignInResult(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        LayoutUtil.setFullScreen(this);
        // Must run before initViews, because findViewById only works once a content view is set.
        LayoutUtil.setConcentView(activity, StringFogDecoder.decode(""), StringFogDecoder.decode(""));

        // Registers this activity as the receiver of onFinished and onFault. A later registration
        // elsewhere would redirect those replies away from this screen.
        SessionManager.setDispatcherCallback(this);
        callbackManager = CallbackManager.Factory.create();

        // initViews must come before loadSavedAccounts, which writes to usernameInput,
        // passwordInput and accountSwitcher.
        initViews();
        loadSavedAccounts();
        SessionManager.getInstance().showToolbar();
        SessionManager.getInstance().getDataAnalysis().onOpenLogin(activity);
    }

    @Override
    public void onFault(int callbackId, int code) {
        // Wraps the error code in a message whose what is HANDLER_NETWORK_ERROR. Unless that value
        // equals the success or fail constant, the handler's default branch shows arg1 as a string
        // resource id.
        Message msg = new Message();
        msg.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        msg.arg1 = code;
        resultHandler.sendMessage(msg);
    }

    @Override
    public void onFinished(int callbackId, String result) {
        // Dismisses progressDialog only if it exists and is showing. The loading dialog is closed
        // separately by the handler.
        hideProgress();
        Message msg = new Message();
        UserInfoBean userInfoBean;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws JSONException when the key is missing, which sends the catch block's
            // empty fail message.
            int status = jsonObject.getInt(StringFogDecoder.decode(""));

            // A status of 200 is success, and callbackId then chooses the branch: 38 for a login
            // step, the Facebook account type, the Google account type, and otherwise the username
            // and password or quick login reply. Any other status is posted immediately as a
            // failure carrying that status.
            if (status == 200) {
                if (callbackId == 38) {
                    JSONObject data = jsonObject.getJSONObject(StringFogDecoder.decode(""));
                    onLoginStep(data.getInt(StringFogDecoder.decode("")));
                } else if (callbackId == ConstantUtil.ACCOUNT_TYPE_FB) {
                    AccessToken accessToken = SessionManager.getInstance().getAccessToken();
                    // Builds the stored username and password from a fixed prefix plus the
                    // Facebook user id. The password is RSA-encoded before being saved with the
                    // account.
                    String username = StringFogDecoder.decode("") + accessToken.getUserId();
                    String passwordNotCrypt = StringFogDecoder.decode("") + accessToken.getUserId();
                    userInfoBean = UserUtil.setUserInfo(activity, jsonObject, RSAUtils.rsaEncode(passwordNotCrypt));
                    userInfoBean.setUserName(username);

                    Log.e(logTag, userInfoBean.getAccountType() + "");
                    SharedPreferUtil.setSharedPrefer(activity, userInfoBean);

                    SessionManager.getInstance().getToolbar().setTouchEnabled(true);
                    // The same steps follow in all three success branches: enable touch on the
                    // toolbar, mark the toolbar as a fast account for guests, replace a null email
                    // or phone with an empty string, require binding when both are empty, and set
                    // the user bean.
                    if (userInfoBean.getUserType() == ConstantUtil.USER_TYPE_GUEST) {
                        SessionManager.getInstance().getToolbar().setFastAccount(true);
                    } else {
                        SessionManager.getInstance().getToolbar().setFastAccount(false);
                    }

                    // Replacing null with an empty string keeps the equals checks below from
                    // throwing NullPointerException when the reply has no email or phone.
                    userInfoBean.setEmail(userInfoBean.getEmail() != null ? userInfoBean.getEmail() : "");
                    userInfoBean.setPhoneNumber(userInfoBean.getPhoneNumber() != null ? userInfoBean.getPhoneNumber() : "");

                    if (userInfoBean.getEmail().equals("") && userInfoBean.getPhoneNumber().equals("")) {
                        SessionManager.getInstance().getToolbar().setNeedBind(true);
                    } else {
                        SessionManager.getInstance().getToolbar().setNeedBind(false);
                    }

                    SessionManager.getInstance().getUserManager().setUserBean(userInfoBean);

                    msg.what = ConstantUtil.HANDLER_SUCCESS;
                    msg.arg1 = userInfoBean.getUserType() == ConstantUtil.USER_TYPE_GUEST ? ConstantUtil.USER_TYPE_GUEST : ConstantUtil.USER_TYPE_NORMAL;
                    // Delayed by 1500 ms, so the activity stays open that long before the handler
                    // finishes it. A failure is posted with no delay.
                    resultHandler.sendMessageDelayed(msg, 1500);

                    SessionManager.getInstance().getDataAnalysis().onLoginSuccess(activity);
                } else if (callbackId == ConstantUtil.ACCOUNT_TYPE_GOOFLE) {
                    GoogleSignInAccount account = SessionManager.getInstance().getGoogleAccount();
                    // Like the Facebook branch, the credentials come from a fixed prefix plus the
                    // Google account id, and only the RSA-encoded password is stored.
                    String passwordNotCrypt = StringFogDecoder.decode("") + account.getId();
                    userInfoBean = UserUtil.setUserInfo(activity, jsonObject, RSAUtils.rsaEncode(passwordNotCrypt));
                    userInfoBean.setUserName(StringFogDecoder.decode("") + account.getId());
                    SharedPreferUtil.setSharedPrefer(activity, userInfoBean);

                    SessionManager.getInstance().getToolbar().setTouchEnabled(true);
                    if (userInfoBean.getUserType() == ConstantUtil.USER_TYPE_GUEST) {
                        SessionManager.getInstance().getToolbar().setFastAccount(true);
                    } else {
                        SessionManager.getInstance().getToolbar().setFastAccount(false);
                    }

                    userInfoBean.setEmail(userInfoBean.getEmail() != null ? userInfoBean.getEmail() : "");
                    userInfoBean.setPhoneNumber(userInfoBean.getPhoneNumber() != null ? userInfoBean.getPhoneNumber() : "");

                    if (userInfoBean.getEmail().equals("") && userInfoBean.getPhoneNumber().equals("")) {
                        SessionManager.getInstance().getToolbar().setNeedBind(true);
                    } else {
                        SessionManager.getInstance().getToolbar().setNeedBind(false);
                    }

                    SessionManager.getInstance().getUserManager().setUserBean(userInfoBean);

                    msg.what = ConstantUtil.HANDLER_SUCCESS;
                    msg.arg1 = userInfoBean.getUserType() == ConstantUtil.USER_TYPE_GUEST ? ConstantUtil.USER_TYPE_GUEST : ConstantUtil.USER_TYPE_NORMAL;
                    resultHandler.sendMessageDelayed(msg, 1500);
                    SessionManager.getInstance().getDataAnalysis().onLoginSuccess(activity);
                } else {
                    // Uses the plain password kept in the password field. For quick registration
                    // that is the random value made in the quick login handler, so the saved
                    // account can log in again later.
                    userInfoBean = UserUtil.setUserInfo(activity, jsonObject, RSAUtils.rsaEncode(password));
                    SharedPreferUtil.setSharedPrefer(activity, userInfoBean);
                    SessionManager.getInstance().getToolbar().setTouchEnabled(true);

                    if (userInfoBean.getUserType() == ConstantUtil.USER_TYPE_GUEST) {
                        SessionManager.getInstance().getToolbar().setFastAccount(true);
                    } else {
                        SessionManager.getInstance().getToolbar().setFastAccount(false);
                    }

                    userInfoBean.setEmail(userInfoBean.getEmail() != null ? userInfoBean.getEmail() : "");
                    userInfoBean.setPhoneNumber(userInfoBean.getPhoneNumber() != null ? userInfoBean.getPhoneNumber() : "");

                    if (userInfoBean.getEmail().equals("") && userInfoBean.getPhoneNumber().equals("")) {
                        SessionManager.getInstance().getToolbar().setNeedBind(true);
                    } else {
                        SessionManager.getInstance().getToolbar().setNeedBind(false);
                    }

                    SessionManager.getInstance().getUserManager().setUserBean(userInfoBean);
                    msg.what = ConstantUtil.HANDLER_SUCCESS;
                    msg.arg1 = userInfoBean.getUserType() == ConstantUtil.USER_TYPE_GUEST ? ConstantUtil.USER_TYPE_GUEST : ConstantUtil.USER_TYPE_NORMAL;
                    resultHandler.sendMessageDelayed(msg, 1500);
                    SessionManager.getInstance().getDataAnalysis().onLoginSuccess(activity);
                }
            } else {
                msg.what = ConstantUtil.HANDLER_FAIL;
                msg.arg1 = status;
                resultHandler.sendMessage(msg);
                SessionManager.getInstance().getDataAnalysis().onLoginFail(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty message leaves arg1 at 0, and StringUtil.ToastHint receives that 0 in the
            // fail branch.
            resultHandler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports loginFail before the default handling, which closes the activity on back, so the
        // caller hears about the cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SessionManager.getInstance().getCallbacks().getLoginCallBack().loginFail();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showAccountPopup() {
        // A new adapter is built each time, backed by the shared accountList, so a deletion shows
        // up the next time the popup opens. The adapter sends clicks back through onAccountAction.
        accountAdapter = new AccountAdapter(this, accountList);
        accountAdapter.setActionListener(this);
        ListView listView = new ListView(this);
        listView.setCacheColorHint(0);
        listView.setDivider(getResources().getDrawable(ResourceUtil.getDrawableId(this, StringFogDecoder.decode(""))));
        listView.setBackgroundResource(ResourceUtil.getDrawableId(activity, StringFogDecoder.decode("")));
        listView.setAdapter(accountAdapter);

        // The popup is as wide as the username field. The offset of -10 pulls it up slightly over
        // the bottom edge of the field.
        accountPopup = new PopupWindow(listView, usernameInput.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.setFocusable(true);
        accountPopup.setOutsideTouchable(true);
        accountPopup.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getColorId(activity, StringFogDecoder.decode(""))));
        accountPopup.showAsDropDown(usernameInput, 0, -10);
    }

    private void loadSavedAccounts() {
        SharedPreferences sp = activity.getSharedPreferences(StringFogDecoder.decode(""), Context.MODE_PRIVATE);
        String jsonData = sp.getString(StringFogDecoder.decode(""), "");
        // Gson returns null for an empty string, so on a first run with nothing saved,
        // userInfoModel is null and the list stays empty.
        UserInfoModel userInfoModel = new Gson().fromJson(jsonData, UserInfoModel.class);
        accountList.clear();
        if (userInfoModel != null && userInfoModel.getUserInfoBeans() != null) {
            accountList.addAll(userInfoModel.getUserInfoBeans());
        } else {
            accountList.addAll(new ArrayList<UserInfoBean>());
        }

        if (accountList != null && accountList.size() > 0) {
            // The username must be set before the password, because the username TextWatcher
            // clears the password field on every change.
            usernameInput.setText(accountList.get(0).getUserName());
            usernameInput.setSelection(0);
            // The first saved account fills the form. Its stored password is RSA-decoded back to
            // plain text for the field.
            passwordInput.setText(RSAUtils.rsaDecode((accountList.get(0).getUserPassword())));
            accountSwitcher.setVisibility(View.VISIBLE);
        } else {
            accountSwitcher.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the shared flag and always returns true.
     */
    public static boolean setLoginRequested() {
        loginRequested = true;
        return loginRequested;
    }

    public void hideProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void initViews() {
        titleView = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        titleView.setText(activity.getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))));
        usernameInput = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        passwordInput = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        LinearLayout gl = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));

        // Any edit to the username clears the password, so a typed name is never paired with
        // another account's saved password. Code that fills both fields must therefore set the
        // username first.
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                passwordInput.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginButton = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        loginButton.setOnClickListener(loginClickListener);

        facebookLoginButton = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        facebookLoginButton.setOnClickListener(facebookClickListener);

        googleLoginButton = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        googleLoginButton.setOnClickListener(googleClickListener);

        quickLoginButton = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));

        quickLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetWorkUtils.isNetworkConnect(activity)) {
                    Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                    return;
                }

                showLoading(getResources().getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))));
                // Reads the same preference entry as loadSavedAccounts, so accounts saved since
                // the screen opened are also included.
                SharedPreferences sp = activity.getSharedPreferences(StringFogDecoder.decode(""), Context.MODE_PRIVATE);
                String jsonData = sp.getString(StringFogDecoder.decode(""), "");
                UserInfoModel userInfoModel = new Gson().fromJson(jsonData, UserInfoModel.class);
                List<UserInfoBean> userInfoList = new ArrayList<>();

                if (userInfoModel != null) {
                    userInfoList = userInfoModel.getUserInfoBeans();
                }

                // With no saved accounts, a new quick account is registered with the password
                // RandomUtil.genRandomNum(8). Its MD5 is sent, and the plain value waits in the
                // password field until onFinished saves it.
                if (userInfoList == null || userInfoList.size() == 0) {
                    password = RandomUtil.genRandomNum(8);
                    SessionManager.getInstance().getUserManager().register(ConstantUtil.FUNC_CODE_FAST_REGISTER, "", CryptogramUtil.encryptMD5(password), ConstantUtil.ACCOUNT_TYPE_NORMAL, "", "", null);
                    SessionManager.getInstance().getDataAnalysis().onFastRegister(activity);
                } else {
                    boolean hasFastAccount = false;
                    // Only the first saved guest account is used. Its decoded password is hashed
                    // and sent as a normal login, and the loop stops at that match.
                    for (int i = 0; i < userInfoList.size(); i++) {
                        if (userInfoList.get(i).getUserType() == ConstantUtil.USER_TYPE_GUEST) {
                            password = RSAUtils.rsaDecode(userInfoList.get(i).getUserPassword());
                            SessionManager.getInstance().getUserManager().login(userInfoList.get(i).getUserName(), CryptogramUtil.encryptMD5(password), 0);
                            hasFastAccount = true;
                            SessionManager.getInstance().getDataAnalysis().onClickLogin(activity);
                            break;
                        }
                    }

                    // If the saved accounts include no guest, quick login falls back to
                    // registering a new account, the same way as the empty case.
                    if (!hasFastAccount) {
                        password = RandomUtil.genRandomNum(8);
                        SessionManager.getInstance().getUserManager().register(ConstantUtil.FUNC_CODE_FAST_REGISTER, "", CryptogramUtil.encryptMD5(password), ConstantUtil.ACCOUNT_TYPE_NORMAL, "", "", null);
                        SessionManager.getInstance().getDataAnalysis().onFastRegister(activity);
                    }
                }
            }
        });

        Button registerButton = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        TextPaint tp = registerButton.getPaint();
        tp.setAntiAlias(true);// 抗锯齿
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration replaces this screen: the activity finishes without reporting
                // loginFail.
                Intent intent = new Intent(activity, RegisterActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        accountSwitcher = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        dropdownButton = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        // The whole switcher row and its drop-down arrow both open the same popup.
        accountSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAccountPopup();
            }
        });

        dropdownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAccountPopup();
            }
        });

        TextView forgetTv = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));

        backLayout = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the back control reports loginFail before finishing, the same as
                // the back key.
                SessionManager.getInstance().getCallbacks().getLoginCallBack().loginFail();
                activity.finish();
            }
        });
        LayoutUtil.closeActivity(activity);

        passwordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ForgetPwdActivity.class));
                activity.finish();
            }
        });

        // Both platform buttons start hidden. Each one becomes visible only when SessionManager's
        // permission list has a matching entry, so a null list keeps both hidden and ends
        // initViews early.
        facebookLoginButton.setVisibility(View.GONE);
        googleLoginButton.setVisibility(View.GONE);

        String[] plat = SessionManager.getInstance().getPermissions();
        if (plat == null) {
            return;
        }

        for (int i = 0; i < plat.length; i++) {
            String permission = plat[i];
            if (permission.equals(StringFogDecoder.decode(""))) {
                googleLoginButton.setVisibility(View.VISIBLE);
            } else if (permission.equals(StringFogDecoder.decode(""))) {
                facebookLoginButton.setVisibility(View.VISIBLE);
            }
        }

    }

    public void onLoginStep(int status) {
        loginRequested = true;
    }

    @Override
    public void onAccountAction(int position, int type) {
        // The popup is dismissed before either action, so showAccountPopup must have run first for
        // accountPopup to be set.
        accountPopup.dismiss();
        if (type == ConstantUtil.POPWINDOW_ITEM_SELECT) {
            UserInfoBean userInfoBean = accountList.get(position);
            // The username is set before the password, because the username TextWatcher would
            // clear a password set first.
            usernameInput.setText(userInfoBean.getUserName());
            passwordInput.setText(RSAUtils.rsaDecode(userInfoBean.getUserPassword()));
        } else {
            // Any type other than POPWINDOW_ITEM_SELECT is treated as a delete request and asks
            // for confirmation with the account's name in the message. Nothing changes until the
            // positive button is pressed.
            new AlertDialog(activity).builder().setTitle(activity.getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode("")))).setMsg(activity.getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))) + StringFogDecoder.decode("") + accountList.get(position).getUserName() + StringFogDecoder.decode("") + activity.getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))))
                    .setPositiveButton(activity.getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SharedPreferences sp = activity.getSharedPreferences(StringFogDecoder.decode(""), Context.MODE_PRIVATE);
                            String jsonData = sp.getString(StringFogDecoder.decode(""), "");
                            // The stored entry is parsed again, and the same position is removed
                            // from both the stored model and accountList, which relies on both
                            // lists keeping the order loadSavedAccounts read. An empty stored
                            // string skips the deletion entirely.
                            if (!jsonData.equals("")) {
                                UserInfoModel userInfoModel = new Gson().fromJson(jsonData, UserInfoModel.class);
                                userInfoModel.getUserInfoBeans().remove(position);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString(StringFogDecoder.decode(""), new Gson().toJson(userInfoModel));
                                editor.apply();
                                accountList.remove(position);
                                accountAdapter.notifyDataSetChanged();

                                // After a deletion, the form falls back to the new first account.
                                // When the list becomes empty, it clears both fields and hides the
                                // switcher.
                                if (accountList.size() == 0) {
                                    usernameInput.setText("");
                                    passwordInput.setText("");
                                    accountSwitcher.setVisibility(View.GONE);
                                } else {
                                    usernameInput.setText(accountList.get(0).getUserName());
                                    passwordInput.setText(RSAUtils.rsaDecode(accountList.get(0).getUserPassword()));
                                    accountSwitcher.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }).setNegativeButton(activity.getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        }
    }

    protected void showLoading(String msg) {
        // A single dialog is created lazily and reused. Later calls only update its message, and a
        // null message keeps the last text shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(activity, msg);
        }

        if (msg != null) {
            loadingDialog.setMessage(msg);
        }

        loadingDialog.show();
    }

    protected void hideLoading() {
        // The guard makes the call harmless when no dialog was ever shown, which matters because
        // the handler and onActivityResult call it on every result.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
