/*
 * Builds the registration screen. Submit reads username, password and email, checks each in that
 * order and, if all are present, hands a register request to the IRegister callback. Back calls
 * the callback without reading the fields. No code here clears the fields, so earlier input
 * remains when the view is displayed again.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.registerView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * 注册界面: 用户名, 密码, 邮箱. 操作交给 IRegister (AccountDialog).
 */
public class RegisterView extends LinearLayout {

	private final String TAG = getClass().getSimpleName();

	private Context context;
	private IRegister iRegister;

	private EditText usernameEditText;
	private EditText passwordEditText;
	private EditText emailEditText;

	public RegisterView(Context context, IRegister iRegister) {
		super(context);
		this.context = context;
		this.iRegister = iRegister;
		setOrientation(VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.register_view_layout, this, true);
		initView();
	}

	private void initView() {
		usernameEditText = (EditText) findViewById(R.id.register_username_editText);
		passwordEditText = (EditText) findViewById(R.id.register_password_editText);
		emailEditText = (EditText) findViewById(R.id.register_email_editText);

		TextView submitTextView = (TextView) findViewById(R.id.submit_textView);
		TextView backTextView = (TextView) findViewById(R.id.back_textView);

		// 提交注册
		submitTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Username and email are trimmed and the password is not. A field holding only
				// spaces therefore fails the username or email check but passes the password
				// check.
				String userName = usernameEditText.getText().toString().trim();
				String password = passwordEditText.getText().toString();
				String email = emailEditText.getText().toString().trim();

				// The first empty field wins: with both username and email empty, only the
				// username toast appears.
				if (TextUtils.isEmpty(userName)) {
					Toast.makeText(context, R.string.toast_username_not_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(context, R.string.toast_password_not_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(email)) {
					Toast.makeText(context, R.string.toast_email_not_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}

				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				DebugLog.i(TAG, "register : " + userName);
				// The arguments go in the order username, password, email, matching the reads
				// above. All three are strings, so a swapped order would still compile.
				iRegister.submit(new SylatorRegisterRequestBean(userName, password, email));
			}
		});

		// 返回登录界面
		backTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				iRegister.back();
			}
		});
	}
}
