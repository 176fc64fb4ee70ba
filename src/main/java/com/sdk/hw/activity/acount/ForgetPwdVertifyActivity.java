/*
 * Runs the second step of a password reset: the user enters a verification code and a new password
 * twice, and this screen sends them to the user manager. The screen reads a user type and an
 * account from the launching intent, starts a countdown thread, and registers itself as the
 * session's dispatcher callback. Replies come back through onFinished or onFault, which turn them
 * into Message objects for resultHandler. resultHandler then closes the loading dialog and shows a
 * toast or an alert, depending on the request code and status.
 */
package com.sdk.hw.activity.acount;

import app.core.SessionManager;
import app.countdown.CountdownThread;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.callbacK.IDispatcherCallback;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.LayoutUtil;
import com.sdk.hw.utils.encrypt.CryptogramUtil;
import com.sdk.hw.utils.http.NetWorkUtils;
import com.sdk.hw.utils.string.LogUtil;
import com.sdk.hw.utils.string.ResourceUtil;
import com.sdk.hw.widget.AlertDialog;
import com.sdk.hw.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdVertifyActivity extends Activity implements IDispatcherCallback {
    private static final String TAG = ForgetPwdVertifyActivity.class.getName();
    /**
     * Seconds handed to CountdownThread when the screen opens.
     */
    private int countdownSeconds = 60;
    private LoadingDialog loadingDialog;
    private Activity activity;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText codeInput;
    private Button submitButton;
    private Handler countdownHandler;
    /**
     * account and userType come only from the launching intent and are passed unchanged to
     * resetPass.
     */
    private String account;
    private int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ForgetPwdVertifyActivity.this;
        setContentView(ResourceUtil.getLayoutId(activity,
                StringFogDecoder.decode("")));
        getIntent().getIntExtra(StringFogDecoder.decode(""), 0);
        getIntent().getStringExtra(StringFogDecoder.decode(""));
        // A missing user-type extra falls back to 0.
        userType = getIntent().getIntExtra(StringFogDecoder.decode(""), 0);
        account = getIntent().getStringExtra(StringFogDecoder.decode(""));
        // Views must be looked up before bindListeners runs, because it dereferences submitButton
        // and the input fields.
        initViews();
        bindListeners();
        // Receives CountdownThread's messages, but handleMessage only calls super, so ticks update
        // nothing on this screen.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        // 开启倒计时线程
        startCountdown();
        // Registered after the views exist, so that server replies are routed to this activity's
        // onFinished and onFault.
        SessionManager.setDispatcherCallback(this);
    }

    @Override
    public void onFault(int requestCode, int stringResId) {
        // The failure is passed in a Message so that resultHandler handles it in its default
        // (network error) branch.
        Message message = new Message();
        message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        message.arg1 = stringResId;
        resultHandler.sendMessage(message);
    }

    /**
     * 请求返回来的数据
     */
    @Override
    public void onFinished(int reqCode, String response) {
        try {
            // A body that is not a JSON object, or that lacks the status key, throws JSONException
            // and ends up as a network error.
            JSONObject json = new JSONObject(response);
            Message message = new Message();
            int status = json.getInt(StringFogDecoder.decode(""));
            LogUtil.d(TAG, json.toString());
            // Only status 200 counts as success. For example, 105 goes to HANDLER_FAIL with arg1 =
            // reqCode and arg2 = 105.
            switch (status) {
                case 200:
                    message.arg1 = reqCode;
                    message.what = ConstantUtil.HANDLER_SUCCESS;
                    break;
                default:
                    message.arg1 = reqCode;
                    message.arg2 = status;
                    message.what = ConstantUtil.HANDLER_FAIL;
                    break;
            }
            resultHandler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            resultHandler.sendEmptyMessage(ConstantUtil.HANDLER_NETWORK_ERROR);
        }
    }

    /**
     * Created while the activity is constructed, so it runs on that thread's Looper, and the
     * toasts and dialogs are shown there whatever thread delivered the reply.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first so that every outcome, success or error, closes the dialog opened by
            // showLoading.
            dismissLoading();
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS:
                    // A successful forget-password request code only shows a long toast and stays
                    // on this screen. Any other request code opens a dialog whose button leads to
                    // login.
                    if (msg.arg1 == ConstantUtil.FUNC_CODE_FORGET_PWD) {
                        Toast.makeText(activity, activity.getString(ResourceUtil.getStringId(activity,
                                StringFogDecoder.decode(""))), Toast.LENGTH_LONG).show();
                    } else {
                        showAlertDialog(getResources().getString(ResourceUtil.getStringId(activity,
                                StringFogDecoder.decode(""))),
                                getResources().getString(ResourceUtil.getStringId(
                                        activity, StringFogDecoder.decode(""))),
                                getResources().getString(ResourceUtil.getStringId(
                                        activity, StringFogDecoder.decode(""))));
                    }
                    break;
                case ConstantUtil.HANDLER_FAIL:
                    if (msg.arg1 == ConstantUtil.FUNC_CODE_FORGET_PWD) {
                        // Stays empty for fail statuses other than 105 and 106, so those show a
                        // toast with no text.
                        String text = "";
                        switch (msg.arg2) {
                            case 105:
                                text = activity.getString(ResourceUtil.getStringId(activity,
                                        StringFogDecoder.decode("")));
                                break;
                            case 106:
                                text = activity.getString(ResourceUtil.getStringId(activity,
                                        StringFogDecoder.decode("")));
                                break;
                        }
                        Toast.makeText(activity,
                                text,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Failures of other request codes get one fixed message, whatever the
                        // status.
                        Toast.makeText(activity,
                                activity.getString(ResourceUtil.getStringId(activity,
                                        StringFogDecoder.decode(""))),
                                Toast.LENGTH_SHORT).show();
                    }

                    break;
                // Reached for HANDLER_NETWORK_ERROR, from onFault or from a JSON parse failure.
                default:
                    Toast.makeText(activity,
                            activity.getString(ResourceUtil.getStringId(activity,
                                    StringFogDecoder.decode(""))),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void bindListeners() {
        findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode(""))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control just closes this screen without sending anything.
                activity.finish();
            }
        });
        // 提交按钮
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so surrounding spaces neither count toward the length
                // nor break the match.
                String password = passwordInput.getText().toString().trim();
                String passwordconfirm = confirmPasswordInput.getText().toString().trim();
                // Checks run in order and only the first failure is reported. For example, a
                // 5-character password shows the length message even if the confirmation differs.
                if (password.equals("")) {
                    Toast.makeText(activity, ResourceUtil.getStringId(activity,
                            StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                } else if (password.length() < 6 || password.length() > 20) {
                    Toast.makeText(activity, ResourceUtil.getStringId(activity,
                            StringFogDecoder.decode("")),
                            Toast.LENGTH_SHORT).show();
                } else if (passwordconfirm.equals("")) {
                    Toast.makeText(activity, ResourceUtil.getStringId(activity,
                            StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                } else if (passwordconfirm.length() < 6) {
                    Toast.makeText(activity, ResourceUtil.getStringId(activity,
                            StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                } else if (!password.equals(passwordconfirm)) {
                    Toast.makeText(activity, ResourceUtil.getStringId(activity,
                            StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                } else if (!NetWorkUtils.isNetworkConnect(activity)) {
                    Toast.makeText(activity,
                            ResourceUtil.getStringId(activity, StringFogDecoder.decode("")),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The loading dialog is shown before the request so that resultHandler's
                    // dismissLoading has something to close.
                    showLoading();
                    // Only the MD5 of the new password is sent, never the plain text. At this
                    // point the confirmation equals the password.
                    SessionManager.getInstance().getUserManager().resetPass(
                            CryptogramUtil.encryptMD5(passwordconfirm),
                            codeInput.getText().toString(), userType, account);
                }
            }
        });
    }

    // 倒计时
    private void startCountdown() {
        // A new thread is started each time this is called, and it reports to countdownHandler.
        CountdownThread thread = new CountdownThread(countdownSeconds, countdownHandler);
        thread.start();
    }

    /**
     * 初始化界面
     */
    protected void initViews() {
        // The next steps look up the title, the three inputs and the submit button by resource
        // names obtained at runtime.
        LayoutUtil.closeActivity(activity);
        LayoutUtil.setTitle(activity, getResources().getString(ResourceUtil.getStringId(activity,
                StringFogDecoder.decode(""))));
        codeInput = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
        passwordInput = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
        confirmPasswordInput = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
        submitButton = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
    }

    /**
     * 打开Loading
     */
    public void showLoading() {
        // The dialog is created once and reused on later submits. It is not cancelable, so touches
        // outside it do not close it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
            loadingDialog.setCancelable(false);
        }
        // Back still dismisses the dialog through this listener, even though it is not cancelable.
        // Returning false leaves the key event unconsumed.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        // Guards against showing the same dialog twice when submit is tapped again while a request
        // is pending.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void showAlertDialog(String titile, String message, String positivemsg) {
        AlertDialog dialog = new AlertDialog(activity).builder();
        dialog.setTitle(titile);
        dialog.setMsg(message);
        dialog.setPositiveButton(positivemsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the login screen and finishes this one, so back does not return
                // to the reset form.
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 关闭Loading
     */
    public void dismissLoading() {
        // Safe to call before showLoading ever ran, because a null or hidden dialog is skipped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
