package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.loginView;

import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;

/**
 * 登录界面的操作, 由 AccountDialog 实现.
 */
public interface ILogin {

	/**
	 * 用输入的用户名和密码登录
	 */
	void login(SylatorLoginRequestBean loginRequestBean);

	/**
	 * 去注册界面
	 */
	void register();

	/**
	 * 去忘记密码界面
	 */
	void loginForgotPasswort();

	/**
	 * 试玩
	 */
	void tryGame();

	/**
	 * Facebook 登录
	 */
	void facebookLogin();
}
