/*
 * Runs an account sign-up screen. onCreate builds the views and registers this activity as the
 * dispatcher callback on SessionManager. The register button's listener checks the inputs locally,
 * then asks the user manager to register using an MD5 digest of the password. Replies come back
 * through onFinished or onFault, which turn them into Messages for the handler. The handler hides
 * the loading dialog and, on success, closes the screen and reports login success with the current
 * user's token. A successful registration also puts the new user at the front of a user list kept
 * as JSON in private SharedPreferences.
 */
package com.sdk.hw.activity.acount;

import app.core.SessionManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.bean.UserInfoModel;
import com.sdk.hw.callbacK.IDispatcherCallback;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.LayoutUtil;
import com.sdk.hw.utils.encrypt.CryptogramUtil;
import com.sdk.hw.utils.encrypt.RSAUtils;
import com.sdk.hw.utils.http.NetWorkUtils;
import com.sdk.hw.utils.string.LogUtil;
import com.sdk.hw.utils.string.ResourceUtil;
import com.sdk.hw.utils.string.StringUtil;
import com.sdk.hw.utils.userinfo.UserUtil;
import com.sdk.hw.widget.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends Activity implements IDispatcherCallback {

	public static final String TAG = RegisterActivity.class.getName();
	/**
	 * Set to this in onCreate and used as the Context in every listener and in the handler.
	 */
	private Activity activity;
	/**
	 * 账号输入框
	 */
	private EditText accountEdit;

	/**
	 * 密码输入框
	 */
	private EditText passwordEdit;

	/**
	 * 账号确认密码输入框
	 */
	private EditText confirmPasswordEdit;

	/**
	 * 注册按钮
	 */
	private Button registerButton;

	/**
	 * 标题栏
	 */
	private TextView titleView;

	/**
	 * 显示密码
	 */
	private CheckBox showPasswordCheckBox;

	/**
	 * 是否同意协议
	 */
	private boolean agreed;

	/**
	 * 是否同意用户协议
	 */
	private CheckBox agreeCheckBox;
	
	/**
	 * 对话框
	 */
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		//设置当前布局为全屏
		LayoutUtil.setFullScreen(this);
		//设置页面的布局文件
		LayoutUtil.setConcentView(activity, StringFogDecoder.decode(""), StringFogDecoder.decode(""));
		// 初始化控件
		initViews();

		// Registering here lets onFinished and onFault receive the results of the register request
		// sent from the button listener.
		SessionManager.setDispatcherCallback(this);
		// 打开时统计
		SessionManager.getInstance().getDataAnalysis().onOpenRegister(activity);
	}

	@Override
	public void onFault(int id, int statusCode) {
		// A network failure becomes a HANDLER_NETWORK_ERROR message with the status code in arg1.
		// The handler has no case for that code, so it goes to the default branch.
		Message message = new Message();
		message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
		message.arg1 = statusCode;
		// 发送通知更新界面
		handler.sendMessage(message);
	}

	@Override
	public void onFinished(int id, String content) {

		try {
			// Parses the reply as JSON. Error code 200 counts as success, any other code becomes
			// HANDLER_FAIL with that code in arg1, and malformed JSON becomes HANDLER_FAIL with
			// arg1 left at 0.
			JSONObject jsonObject = new JSONObject(content);
			int errorCode = jsonObject.getInt(StringFogDecoder.decode(""));
			LogUtil.d(TAG, StringFogDecoder.decode("") + jsonObject);

			if (errorCode == 200) {
				// Every 200 reply re-enables toolbar touch, whatever the request id.
				SessionManager.getInstance().getToolbar().setTouchEnabled(true);
				Message message = new Message();
				message.what = ConstantUtil.HANDLER_SUCCESS;
				// Only request id 0 builds and stores a user. Other ids with code 200 still send
				// HANDLER_SUCCESS.
				if (id == 0) {
					// 注册成功统计
					SessionManager.getInstance().getDataAnalysis().onRegisterSuccess(activity);
					// Builds the bean from the reply and the trimmed confirmation text, and makes
					// it the current user that the handler later reads for the token.
					UserInfoBean bean = UserUtil.setUserInfo(activity, jsonObject, confirmPasswordEdit.getText().toString().trim());
					SessionManager.getInstance().getUserManager().setUserBean(bean);
					// 判断邮箱是否为空
					if (bean.getEmail().equals("")) {
						// An empty email sets the toolbar's need-bind flag, and any other email
						// clears it.
						SessionManager.getInstance().getToolbar().setNeedBind(true);
					} else {
						SessionManager.getInstance().getToolbar().setNeedBind(false);
					}
					bean.setUserPassword(RSAUtils.rsaEncode(passwordEdit.getText().toString().trim()));
					// 保存到用户文件中
					SharedPreferences user = activity.getSharedPreferences(StringFogDecoder.decode(""), Context.MODE_PRIVATE);
					// An empty string means no user list has been saved yet.
					String jsonData = user.getString(StringFogDecoder.decode(""), "");
					// 保存的用户列表具体信息
					if (!jsonData.equals("")) {
						// The saved list is read back with Gson and the new user is inserted at
						// index 0, so the latest registration comes first. There is no duplicate
						// check, so registering an account already in the list adds a second
						// entry.
						UserInfoModel model = new Gson().fromJson(jsonData, UserInfoModel.class);
						// 作为集合添加到文件中
						model.getUserInfoBeans().add(0, bean);
						SharedPreferences.Editor editor = user.edit();
						editor.putString(StringFogDecoder.decode(""), new Gson().toJson(model));
						// apply writes the preference in the background and does not report
						// failure.
						editor.apply();
					} else {
						// The first save creates a list holding only this user.
						UserInfoModel model = new UserInfoModel();
						model.setUserInfoBeans(new ArrayList<>());
						model.getUserInfoBeans().add(bean);
						SharedPreferences.Editor editor = user.edit();
						editor.putString(StringFogDecoder.decode(""), new Gson().toJson(model));
						editor.apply();
					}
				}
				// 发送通知更新界面
				handler.sendMessage(message);
			} else {
				// 注册失败统计
				SessionManager.getInstance().getDataAnalysis().onRegisterFail(activity);
				Message message = new Message();
				message.what = ConstantUtil.HANDLER_FAIL;
				message.arg1 = errorCode;
				// 发送通知更新界面
				handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The HANDLER_FAIL message sent here carries arg1 of 0, which is what ToastHint then
			// receives.
			handler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
		}
	}

	/**
	 * Checks run in a fixed order, and the first one that fails shows its toast and returns, so
	 * each click shows at most one message. The order is: agreement, empty account, account length
	 * 4 to 50, account format, empty password, password length 6 to 20, empty confirmation,
	 * confirmation of at least 6 characters, match, then network. For example, the account "abc"
	 * passes the empty check but fails the length check with 3 characters.
	 */
	View.OnClickListener registerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 点击注册统计
			SessionManager.getInstance().getDataAnalysis().onClickRegister(activity);
			// 拿到输入框的参数
			String account = accountEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			if (!agreed) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}

			if (account.equals("")) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}
			if ((account.length() > 50) || (account.length() < 4)) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}

			// 格式验证
			if (!StringUtil.accountFormat(account)) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}

			if (password.equals("")) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}

			if ((password.length() < 6) || (password.length() > 20)) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}

			if (confirmPassword.equals("")) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}

			// The confirmation only needs a lower bound here because the equality check below
			// forces it into the password's 6 to 20 range.
			if (confirmPassword.length() < 6) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}

			if (!password.equals(confirmPassword)) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}

			if (!NetWorkUtils.isNetworkConnect(activity)) {
				Toast.makeText(activity, ResourceUtil.getStringId(activity, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
				return;
			}

			// 格式验证
			int accountType = ConstantUtil.ACCOUNT_TYPE_NORMAL;
			// An account that matches the email format is sent as ACCOUNT_TYPE_EMAIL, and any
			// other valid account stays ACCOUNT_TYPE_NORMAL. The loading dialog shown next stays
			// up until the handler gets a message.
			if (StringUtil.emailFormat(account)) {
				accountType = ConstantUtil.ACCOUNT_TYPE_EMAIL;
			}

			// 显示加载框
			showLoading();
			// 向服务器发送请求进行注册
			SessionManager.getInstance().getUserManager().register(ConstantUtil.FUNC_CODE_REGISTER,
					account,
					CryptogramUtil.encryptMD5(password),
					accountType,
					"",
					"",
					null);

		}
	};

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the activity, and messages from onFinished and onFault are handled there. Every
	 * message first dismisses the loading dialog.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 三个参数,what:消息标识，arg1和arg2用来传整型值
			// obj:可以存任意对象
			// 隐藏加载框
			dismissLoading();
			switch (msg.what) {
			case ConstantUtil.HANDLER_SUCCESS:

				// finish only schedules the close, so the toolbar release, the login callback and
				// the toast below still run in this call.
				finish();
				SessionManager.getInstance().releaseToolbar();
				UserInfoBean userBean = SessionManager.getInstance().getUserManager().getUserBean();
				// 登录成功
				SessionManager.getInstance().getCallbacks().getLoginCallBack().loginSuccess(userBean.getToken());
				Toast.makeText(activity, activity.getResources().getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))), Toast.LENGTH_LONG).show();
				break;

			case ConstantUtil.HANDLER_FAIL:
				// Passes the server error code, or 0 for an unparsable reply, to ToastHint.
				StringUtil.ToastHint(msg.arg1, activity);
				break;

			default:
				// Receives the HANDLER_NETWORK_ERROR messages from onFault, with arg1 holding the
				// status code.
				Toast.makeText(activity, msg.arg1, Toast.LENGTH_SHORT).show();
			}

		}
	};

	/**
	 * 初始化控件
	 */
	protected void initViews() {
		// Must run after setConcentView in onCreate, because every lookup needs the inflated
		// layout. A name that resolves to no view leaves a field null, and the calls made on it
		// below would then throw.
		accountEdit = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		passwordEdit = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		confirmPasswordEdit = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));

		// Password input types switch EditText to a monospace font by default, so this keeps both
		// fields in the normal typeface.
		passwordEdit.setTypeface(Typeface.DEFAULT);
		confirmPasswordEdit.setTypeface(Typeface.DEFAULT);


		// When setLoginRequested returns true, one view is hidden and another gets an empty
		// listener, which consumes its taps so they do nothing.
		if (LoginActivity.setLoginRequested()) {
			// 隐藏控件并屏蔽点击
			findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode(""))).setVisibility(View.GONE);
			findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode(""))).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}

		titleView = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		titleView.setText(activity.getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))));
		// 注册按钮
		registerButton = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		registerButton.setOnClickListener(registerClickListener);
		// 显示密码
		showPasswordCheckBox = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		// Switches both password fields together between plain and masked text.
		showPasswordCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showPasswordCheckBox.isChecked()) {
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});

		// 同意协议
		agreeCheckBox = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		// agreed mirrors the checkbox after each click. It starts false, so registration is
		// refused until the box has been clicked to checked.
		agreeCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (agreeCheckBox.isChecked()) {
					agreed = true;
				} else {
					agreed = false;
				}
			}
		});

		FrameLayout frameLayout = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		frameLayout.setVisibility(View.VISIBLE);
		// Closes this screen and opens LoginActivity. activity and RegisterActivity.this are the
		// same object, so finish is called twice.
		findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode(""))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
				Intent intent = new Intent(activity, LoginActivity.class);
				startActivity(intent);
				RegisterActivity.this.finish();
			}
		});
		findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode(""))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens WebViewActivity with the configured base URL plus a fixed suffix and a
				// title string. No post data is passed, so WebViewActivity loads the page with a
				// GET.
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra(StringFogDecoder.decode(""), SessionManager.getInstance().getProperties().getUrl() + StringFogDecoder.decode(""));
				intent.putExtra(StringFogDecoder.decode(""), getResources().getString(ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))));
				startActivity(intent);
			}
		});
	}

	public void showLoading() {
		// The dialog is created once, is not cancelable, and is reused on later calls.
		if(loadingDialog == null){
			loadingDialog = LoadingDialog.create(this);
			loadingDialog.setCancelable(false);
		}
		// The key listener is set again on every call. Back dismisses the dialog directly despite
		// setCancelable(false), and returning false lets the key event continue as normal.
		loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog,
					int keyCode, KeyEvent event) {
				if (KeyEvent.KEYCODE_BACK == keyCode) {
					dialog.dismiss();
				}
				return false;
			}
		});

		// The show is skipped if the dialog is already up, so repeated calls do not stack.
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	public void dismissLoading() {
		// Does nothing if the dialog was never created or is already hidden, which lets the
		// handler call it for every message.
		if(loadingDialog != null && loadingDialog.isShowing() ){
			loadingDialog.dismiss();
		}
	}
}
