package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.forgotPasswordView;

import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;

/**
 * 忘记密码界面的操作, 由 AccountDialog 实现.
 */
public interface IForgotPassword {

	/**
	 * 为输入的用户名找回密码
	 */
	void submit(SylatorForgotPasswordRequestBean forgotPasswordRequestBean);

	/**
	 * 返回登录界面
	 */
	void back();
}
