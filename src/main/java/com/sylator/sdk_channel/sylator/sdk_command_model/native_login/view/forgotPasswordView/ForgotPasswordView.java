/*
 * Collects a username for password recovery and passes it, wrapped in a forgot-password request,
 * to the IForgotPassword callback. The back button hands control to the same callback. No code
 * here clears the field, so a typed username stays in place between displays.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.forgotPasswordView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * 忘记密码界面: 输入用户名, 新密码发到账号的邮箱. 操作交给 IForgotPassword (AccountDialog).
 */
public class ForgotPasswordView extends LinearLayout {

	private final String TAG = getClass().getSimpleName();

	private Context context;
	private IForgotPassword iForgotPassword;

	private EditText accountEditText;

	public ForgotPasswordView(Context context, IForgotPassword iForgotPassword) {
		super(context);
		this.context = context;
		this.iForgotPassword = iForgotPassword;
		setOrientation(VERTICAL);

		// Inflating into this view with attachToRoot true is what lets initView find the edit text
		// and both buttons.
		LayoutInflater.from(context).inflate(R.layout.forgot_password_view_layouy, this, true);
		initView();
	}

	private void initView() {
		accountEditText = (EditText) findViewById(R.id.forgot_account_editText);

		TextView submitTextView = (TextView) findViewById(R.id.submit_textView);
		TextView backTextView = (TextView) findViewById(R.id.back_textView);

		// 提交
		submitTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The username is trimmed before the check, so an entry of only spaces shows the
				// empty-username toast and nothing is submitted.
				String username = accountEditText.getText().toString().trim();

				if (TextUtils.isEmpty(username)) {
					Toast.makeText(context, R.string.toast_username_not_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}

				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				DebugLog.i(TAG, "forgot password : " + username);
				iForgotPassword.submit(new SylatorForgotPasswordRequestBean(username));
			}
		});

		// 返回登录界面
		backTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				iForgotPassword.back();
			}
		});
	}
}
