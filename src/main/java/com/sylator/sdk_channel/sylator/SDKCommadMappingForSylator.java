/*
 * Builds one shared registry that maps the fully qualified class name of each request bean to the
 * SDKCommand subclass that handles it. Unlike the network-interface registry, it stores Class
 * objects, so whoever reads the map must create the command instance. It holds seventeen entries.
 * Seven are keyed by beans from the network_interface_model packages and reuse the key strings of
 * the network-interface registry. Ten are keyed by beans from sdk_command_model packages, which
 * have no helper registered there. The third-party-login bean that the network-interface registry
 * holds has no entry here.
 */
package com.sylator.sdk_channel.sylator;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.ChangePassword.ChangePasswordCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.ForgotPassword.ForgotPasswordCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.GetOrderSignature.GetOrderSignatureCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.Register.RegisterCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin.SylatorTryGameLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin.TryGameLoginCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameUserBind.TryGameUserBindCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebook.SylatorFacebookLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebook.FacebookCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.googlePay.SylatorGooglePayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.googlePay.GooglePayCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.login.LoginCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.logout.SylatorLogoutRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.logout.LogoutCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_payByEasy2Pay.SylatorMolEasy2PayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_payByEasy2Pay.MolEasy2PayCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.SylatorMolPinRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.MolPinCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_wallet.SylatorMolWalletRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_wallet.MolWelletCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.SylatorNativeLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.NativeLoginCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.NativePayCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.paymentCallBack.PaymentCallBackCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.paypal.SylatorPaypalRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.paypal.PaypalCommand;
import com.google.common.collect.Maps;

import java.util.Map;

public enum SDKCommadMappingForSylator
{
	/**
	 * Sole enum constant; the constructor below runs once when the enum class is initialized, so
	 * every caller shares one map.
	 */
	getInstace();
	/**
	 * The wildcard bound lets the compiler reject any value that is not an SDKCommand subclass; a
	 * key that was never put yields null from get.
	 */
	private final Map<String, Class<? extends SDKCommand<?, ?>>> sdkCommadMapping = Maps.newHashMap();
	private SDKCommadMappingForSylator()
	{
		// These seven keys are built from the same bean classes as the network-interface registry,
		// so one request bean's class name finds both its command class and its network helper.
		this.sdkCommadMapping.put(SylatorLoginRequestBean.class.getName(), LoginCommand.class);
		this.sdkCommadMapping.put(SylatorRegisterRequestBean.class.getName(), RegisterCommand.class);
		this.sdkCommadMapping.put(SylatorChangePasswordRequestBean.class.getName(), ChangePasswordCommand.class);
		this.sdkCommadMapping.put(SylatorForgotPasswordRequestBean.class.getName(), ForgotPasswordCommand.class);
		this.sdkCommadMapping.put(SylatorGetOrderSignatureRequestBean.class.getName(), GetOrderSignatureCommand.class);
		this.sdkCommadMapping.put(SylatorTryGameUserBindRequestBean.class.getName(), TryGameUserBindCommand.class);
		this.sdkCommadMapping.put(SylatorPaymentCallBackRequestBean.class.getName(), PaymentCallBackCommand.class);
		// From here on, each bean comes from an sdk_command_model package and is paired with a
		// command in that same package; none of these beans has a key in the network-interface
		// registry.
		this.sdkCommadMapping.put(SylatorLogoutRequestBean.class.getName(), LogoutCommand.class);
		this.sdkCommadMapping.put(SylatorTryGameLoginRequestBean.class.getName(), TryGameLoginCommand.class);
		this.sdkCommadMapping.put(SylatorGooglePayRequestBean.class.getName(), GooglePayCommand.class);
		this.sdkCommadMapping.put(SylatorPaypalRequestBean.class.getName(), PaypalCommand.class);
		this.sdkCommadMapping.put(SylatorMolPinRequestBean.class.getName(), MolPinCommand.class);
		this.sdkCommadMapping.put(SylatorMolEasy2PayRequestBean.class.getName(), MolEasy2PayCommand.class);
		this.sdkCommadMapping.put(SylatorMolWalletRequestBean.class.getName(), MolWelletCommand.class);
		this.sdkCommadMapping.put(SylatorFacebookLoginRequestBean.class.getName(), FacebookCommand.class);
		this.sdkCommadMapping.put(SylatorNativeLoginRequestBean.class.getName(), NativeLoginCommand.class);
		this.sdkCommadMapping.put(SylatorNativePayRequestBean.class.getName(), NativePayCommand.class);
	}
	/**
	 * Returns the internal HashMap rather than a copy, so a caller's put or remove is seen by
	 * every later lookup.
	 */
	public Map<String, Class<? extends SDKCommand<?, ?>>> getSdkCommadMapping()
	{
		return this.sdkCommadMapping;
	}
}
