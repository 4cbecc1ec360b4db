/*
 * Builds one shared registry that maps the fully qualified class name of each request bean to a
 * helper object of type IDomainBeanHelper. The enum has a single constant, so the constructor runs
 * once when the enum class is initialized, and every caller reaches the same HashMap through
 * getNetworkInterfaceMapping. A lookup must use the same Class.getName() string as the keys, since
 * a name that was never registered yields null from get.
 */
package com.sylator.sdk_channel.sylator;

import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.ChangePasswordDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.ForgotPasswordDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.GetOrderSignatureDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.RegisterDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin.SylatorThirdPartyLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin.ThirdPartyLoginDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.TryGameUserBindDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.LoginDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.PaymentCallBackDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.google.common.collect.Maps;

import java.util.Map;

public enum NetworkInterfaceMappingForSylator
{
	/**
	 * Sole enum constant; the JVM creates it once during class initialization, so the registry is
	 * built exactly once without any extra locking.
	 */
	getInstace();
	@SuppressWarnings("unused")
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Holds helper instances, not classes, so one helper object per request type is shared by
	 * every lookup; eight request types are registered.
	 */
	private final Map<String, IDomainBeanHelper<?, ?>> networkInterfaceMapping = Maps.newHashMap();
	private NetworkInterfaceMappingForSylator()
	{
		// Each key is the bean's package-qualified class name, so moving or renaming a bean class
		// changes its key; putting a key that is already present would replace the earlier helper.
		this.networkInterfaceMapping.put(SylatorLoginRequestBean.class.getName(), new LoginDomainBeanHelper());// 登陆
		this.networkInterfaceMapping.put(SylatorRegisterRequestBean.class.getName(), new RegisterDomainBeanHelper());// 注册
		this.networkInterfaceMapping.put(SylatorThirdPartyLoginRequestBean.class.getName(), new ThirdPartyLoginDomainBeanHelper());// 第三方登录
		this.networkInterfaceMapping.put(SylatorChangePasswordRequestBean.class.getName(), new ChangePasswordDomainBeanHelper());// 修改账号密码
		this.networkInterfaceMapping.put(SylatorForgotPasswordRequestBean.class.getName(), new ForgotPasswordDomainBeanHelper());// 忘记密码
		this.networkInterfaceMapping.put(SylatorGetOrderSignatureRequestBean.class.getName(), new GetOrderSignatureDomainBeanHelper());// 获取订单Signature
		this.networkInterfaceMapping.put(SylatorTryGameUserBindRequestBean.class.getName(), new TryGameUserBindDomainBeanHelper());// 试玩游戏用户绑定用户信息
		this.networkInterfaceMapping.put(SylatorPaymentCallBackRequestBean.class.getName(), new PaymentCallBackDomainBeanHelper());// paymentCallBack
	}
	/**
	 * Returns the internal map itself rather than a copy, so a put or remove by any caller changes
	 * the registry for all other callers.
	 */
	public Map<String, IDomainBeanHelper<?, ?>> getNetworkInterfaceMapping()
	{
		return this.networkInterfaceMapping;
	}
}
