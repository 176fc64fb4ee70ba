/*
 * Runs the forgot-password step. The user enters an account, and the submit button sends it to the
 * user manager's forgetPwd request. The reply comes back through onFinished or onFault, which turn
 * it into Handler messages. The Handler closes the loading dialog and then either offers to
 * continue by phone or by email or shows an error. Continuing copies the server's verify type and
 * token, plus the account, into a Bundle, starts ForgetPwdVertifyActivity and finishes this
 * screen. onFinished fills the phone, email, verifyType and verifyToken fields before it sends the
 * success message, and handleMessage and showConfirmDialog read those fields.
 */
package com.sdk.hw.activity.acount;

import app.core.SessionManager;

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
import com.sdk.hw.utils.string.LogUtil;
import com.sdk.hw.utils.string.ResourceUtil;
import com.sdk.hw.utils.string.StringUtil;
import com.sdk.hw.widget.AlertDialog;
import com.sdk.hw.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 *
 */
public class ForgetPwdActivity extends Activity implements IDispatcherCallback {

    public static final String TAG = ForgetPwdActivity.class.getName();

    private ForgetPwdActivity activity;

    private Button submitButton; // 提交按钮

    private EditText accountInput; // 账号输入框

    /** 用户手机号,用户邮箱,验证方式,验证token */
    private String phone;
    private String email;
    private int verifyType;
    /**
     * Set only from a successful reply; showConfirmDialog copies it and verifyType into the Bundle
     * for the verification screen.
     */
    private String verifyToken;
    /**
     * Re-read from the input on each submit, so the value read in initViews is replaced before
     * use.
     */
    private String account;

    /**
     * Created lazily by showLoading and then reused; it may still be null when the Handler calls
     * dismissLoading.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        LayoutUtil.setFullScreen(activity);
        LayoutUtil.setConcentView(activity,
                StringFogDecoder.decode(""),
                StringFogDecoder.decode(""));
        initViews();
        // Shows the SDK toolbar and registers this activity so the forgetPwd reply reaches
        // onFinished or onFault.
        SessionManager.getInstance().showToolbar();
        SessionManager.setDispatcherCallback(this);
    }

    @Override
    public void onFault(int requestCode, int errorCode) {
        // Routed through the Handler, which closes the loading dialog; HANDLER_NETWORK_ERROR has
        // no case of its own there, so the default branch shows a generic toast.
        Message msg = new Message();
        msg.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        msg.arg1 = errorCode;
        handler.sendMessage(msg);
    }

    @Override
    public void onFinished(int requestCode, String result) {
        try {
            JSONObject object = new JSONObject(result);
            // A missing field throws JSONException, which is only printed, so such a reply sends
            // no Handler message.
            int code = object.getInt(StringFogDecoder.decode(""));
            LogUtil.d(TAG,
                    StringFogDecoder.decode("") +
                            object);
            // Replies to any other request code are ignored.
            if (requestCode == ConstantUtil.FUNC_CODE_FORGET_PWD) {
                if (code == 200) {
                    // 用户邮箱、手机号
                    String email = object.getJSONObject(StringFogDecoder.decode("")).getString(StringFogDecoder.decode(""));
                    String phone = object.getJSONObject(StringFogDecoder.decode("")).getString(StringFogDecoder.decode(""));
                    verifyType = object.getJSONObject(StringFogDecoder.decode("")).getInt(StringFogDecoder.decode(""));
                    verifyToken = object.getJSONObject(StringFogDecoder.decode("")).getString(StringFogDecoder.decode(""));

                    // The email is always formatted but the phone only when non-empty, so an empty
                    // phone stays empty and later selects the email path.
                    this.email = StringUtil.formatEmail(email);
                    if (!phone.equals("")) {
                        phone = StringUtil.formatPhone(phone);
                    }
                    this.phone = phone;

                    // Sent only after the fields are set, because the success case reads phone and
                    // email.
                    handler.sendEmptyMessage(ConstantUtil.HANDLER_SUCCESS);

                } else {
                    Message m = new Message();
                    m.what = ConstantUtil.HANDLER_FAIL;
                    // arg1 carries the server code; codes 105 and 106 get their own messages in
                    // the Handler.
                    m.arg1 = code;
                    handler.sendMessage(m);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 初始化界面
    protected void initViews() {
        // 头部
        LayoutUtil.setTitle(activity, getResources().getString(ResourceUtil.getStringId(activity,
                StringFogDecoder.decode(""))));
        activity.findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns to the login screen in place of this one.
                        activity.finish();
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                });

        submitButton = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
        accountInput = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
        // Read once at setup; the click handler reads the input again before use.
        account = accountInput.getText().toString().trim();
        EditText e = findViewById(ResourceUtil.getId(activity,
                StringFogDecoder.decode("")));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送修改密码请求
                account = accountInput.getText().toString().trim();
                // An empty account shows a toast and sends no request.
                if (account.equals("")) {
                    Toast.makeText(activity,
                            ResourceUtil.getStringId(activity,
                                    StringFogDecoder.decode("")),
                            Toast.LENGTH_SHORT).show();
                    return ;
                }
                // The loading dialog stays up until the Handler's next message, which dismisses
                // it.
                showLoading();
                SessionManager.getInstance().getUserManager().forgetPwd(account);
            }
        });
    }


    /**
     * Created during activity construction, so it runs on that thread's Looper; every message
     * closes the loading dialog first.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS: // 提交成功
                    // Skips the dialog while the activity is finishing.
                    if (isFinishing())
                        return ;
                    // Phone wins when present: an empty phone shows the formatted email with mode
                    // 1, otherwise the phone is shown with mode 0; that mode becomes
                    // showConfirmDialog's verifyType argument.
                    if (phone.equals("")) {
                        showConfirmDialog(activity.getString(ResourceUtil.getStringId(activity,
                                StringFogDecoder.decode(""))),
                                activity.getString(ResourceUtil.getStringId(activity,
                                        StringFogDecoder.decode(""))) +
                                        StringFogDecoder.decode("") +
                                        email +
                                        StringFogDecoder.decode("") +
                                        activity.getString(ResourceUtil.getStringId(activity,
                                                StringFogDecoder.decode(""))),
                                        activity.getString(ResourceUtil.getStringId(activity,
                                        StringFogDecoder.decode(""))),
                                1);
                    } else {
                        showConfirmDialog(activity.getString(ResourceUtil.getStringId(activity,
                                StringFogDecoder.decode(""))),
                                activity.getString(ResourceUtil.getStringId(activity,
                                        StringFogDecoder.decode(""))) +
                                        StringFogDecoder.decode("") +
                                        phone +
                                        StringFogDecoder.decode("") +
                                        activity.getString(ResourceUtil.getStringId(activity,
                                                StringFogDecoder.decode(""))),
                                        activity.getString(ResourceUtil.getStringId(activity,
                                                StringFogDecoder.decode(""))),
                                0);
                    }
                    break;
                case ConstantUtil.HANDLER_FAIL: // 提交失败
                    // Codes other than 105 and 106 keep the empty message, so the dialog shows
                    // only its title and button.
                    String msgContent = "";
                    if (msg.arg1 == 105) {
                        msgContent = activity.getString(ResourceUtil.getStringId(activity,
                                StringFogDecoder.decode("")));
                    } else if (msg.arg1 == 106) {
                        msgContent = activity.getString(ResourceUtil.getStringId(activity,
                                StringFogDecoder.decode("")));
                    }
                    if (isFinishing())
                        return;
                    // The negative button has an empty listener, so tapping it runs no code of
                    // this activity.
                    AlertDialog alertDialog = new AlertDialog(activity).builder()
                            .setTitle(activity.getString(ResourceUtil.getStringId(activity,
                                    StringFogDecoder.decode(""))))
                            .setMsg(msgContent)
                            .setNegativeButton(activity.getString(ResourceUtil.getStringId(activity,
                                            StringFogDecoder.decode(""))),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                    alertDialog.show();
                    break;
                default:
                    // Reached by any other code, which here means HANDLER_NETWORK_ERROR from
                    // onFault; arg1 is not used.
                    Toast.makeText(activity, activity.getString(ResourceUtil.getStringId(activity,
                            StringFogDecoder.decode(""))), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 显示Loading
     */
    public void showLoading() {
        // Built once and reused; setCancelable(false) stops the default back cancel, so the key
        // listener below is what lets back close it.
        if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(this);
                loadingDialog.setCancelable(false);
        }
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog but returns false, so the key event is not consumed.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        // Guards against calling show on a dialog that is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 显示操作提示窗
     */
    private void showConfirmDialog(String title, String msgContent, String alertContent, final int verifyType) {
        // The verifyType parameter is the 1 or 0 mode chosen by the Handler and shadows the field,
        // so ForgetPwdActivity.this.verifyType is the server's value; both are put into the
        // Bundle.
        AlertDialog alertDialog = new AlertDialog(activity).builder()
                .setTitle(title)
                .setMsg(msgContent)
                .setPositiveButton(alertContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(StringFogDecoder.decode(""), verifyType);
                        bundle.putInt(StringFogDecoder.decode(""), ForgetPwdActivity.this.verifyType);
                        bundle.putString(StringFogDecoder.decode(""), ForgetPwdActivity.this.verifyToken);
                        // The account is read from the input again at tap time rather than from
                        // the account field.
                        bundle.putString(StringFogDecoder.decode(""), accountInput.getText().toString().trim());
                        Intent intent = new Intent(activity, ForgetPwdVertifyActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishes so that pressing back on the verification screen does not
                        // return here.
                        activity.finish();
                    }
                });
        alertDialog.show();
    }

    /**
     * 取消Loading
     */
    public void dismissLoading() {
        // Checks null and isShowing because the Handler calls this for every message, including
        // onFault replies that may arrive when no dialog was ever shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
