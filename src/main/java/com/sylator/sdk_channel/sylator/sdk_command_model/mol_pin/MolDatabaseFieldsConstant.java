package com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin;

/**********************************************************************
 * 摩尔充值模块输入输出编译.
 ***/
public class MolDatabaseFieldsConstant {
	
	/**********************************************************************
	 * 返回参数.
	 ***/
	public enum respond {
	    amount,          //respond no numeric MOL variable returned
	    result,          //response string (numeric) from MOL
	    currencyCode,    //respond MOL variable returned
	    customerId,      //respond MOL variable returned
	    paymentId,       //respond MOL variable returned
	    referenceId,     //respond MOL variable returned
	    resultInfo,      //response string (description about numeric result) from MOL
	    paymentStatusDate, //returned date from MOL server
	}
	
	/**********************************************************************
	 * 摩尔充值响应result参数枚举字段. 
	 ***/
	public enum result {
		// 赋值成功,第三方不能在网站上显示任何激活码或者任何有关数据给用户.
		// 建议做法,是在支付成功后通过一个第三方自己的界面来激活.
	    A10000, 
	    // 交易已开始,但客户端可能没有收到他已经支付的确认!!!
	    // 这种情况下，第三方不能在网站上显示任何发码或激活码等任何数据!！
	    // 等待24小时。如果状态还是没有标记成功，那么请及时联系我们。
	    // 注意：在这24小时内，第三方也不能做其他的任何操作！
	    A10001, 
	    // 用户取消.
	    A10002,
	    // 消息无效	
	    A10004, 
	    // 请求无效
	    A10005, 
	    // 请求参数不完整
	    A10006, 
	    // 操作失败
	    A10007, 
	    // PIN双重控制拒绝
	    A10019,
	    A10020
	}
	
}
