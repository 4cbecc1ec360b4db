package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.transitBeforeEnteringGameView;

/**
 * 进入游戏前过渡界面的操作, 由 AccountDialog 实现.
 */
public interface ITransitBeforeEnteringGame {

	/**
	 * 去修改密码界面
	 */
	void changePassword();

	/**
	 * 换一个账号登录
	 */
	void changeAccount();

	/**
	 * 去绑定试玩账号界面
	 */
	void bindAccount();
}
