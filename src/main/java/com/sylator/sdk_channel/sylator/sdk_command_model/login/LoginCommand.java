/*
 * Checks that the username and password contain only letters and digits, then sends the login
 * request through the network engine singleton and passes the outcome to the SDK command
 * callbacks. The password is checked first and then the username. If either check fails, the
 * command ends with an illegal-character error and no network request is made. Otherwise the
 * asynchronous listener forwards the response bean to onSdkSuccess, or the engine's error bean to
 * onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.login;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**********************************************************************
 * 用户登录命令.
 ***/
public class LoginCommand extends SDKCommand<SylatorLoginRequestBean, SylatorLoginRespondBean> {
	private final String TAG = getClass().getSimpleName();
	/**********************************************************************
	 * 开始执行SDK命令.
	 ***/
	@Override
	protected void execute() {
		DebugLog.i(TAG, "<----------------          开始执行 \"登录\" 指令         --------------->");
		// Both checks share this one error bean, so a bad password and a bad username are reported
		// with the same code and message.
		final SylatorErrorBean errorBean = new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error.getCode(),
				KalendsErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error.getMessage());
		
		// 判断密码字段有没有包含非法字符或中文.
		if (ToolsFunctionForThisProgect.hasOnlyLettersAndDigits(requestBean.getPassword()) == false) {					
			// Returning here ends execute before the username check and before any request is
			// sent.
			onSdkFailure(TAG, errorBean);
			return;	
		}
		// 判断账户名有没有特殊字符或有没有中文.
		if (ToolsFunctionForThisProgect.hasOnlyLettersAndDigits(requestBean.getUsername()) == false) {
			onSdkFailure(TAG, errorBean);
			return;
		}
		// The request bean is sent unchanged, and execute returns at once. Exactly one of the two
		// listener methods later finishes the command.
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {
			
			@Override
			public void onSuccess(SylatorLoginRespondBean respondBean) {
				onSdkSuccess(respondBean);
			}
			
			@Override
			public void onFailure(SylatorErrorBean errorBean) {
				// This parameter shadows the outer illegal-character bean, so network errors keep
				// the code and message the engine gives them.
				onSdkFailure(TAG, errorBean);
			}
		});
	}
}
