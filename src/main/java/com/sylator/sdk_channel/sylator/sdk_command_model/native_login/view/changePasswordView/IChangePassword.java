package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.changePasswordView;

import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;

/**
 * 修改密码界面的操作, 由 AccountDialog 实现.
 */
public interface IChangePassword {

	/**
	 * 用输入的旧密码和新密码修改密码
	 */
	void submitChange(SylatorChangePasswordRequestBean changePasswordRequestBean);

	/**
	 * 放弃修改, 回到过渡界面
	 */
	void cancel();
}
