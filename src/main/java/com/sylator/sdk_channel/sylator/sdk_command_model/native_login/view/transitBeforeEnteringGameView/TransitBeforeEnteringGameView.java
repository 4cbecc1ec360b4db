/*
 * Builds the pre-game screen that shows the signed-in account and three buttons, each forwarding a
 * tap with no data to the ITransitBeforeEnteringGame callback. The two setters only store flags,
 * and show() applies them together with a fresh account name. Order matters: a setter called after
 * show() has no visible effect until show() runs again.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.transitBeforeEnteringGameView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;

/**
 * 进入游戏前的过渡界面: 显示当前账号, 提供切换账号, 修改密码和绑定账号.
 * 修改密码和绑定账号是否显示由 setShowChangePassword / setShowBindAccount 决定, 在 show() 时生效.
 * 操作交给 ITransitBeforeEnteringGame (AccountDialog).
 */
public class TransitBeforeEnteringGameView extends LinearLayout {

	private final String TAG = getClass().getSimpleName();

	private Context context;
	private ITransitBeforeEnteringGame iTransitBeforeEnteringGame;

	private TextView accountTextView;
	private TextView changeAccountTextView;
	private TextView changePasswordTextView;
	private TextView bindAccountTextView;

	/**
	 * 默认: 普通账号, 可以修改密码, 不需要绑定
	 */
	private boolean isShowBindAccount = false;
	private boolean isShowChangePassword = true;

	public TransitBeforeEnteringGameView(Context context, ITransitBeforeEnteringGame iTransitBeforeEnteringGame) {
		super(context);
		this.context = context;
		this.iTransitBeforeEnteringGame = iTransitBeforeEnteringGame;
		setOrientation(VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.transit_before_entering_game_view_layout, this, true);
		initView();
	}

	private void initView() {
		accountTextView = (TextView) findViewById(R.id.account_textView);
		// show() never changes the change-account button's visibility, so it keeps whatever the
		// layout sets, regardless of the two flags.
		changeAccountTextView = (TextView) findViewById(R.id.change_account_textView);
		changePasswordTextView = (TextView) findViewById(R.id.change_password_textView);
		bindAccountTextView = (TextView) findViewById(R.id.bind_account_textView);

		// 切换账号
		changeAccountTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iTransitBeforeEnteringGame.changeAccount();
			}
		});

		// 修改密码
		changePasswordTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iTransitBeforeEnteringGame.changePassword();
			}
		});

		// 绑定账号
		bindAccountTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iTransitBeforeEnteringGame.bindAccount();
			}
		});
	}

	public void setShowBindAccount(boolean isShowBindAccount) {
		this.isShowBindAccount = isShowBindAccount;
	}

	public void setShowChangePassword(boolean isShowChangePassword) {
		this.isShowChangePassword = isShowChangePassword;
	}

	/**
	 * 显示前调用: 刷新当前账号名, 按设置显示或隐藏修改密码和绑定账号.
	 */
	public void show() {
		// The name is reread from the SDK singleton each time, so after a switch of account the
		// new name appears on the next show().
		accountTextView.setText(SylatorSDK.getInstance.getUserLoginInfo().getUname());
		// For example, after setShowChangePassword(false) and setShowBindAccount(true), show()
		// sets the change-password button to GONE and the bind button to VISIBLE. GONE also frees
		// the button's space in the vertical layout.
		changePasswordTextView.setVisibility(isShowChangePassword ? View.VISIBLE : View.GONE);
		bindAccountTextView.setVisibility(isShowBindAccount ? View.VISIBLE : View.GONE);
		setVisibility(View.VISIBLE);
	}
}
