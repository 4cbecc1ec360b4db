/*
 * Builds the screen that turns a trial account into a formal one. The constructor inflates the
 * layout into this LinearLayout and wires two buttons. Submit reads the four fields and checks
 * them in order; only when all checks pass does it pack email, username and password into a bind
 * request for the IBindAccount callback. Cancel calls the callback directly, and the owner calls
 * show() to reset the passwords and make the view visible.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.bindAccountView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * 绑定试玩账号界面: 正式用户名, 邮箱, 密码 (输入两次). 操作交给 IBindAccount (AccountDialog).
 */
public class BindAccountView extends LinearLayout {

	private final String TAG = getClass().getSimpleName();

	private Context context;
	private IBindAccount iBindAccount;

	private EditText usernameEditText;
	private EditText emailEditText;
	private EditText passwordEditText;
	private EditText checkPasswordEditText;

	public BindAccountView(Context context, IBindAccount iBindAccount) {
		super(context);
		this.context = context;
		this.iBindAccount = iBindAccount;
		setOrientation(VERTICAL);

		// Inflating with attachToRoot true makes the layout's views children of this view. The
		// findViewById calls in initView depend on that, so initView must run after this line.
		LayoutInflater.from(context).inflate(R.layout.bind_account_view_layout, this, true);
		initView();
	}

	private void initView() {
		usernameEditText = (EditText) findViewById(R.id.bind_account_username_editText);
		emailEditText = (EditText) findViewById(R.id.bind_account_email_editText);
		passwordEditText = (EditText) findViewById(R.id.bind_account_psw_editText);
		checkPasswordEditText = (EditText) findViewById(R.id.bind_account_check_psw_editText);

		TextView submitBindTextView = (TextView) findViewById(R.id.submit_bind_textView);
		TextView cancelBindTextView = (TextView) findViewById(R.id.cancel_bind_textView);

		// 提交绑定
		submitBindTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Username and email are trimmed, so "  bob " is sent as "bob" and a field holding
				// only spaces counts as empty; passwords are kept exactly as typed.
				String formalUsername = usernameEditText.getText().toString().trim();
				String email = emailEditText.getText().toString().trim();
				String formalPassword = passwordEditText.getText().toString();
				String checkPassword = checkPasswordEditText.getText().toString();

				// Checks run top to bottom and stop at the first failure, so one tap shows at most
				// one toast and nothing reaches the callback.
				if (TextUtils.isEmpty(formalUsername)) {
					Toast.makeText(context, R.string.toast_username_not_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(email)) {
					Toast.makeText(context, R.string.toast_email_not_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				// The confirmation box has no empty check of its own. Once the password is
				// non-empty, an empty confirmation fails the equality test below and shows the
				// mismatch toast; "abc" against "abd" fails the same way.
				if (TextUtils.isEmpty(formalPassword)) {
					Toast.makeText(context, R.string.toast_password_not_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				// 两次输入的密码必须一致
				if (!formalPassword.equals(checkPassword)) {
					Toast.makeText(context, R.string.toast_enter_different_password_twice, Toast.LENGTH_SHORT).show();
					return;
				}

				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				DebugLog.i(TAG, "bind : " + formalUsername);
				// The constructor takes email, username, password in that order, which differs
				// from the order the fields are read above.
				iBindAccount.submitBind(new SylatorTryGameUserBindRequestBean(email, formalUsername, formalPassword));
			}
		});

		// 取消
		cancelBindTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToolsFunctionForThisProgect.hideSoftInput(context, v);
				iBindAccount.cancel();
			}
		});
	}

	/**
	 * 显示前调用: 清空两个密码框, 保留已输入的用户名和邮箱.
	 */
	public void show() {
		passwordEditText.setText("");
		checkPasswordEditText.setText("");
		setVisibility(View.VISIBLE);
	}
}
