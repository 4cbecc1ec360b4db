package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.bindAccountView;

import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;

/**
 * 绑定试玩账号界面的操作, 由 AccountDialog 实现.
 */
public interface IBindAccount {

	/**
	 * 把当前试玩账号绑定为输入的正式账号
	 */
	void submitBind(SylatorTryGameUserBindRequestBean tryGameUserBindRequestBean);

	/**
	 * 放弃绑定, 回到过渡界面
	 */
	void cancel();
}
