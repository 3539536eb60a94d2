/*
 * Signs a user in, prefilling the form from the account saved in QFUserPreferences when one
 * exists. The login button checks organisation, user name and password in that order, puts a new
 * QFUser in AppContext under "user", and calls AppController.login inside a progress-dialog
 * callback. On success the saved account is replaced or cleared according to the remember box, and
 * the screen finishes. A connection timeout goes to networkErrorHandler, and other I/O failures
 * fall back to an offline check against the saved account. Results reach loginHandler as what 1, 0
 * or -1, each mapped to a toast. initView must run first, because it creates the views, singletons
 * and handlers that onCreate and the callbacks use.
 */
package com.dk.android.signin;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.constant.QFUserPreferences;
import com.dk.android.core.MainActivity;
import com.dk.android.customized.ButtonTouchListener;
import com.dk.android.customized.ErrorOperator;
import com.dk.android.customized.NetworkErrorHandler;
import com.dk.android.customized.ProgressDialogHelper;
import com.dk.android.pojo.QFUser;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.tools.StringUtil;
import com.dk.tools.MyToast;

import java.io.IOException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 登录界面
 */
public class LoginActivity extends Activity {

	private TextView forgetText;
	private Button loginButton;
	private EditText passwordView;
	private CheckBox rememberCheckBox;
	private AppController appController;
	private AppContext appContext;
	private QFUserPreferences userPreferences;
	private EditText orgNumberText;
	private EditText userNameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_login);
		initView();
		
		QFUser user = userPreferences.getUser();
		if (user != null) {
			orgNumberText.setText(user.getMasterOrgId());
			userNameText.setText(user.getLogonName());
			// setSelection follows setText because the cursor index must not exceed the current
			// text length; passing the length puts the cursor at the end.
			userNameText.setSelection(user.getLogonName().length());
			passwordView.setText(user.getPassword());
			passwordView.setSelection(user.getPassword().length());

			orgNumberText.setSelection(user.getMasterOrgId().length());
			// A checked box shows that an account is stored, so a later successful login keeps it
			// stored unless the user unticks it.
			rememberCheckBox.setChecked(true);
		}

		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All three fields are trimmed. Only the first empty one, in the order org, name,
				// password, is reported, and no login starts.
				final String org = orgNumberText.getText().toString().trim();
				final String userName = userNameText.getText().toString()
						.trim();
				final String pwd = passwordView.getText().toString().trim();
				if (StringUtil.isEmpty(org)) {
					MyToast.makeText(getApplicationContext(),
							getString(R.string.signin_login_validate_org),
							Toast.LENGTH_SHORT);
				} else if (StringUtil.isEmpty(userName)) {
					MyToast.makeText(getApplicationContext(),
							getString(R.string.signin_login_validate_userName),
							Toast.LENGTH_SHORT);
				} else if (StringUtil.isEmpty(pwd)) {
					MyToast.makeText(getApplicationContext(),
							getString(R.string.signin_login_validate_password),
							Toast.LENGTH_SHORT);
				} else {
					// Stored in AppContext under "user" before the login call starts, so it is
					// already in place while login runs.
					final QFUser user = new QFUser(org, userName, pwd);
					appContext.addBusinessData("user", user);
					new ProgressDialogHelper(LoginActivity.this)
							.showProgressDialog(null, "登录中",
									new ProgressDialogHelper.ProgressCallBack() {

										@Override
										public void action() {
											Message msg = new Message();
											try {
												// The second argument is true whenever AppContext
												// holds any value under "isRelogin", whatever that
												// value is.
												boolean isSuccess = appController
														.login(
																LoginActivity.this,
																appContext
																		.getBusinessData("isRelogin") != null);
												if (isSuccess) {
													// The remembered account changes only after a
													// successful login: it is overwritten with the typed
													// values, or cleared if the box is unticked.
													if (rememberCheckBox
															.isChecked()) {
														userPreferences
																.setUser(user);
													} else {
														userPreferences
																.clearUser();
													}
													msg.what = 1;
													// The activity finishes before the success message
													// is sent; the toast still appears because
													// loginHandler uses the application context.
													finish();
												} else {
													msg.what = 0;
												}
												loginHandler.sendMessage(msg);
											} catch (Exception e) {
												// ConnectTimeoutException is a subclass of
												// IOException, so this test must precede the
												// IOException branch, or timeouts would go to the
												// offline login path.
												if (e instanceof ConnectTimeoutException) {
													networkErrorHandler
															.sendEmptyMessage(NetworkErrorHandler.TIMEOUT_EXCEPTION);
												} else if (e instanceof IOException) {
													// 网络不可用时按本地保存的账号离线登录
													QFUserPreferences preferences = QFUserPreferences
															.getInstance(getApplicationContext());
													QFUser offLineUser = preferences
															.getUser();

													// Offline login needs an exact, case-sensitive match
													// of all three fields with the saved account. For
													// example, a saved org "A1" against a typed "a1"
													// gives what 0. This screen writes that account only
													// when remember was ticked.
													if (offLineUser != null) {
														if (offLineUser
																.getLogonName()
																.equals(user
																		.getLogonName())
																&& offLineUser
																		.getMasterOrgId()
																		.equals(user
																				.getMasterOrgId())
																&& offLineUser
																		.getPassword()
																		.equals(user
																				.getPassword())) {
															Intent intent = new Intent(
																	LoginActivity.this,
																	MainActivity.class);
															startActivity(intent);
															// what -1 selects the offline-success toast;
															// MainActivity has already been started here.
															msg.what = -1;
															finish();
														} else {
															msg.what = 0;
														}
														loginHandler
																.sendMessage(msg);
													} else {
														// 无离线账号时提示连不上服务器
														networkErrorHandler
																.sendEmptyMessage(NetworkErrorHandler.TIMEOUT_EXCEPTION);
													}
												} else {
													// Any other failure is passed to ErrorOperator with
													// networkErrorHandler and the code "0".
													ErrorOperator.deal(e,
															networkErrorHandler, "0");
												}
											}
										}
									});
				}
			}
		});

		/**
		 * 打开找回密码界面
		 */
		forgetText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the forgot-password screen on top of this one; the login screen stays on
				// the stack.
				Intent intent = new Intent(getApplicationContext(),
						ForgetPwdActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Created in initView on the main thread. It receives 1 for success, 0 for rejected
	 * credentials and -1 for offline success from the login callback.
	 */
	private Handler loginHandler;
	/**
	 * Receives TIMEOUT_EXCEPTION for connection timeouts, and also when the network fails and no
	 * saved account exists.
	 */
	private NetworkErrorHandler networkErrorHandler;

	private WindowManager mWindowManager;

	/**
	 * 初始化页面
	 */
	private void initView() {
		forgetText = (TextView) findViewById(R.id.tv_sigin_login_forget_password);
		loginButton = (Button) findViewById(R.id.b_sigin_login_login);

		loginButton.setOnTouchListener(new ButtonTouchListener(this,
				loginButton));

		orgNumberText = (EditText) findViewById(R.id.et_sigin_login_orgnization);
		userNameText = (EditText) findViewById(R.id.et_sigin_login_username);
		passwordView = (EditText) findViewById(R.id.et_sigin_login_password);
		rememberCheckBox = (CheckBox) findViewById(R.id.cb_sigin_login_remember);
		/** 设置下划线 */
		forgetText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// The singletons are fetched here; onCreate reads userPreferences right after initView
		// returns, so this must happen inside initView.
		appController = AppController.getInstance();
		appContext = AppContext.getInstance();
		userPreferences = QFUserPreferences.getInstance(this);
		
		networkErrorHandler = new NetworkErrorHandler(this);
		
		loginHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A what value other than -1, 0 or 1 shows nothing.
				switch (msg.what) {
				case -1:
					MyToast.makeText(
							getApplicationContext(),
							getString(R.string.signin_login_offline_success),
							Toast.LENGTH_SHORT);
					break;
				case 0:
					MyToast.makeText(getApplicationContext(),
							getString(R.string.signin_login_login_fail),
							Toast.LENGTH_SHORT);
					break;
				case 1:
					MyToast.makeText(
							getApplicationContext(),
							getString(R.string.signin_login_login_success),
							Toast.LENGTH_SHORT);
					break;
				}
			}
		};
		
		mWindowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
	}

}
