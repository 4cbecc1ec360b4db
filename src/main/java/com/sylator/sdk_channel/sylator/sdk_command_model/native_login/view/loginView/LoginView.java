/*
 * Builds the sign-in screen. The constructor inflates the layout and attaches five click handlers,
 * each of which ends in a call on the ILogin callback. Only the login button reads and checks
 * input and sends a username and password request; the other four pass no data. show() clears the
 * password but keeps the last username before making the view visible.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.loginView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * 登录界面: 用户名 + 密码登录, 以及注册, 忘记密码, 试玩和 Facebook 登录的入口.
 * 所有操作都交给 ILogin (AccountDialog).
 */
public class LoginView extends LinearLayout {

	private final String TAG = getClass().getSimpleName();

	private Context context;
	private ILogin iLogin;

	private EditText usernameEditText;
	private EditText passwordEditText;

	public LoginView(Context context, ILogin iLogin) {
		super(context);
		this.context = context;
		this.iLogin = iLogin;
		setOrientation(VERTICAL);

		// attachToRoot true places the inflated views inside this view, which the lookups in
		// initView rely on.
		LayoutInflater.from(context).inflate(R.layout.login_view_layout, this, true);
		initView();
	}

	private void initView() {
		usernameEditText = (EditText) findViewById(R.id.login_username_editText);
		passwordEditText = (EditText) findViewById(R.id.login_password_editText);

		TextView loginTextView = (TextView) findViewById(R.id.login_textView);
		TextView registerTextView = (TextView) findViewById(R.id.register_textView);
		TextView forgotPasswordTextView = (TextView) findViewById(R.id.login_forgot_passwort_textView);
		TextView tryGameTextView = (TextView) findViewById(R.id.try_game_textView);
		TextView facebookLoginTextView = (TextView) findViewById(R.id.facebook_login_textView);

		// 登录
		loginTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The username is trimmed and the password is not, so " alice " logs in as "alice"
				// while spaces in a password are kept.
				String username = usernameEditText.getText().toString().trim();
				String password = passwordEditText.getText().toString();

				// The username is checked first; an empty field produces one toast and returns
				// before any log line or callback.
				if (TextUtils.isEmpty(username)) {
					Toast.makeText(context, R.string.toast_username_not_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(context, R.string.toast_password_not_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}

				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				// Only the username goes to the debug log; the password travels only inside the
				// request bean.
				DebugLog.i(TAG, "login : " + username);
				iLogin.login(new SylatorLoginRequestBean(username, password));
			}
		});

		// 注册
		registerTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This handler and the three below skip validation and call their callback on
				// every tap, whatever the fields hold.
				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				iLogin.register();
			}
		});

		// 忘记密码
		forgotPasswordTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				iLogin.loginForgotPasswort();
			}
		});

		// 试玩
		tryGameTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				iLogin.tryGame();
			}
		});

		// Facebook 登录
		facebookLoginTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				iLogin.facebookLogin();
			}
		});
	}

	/**
	 * 显示前调用: 清空密码, 保留上次输入的用户名.
	 */
	public void show() {
		// The click handler never clears the password, so after a failed attempt it stays in the
		// field until the view is shown again.
		passwordEditText.setText("");
		setVisibility(View.VISIBLE);
	}
}
