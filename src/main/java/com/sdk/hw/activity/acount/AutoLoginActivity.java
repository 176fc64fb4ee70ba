/*
 * Shows a saved account, logs it in automatically, then reports the result to the SDK's login
 * callbacks. initAutoLogin reads the account, password and flags from the launching Intent. With
 * no password it hands off to LoginActivity; otherwise it starts a login through the session's
 * user manager. The server reply arrives in onFinished or onFault, which turn it into Handler
 * messages. The Handler records success or failure in the flag fields and, through message -1,
 * fires the callbacks only after the delayed message posted in onCreate has set requestDone and
 * only if the user has not chosen to switch account.
 */
package com.sdk.hw.activity.acount;

import app.core.SessionManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.callbacK.IDispatcherCallback;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.LayoutUtil;
import com.sdk.hw.utils.encrypt.CryptogramUtil;
import com.sdk.hw.utils.encrypt.RSAUtils;
import com.sdk.hw.utils.sharedprefer.SharedPreferUtil;
import com.sdk.hw.utils.string.LogUtil;
import com.sdk.hw.utils.string.ResourceUtil;
import com.sdk.hw.utils.userinfo.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有账号密码时直接登录，没有密码时跳转登录界面
 */
public class AutoLoginActivity extends Activity implements IDispatcherCallback {

    public static final String TAG = AutoLoginActivity.class.getName();

    private Activity activity;

    private Button loginButton;

    private String account; // 用户名
    private String password; // 用户密码

    /**
     * Set only by the Handler's default branch, which the delayed message posted in onCreate
     * reaches; message -1 does nothing while this is false.
     */
    private boolean requestDone = false;

    /**
     * loginOk and loginFailed hold the outcome for message -1; while no reply has arrived both
     * stay false and -1 reports nothing.
     */
    private boolean loginOk = false;
    private boolean loginFailed = false; // 登录失败
    /**
     * Set when the user taps the switch-account button, so a later -1 message reports no login
     * result for the account being left.
     */
    private boolean switchingAccount = false; // 切换账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        LayoutUtil.setFullScreen(activity);
        LayoutUtil.setConcentView(activity,
                StringFogDecoder.decode(""),
                StringFogDecoder.decode(""));
        // Starts the login request; when the Intent carries no password it opens LoginActivity and
        // finishes this screen instead.
        initAutoLogin();

        // Message -2 starts the minimum wait: unless a ConstantUtil code equals -2, it lands in
        // the Handler's default branch, which sets requestDone and posts -1. Example: a reply at
        // 500 ms posts success at 2500 ms, after requestDone became true at 2000 ms, so the
        // success case's own -1 reports the result.
        handler.sendEmptyMessageDelayed(-2, 2000);
        // Registers this activity as the dispatcher callback, whose onFinished and onFault methods
        // take the request replies.
        SessionManager.setDispatcherCallback(this);
    }

    @Override
    public void onFault(int requestCode, int errorCode) {
        // Forwards the error to the Handler so the UI work happens in handleMessage; arg1 carries
        // the error code, which the Handler passes to Toast.makeText as a string resource id.
        Message msg = new Message();
        msg.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        msg.arg1 = errorCode;
        handler.sendMessage(msg);
    }

    @Override
    public void onFinished(int requestCode, String result) {

        try {
            JSONObject o = new JSONObject(result);
            LogUtil.d(TAG, o.toString());

            // The status code picks the branch below; a missing or non-integer field throws
            // JSONException and is reported as a failure.
            int code = o.getInt(StringFogDecoder.decode(""));
            Message msg = new Message();

            // Replies for other request codes are parsed but otherwise ignored.
            if (requestCode == ConstantUtil.FUNC_CODE_LOGIN) { // 在线登录接⼝
                if (code == 200) {
                    /** 保存登录信息 */
                    SessionManager.getInstance().getDataAnalysis().onLoginSuccess(activity);
                    // Builds the user record from the reply, storing the password RSA-encoded; the
                    // account name comes from the Intent, not the reply.
                    UserInfoBean bean = UserUtil.setUserInfo(activity, o, RSAUtils.rsaEncode(password));
                    bean.setUserName(account);

                    /**保存⽤户bean到UserManager中 */
                    SessionManager.getInstance().getUserManager().setUserBean(bean);

                    SessionManager.getInstance().getToolbar().setTouchEnabled(true);

                    // Guest accounts switch the toolbar into fast-account mode.
                    if (bean.getUserType() == ConstantUtil.USER_TYPE_GUEST) {
                        SessionManager.getInstance().getToolbar().setFastAccount(true);
                    } else {
                        SessionManager.getInstance().getToolbar().setFastAccount(false);
                    }

                    // A null email or phone becomes an empty string so the equals checks below
                    // cannot throw; the toolbar asks for binding only when both are empty.
                    bean.setEmail(bean.getEmail() == null ? "" : bean.getEmail());
                    bean.setPhoneNumber(bean.getPhoneNumber() == null ? "" : bean.getPhoneNumber());
                    if (bean.getEmail().equals("") && bean.getPhoneNumber().equals("")) {
                        SessionManager.getInstance().getToolbar().setNeedBind(true);
                    } else {
                        SessionManager.getInstance().getToolbar().setNeedBind(false);
                    }

                    // 保存到SharePrefer
                    SharedPreferUtil.setSharedPrefer(activity, bean);

                    // Delayed two seconds, the same wait that onCreate posts.
                    handler.sendEmptyMessageDelayed(ConstantUtil.HANDLER_SUCCESS, 2000);
                } else {
                    /**记录登录失败*/
                    SessionManager.getInstance().getDataAnalysis().onLoginFail(activity);

                    msg.what = ConstantUtil.HANDLER_FAIL;
                    // arg1 carries the server code so the Handler can choose the wrong-password
                    // text.
                    msg.arg1 = code;
                    handler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is reported as a plain failure with arg1 left at 0.
            handler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
        }
    }

    protected void initAutoLogin() {
        loginButton = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the switch before finishing so any pending -1 message skips the login
                // callbacks; the SDK's switchAccount callback is then notified and the toolbar
                // stops taking touches.
                switchingAccount = true;
                SessionManager.getInstance().getCallbacks().getInitCallBack().switchAccount();
                SessionManager.getInstance().getToolbar().setTouchEnabled(false);
                finish();
            }
        });
        Intent intent = getIntent();
        account =intent.getStringExtra(StringFogDecoder.decode(""));
        password = intent.getStringExtra(StringFogDecoder.decode(""));
        int userType = intent.getIntExtra(StringFogDecoder.decode(""), 0);
        int autologin = intent.getIntExtra(StringFogDecoder.decode(""),0);
        // With no stored password there is nothing to verify, so the login screen takes over; the
        // view lookups below still run on this finishing activity.
        if (password == null || password.equals("")) {
            // 启动登录界面
            Intent intent2 = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent2);
            activity.finish();
        } else {
            // 有账号 需验证其密码是否有效
            SessionManager.getInstance().getUserManager().login(account, CryptogramUtil.encryptMD5(password), userType);
        }
        TextView userName = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
        TextView accPwd = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
        LinearLayout pwdLayout = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
        // autologin 0 shows both the account and the password; any other value shows only the
        // account and hides the password row.
        if (autologin == 0) {
            accPwd.setText(password);
            userName.setText(account);
        } else {
            userName.setText(account);
            pwdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Created while the activity is constructed, so it runs on that thread's Looper and may touch
     * the UI.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            finish();
            switch (msg.what) {
                // Success and failure record the outcome, then post -1; that -1 acts only if
                // requestDone is already set, otherwise the default branch's later -1 reports it.
                case ConstantUtil.HANDLER_SUCCESS:
                    loginOk = true;
                    loginFailed = false;
                    handler.sendEmptyMessage(-1);
                    break;
                case ConstantUtil.HANDLER_FAIL:
                    loginOk = false;
                    loginFailed = true;
                    handler.sendEmptyMessage(-1);
                    // Uses one string resource when arg1 equals LOGIN_ACCOUNT_PWD_WRONG and
                    // another for every other code, including 0 from a parse failure.
                    int rId = ResourceUtil.getStringId(activity,
                            StringFogDecoder.decode(""));
                    if (msg.arg1 != ConstantUtil.LOGIN_ACCOUNT_PWD_WRONG) {
                        rId = ResourceUtil.getStringId(activity,
                                StringFogDecoder.decode(""));
                    }
                    Toast.makeText(activity, rId, Toast.LENGTH_SHORT).show();
                    break;
                case ConstantUtil.HANDLER_NETWORK_ERROR:
                    loginOk = false;
                    loginFailed = true;
                    // The int overload of Toast.makeText treats arg1 as a string resource id; this
                    // case posts no -1 itself.
                    Toast.makeText(activity, msg.arg1, Toast.LENGTH_SHORT).show();
                    break;
                case -1: // 请求结束后回调登录结果
                    // Does nothing until requestDone is set, and nothing at all once the user has
                    // chosen to switch account.
                    if (requestDone && !switchingAccount) {
                        // 登录成功
                        if (loginOk) {
                            // On success the toolbar is released, the saved bean's token goes to
                            // the SDK login callback, and a toast chosen by user type follows.
                            SessionManager.getInstance().releaseToolbar();
                            UserInfoBean userInfoBean = SessionManager.getInstance().getUserManager().getUserBean();
                            String token = userInfoBean.getToken();
                            SessionManager.getInstance().getCallbacks().getLoginCallBack().loginSuccess(token);

                            if (userInfoBean.getUserType() == ConstantUtil.USER_TYPE_NORMAL)
                                Toast.makeText(activity,
                                        activity.getString(ResourceUtil.getStringId(activity,
                                                StringFogDecoder.decode(""))),
                                        Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(activity,
                                        activity.getString(ResourceUtil.getStringId(activity,
                                                StringFogDecoder.decode(""))),
                                        Toast.LENGTH_SHORT).show();
                        }

                        if (loginFailed) {
                            // On failure a new login is started with the same login callback,
                            // which is then told of the failure.
                            SessionManager.getInstance().login(SessionManager.getInstance().getCallbacks().getLoginCallBack());
                            SessionManager.getInstance().getCallbacks().getLoginCallBack().loginFail();
                        }
                    }
                    break;
                default:
                    // Any other code, including the -2 posted in onCreate, ends the wait and posts
                    // -1 again so that an outcome already recorded gets reported.
                    requestDone = true;
                    handler.sendEmptyMessage(-1);
                    break;
            }
        }
    };
}
