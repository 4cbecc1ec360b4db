/*
 * Opens the account dialog with this command as its callback target. The dialog later reports the
 * logged-in user to this command through onSdkSuccess.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.toolutils.DebugLog;

public class NativeLoginCommand extends
		SDKCommand<SylatorNativeLoginRequestBean, SylatorLoginRespondBean> {

	private final String TAG = getClass().getSimpleName();
	
	@Override
	protected void execute() {
		DebugLog.i(TAG, "<----------------          开始执行 \"激活统一登录界面\" 指令         --------------->");

		AccountDialog accountDialog = new AccountDialog(context, this);
		accountDialog.show();

	}

}
