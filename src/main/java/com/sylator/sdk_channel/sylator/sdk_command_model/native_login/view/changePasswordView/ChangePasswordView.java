/*
 * Shows the password-change screen for the signed-in account and turns its two password fields
 * into a change request for the IChangePassword callback. The constructor inflates the layout and
 * wires the submit and cancel buttons. show() refreshes the account name and clears both fields
 * before making the view visible.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.changePasswordView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * 修改密码界面: 显示当前账号, 输入旧密码和新密码. 操作交给 IChangePassword (AccountDialog).
 */
public class ChangePasswordView extends LinearLayout {

	private final String TAG = getClass().getSimpleName();

	private Context context;
	private IChangePassword iChangePassword;

	private TextView accountTextView;
	private EditText oldPasswordEditText;
	private EditText newPasswordEditText;

	public ChangePasswordView(Context context, IChangePassword iChangePassword) {
		super(context);
		this.context = context;
		this.iChangePassword = iChangePassword;
		setOrientation(VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.change_password_view_layout, this, true);
		initView();
	}

	private void initView() {
		accountTextView = (TextView) findViewById(R.id.change_psw_account_textView);
		oldPasswordEditText = (EditText) findViewById(R.id.change_psw_old_editText);
		newPasswordEditText = (EditText) findViewById(R.id.change_psw_new_editText);

		TextView submitChangeTextView = (TextView) findViewById(R.id.submit_change_textView);
		TextView cancelChangeTextView = (TextView) findViewById(R.id.cancel_change_textView);

		// 提交修改
		submitChangeTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Neither password is trimmed, so spaces count as characters and a field holding
				// only spaces passes the empty check.
				String oldPassword = oldPasswordEditText.getText().toString();
				String newPassword = newPasswordEditText.getText().toString();

				// The old password is checked before the new one; the first empty field shows its
				// toast and stops the submit.
				if (TextUtils.isEmpty(oldPassword)) {
					Toast.makeText(context, R.string.toast_previous_password_cannot_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(newPassword)) {
					Toast.makeText(context, R.string.toast_new_password_cannot_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}

				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				// The two passwords are not compared here, so an identical old and new password is
				// still sent in the request.
				iChangePassword.submitChange(new SylatorChangePasswordRequestBean(oldPassword, newPassword));
			}
		});

		// 取消
		cancelChangeTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				iChangePassword.cancel();
			}
		});
	}

	/**
	 * 显示前调用: 显示当前登录的账号, 清空两个密码框.
	 */
	public void show() {
		// The account name is read from the SDK singleton on every show, so it matches the login
		// at that moment rather than at construction.
		accountTextView.setText(SylatorSDK.getInstance.getUserLoginInfo().getUname());
		oldPasswordEditText.setText("");
		newPasswordEditText.setText("");
		setVisibility(View.VISIBLE);
	}
}
