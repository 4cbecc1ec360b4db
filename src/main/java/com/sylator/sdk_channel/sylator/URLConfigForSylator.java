/*
 * Holds constant endpoint strings; each operation URL is a shared base address with that
 * operation's path segment appended.
 */
package com.sylator.sdk_channel.sylator;

/**
 * 网络URL相关信息配置
 * 
 *
 */
public final class URLConfigForSylator
{
	/** 初始化服务地址 */
	public static final String InitServerUrl = "";
	
	/**
	 * The trailing slash lets each path be appended directly, so loginUrl ends in open/login.
	 * These are compile-time constants, so classes that use them keep the inlined value until they
	 * are recompiled.
	 */
	private static final String mainUrlString = "https://sdk.platform.example:8080/egame/api/open/";
	public static final String loginUrl = URLConfigForSylator.mainUrlString + "login";// 登陆
	public static final String registerUrl = URLConfigForSylator.mainUrlString + "register";// 注册
	public static final String thirdPartyLoginUrl = URLConfigForSylator.mainUrlString + "ThirdPartyLogin";// 第三方登录
	public static final String changePasswordUrl = URLConfigForSylator.mainUrlString + "ChangePassword";// 修改账号密码
	public static final String forgotPasswordUrl = URLConfigForSylator.mainUrlString + "ForgotPassword";// 忘记密码
	public static final String getOrderSingatureUrl = URLConfigForSylator.mainUrlString + "GetOrderSingature";// 获取订单Signature
	public static final String tryGameUserBindUrl = URLConfigForSylator.mainUrlString + "TryGameUserBind";// 试玩游戏用户绑定用户信息
	public static final String paymentCallBackUrl = URLConfigForSylator.mainUrlString + "paymentCallBack";// paymentCallBack
	
	/** 游戏Log上传的地址 */
	public static final String lpLogUrl = "";
}
