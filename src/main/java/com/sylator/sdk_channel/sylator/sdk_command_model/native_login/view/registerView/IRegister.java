package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.registerView;

import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;

/**
 * 注册界面的操作, 由 AccountDialog 实现.
 */
public interface IRegister {

	/**
	 * 用输入的用户名, 密码和邮箱注册
	 */
	void submit(SylatorRegisterRequestBean registerRequestBean);

	/**
	 * 返回登录界面
	 */
	void back();
}
