/*
 * Runs a carrier-billing payment in three asynchronous stages. First, execute asks the server for
 * an order signature under the channel "mol_easy2pay". On success the returned order ID is stored
 * in the request bean, and molByEasy2pay starts MOLPayment carrier billing using manifest
 * meta-data, the order ID, the currency and the amount in minor units. paymentListener then maps
 * the returned result code. A10000 leads to sendConfirmToServer, which posts a payment callback
 * request and reports a SylatorNativePayRespondBean. A10002 and every other code become failures.
 * The context stored in execute is used by all later stages, so execute must run first.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.mol_payByEasy2Pay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.MolDatabaseFieldsConstant;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;
import com.mol.payment.MOLPayment;
import com.mol.payment.PaymentListener;

/**********************************************************************
 * 运营商easy to pay充值请求处理命令.
 ***/
public class MolEasy2PayCommand extends SDKCommand<SylatorMolEasy2PayRequestBean, SylatorNativePayRespondBean> {

	private final String TAG = getClass().getSimpleName();
	
	/**
	 * Set from the inherited context in execute. The listeners and sendConfirmToServer read it
	 * after execute has returned.
	 */
	private Context mContext;
	
	@Override
	protected void execute() {
		DebugLog.i(TAG, "<----------------          开始执行 \"MOLEasy2pay充值操作\" 指令         --------------->");
		mContext = context;
		
		// The partner order ID, goods name and server ID come straight from the caller's request
		// bean. The extra parameters are copied on the next line.
		SylatorGetOrderSignatureRequestBean sylatorGetOrderSignatureRequestBean = 
				new SylatorGetOrderSignatureRequestBean("mol_easy2pay", requestBean.getPartenerOrderID(), requestBean.getGoodsName(), requestBean.getServerID());
		sylatorGetOrderSignatureRequestBean.setExtraParameters(requestBean.getExtraParameters());
		// getOrderCallBack is a field initialised at construction, so it already exists here. The
		// signature result arrives later through that listener.
		SylatorSDK.getInstance.requestCommand(mContext, sylatorGetOrderSignatureRequestBean, getOrderCallBack);
	}
	
	// 向服务器请求充值回调接口.
	private IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean> getOrderCallBack = new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>() {
		
		@Override
		public void onSuccess(SylatorGetOrderSignatureRespondBean respondBean) {
			// This must happen before payment starts, because sendConfirmToServer reads
			// getSylatorOrderID back from the request bean for the callback request.
			requestBean.setSylatorOrderID(respondBean.getSylatorOrderID());
			// 向MOL服务器发送充值指令.
			molByEasy2pay(respondBean);
		}
		
		@Override
		public void onFailure(SylatorErrorBean errorBean) {
			onSdkFailure(TAG, errorBean);
		}
	};

	/**********************************************************************
	 * 跳转到摩尔充值操作界面. 
	 ***/
	private void molByEasy2pay(SylatorGetOrderSignatureRespondBean respondBean) {
		// 获取Mol的测试选项和密钥.
		final boolean testMode = ToolsFunctionForThisProgect.getMetaDataBoolean("EAgame.molTestMode");
		// If either of these meta-data values is empty, the branches below report a failure
		// instead of starting payment.
		final String SECRET_KEY = ToolsFunctionForThisProgect.getMetaDataString("EAgame.molSecretKey");
		final String APPLICATION_CODE = ToolsFunctionForThisProgect.getMetaDataString("EAgame.molApplicationCode");

		// Test mode is set statically on MOLPayment before an instance is created.
		MOLPayment.setTestMode(testMode);

		String errorMesage = null;
		
		// The secret key is checked before the application code, so when both are missing only the
		// secret-key message is reported.
		if (TextUtils.isEmpty(SECRET_KEY)) {
			errorMesage = "SECRET_KEY is null;"
						+ "Unable to find explicit meta-data “EAgame.molSecretKey”"
						+ "  have you declared this meta-data in your AndroidManifest.xml?";
		}
		else if (TextUtils.isEmpty(APPLICATION_CODE)){
			errorMesage = "APPLICATION_CODE is null;"
					+ "Unable to find explicit meta-data “EAgame.molApplicationCode”"
					+ "  have you declared this meta-data in your AndroidManifest.xml?";
		}
		else {
			MOLPayment molPay = new MOLPayment(mContext, SECRET_KEY, APPLICATION_CODE);
			
			Bundle inputBundle = new Bundle();
			// 合作商的订单编号.
			inputBundle.putString("referenceId", respondBean.getSylatorOrderID());
			// 货币标识.
			inputBundle.putString("currencyCode", requestBean.getCurrency());
			
			try {
				// The price string is converted to minor units. For example, "9.99" parses to
				// about 9.99f, times 100 gives 998.99994, and Math.round gives 999. A null or
				// non-numeric price throws and is caught below.
				float currencyFloat = Float.parseFloat(requestBean.getPrice());
				long amount = Math.round(currencyFloat * 100);								
				inputBundle.putLong("amount", amount);
				molPay.carrierBilling(mContext, inputBundle, paymentListener);
				// Returning skips the failure report at the end; the result now comes only through
				// paymentListener.
				return;
			} catch (Exception e) {
				DebugLog.e(TAG, e.getMessage());
				// The exception message becomes the error text, and it may be null.
				errorMesage = e.getMessage();
			}
		}
		// Reached only when a meta-data value is empty or building the payment threw an exception;
		// both cases use code -1.
		onSdkFailure(TAG, new SylatorErrorBean(-1, errorMesage));
	}

	/**********************************************************************
	 * 支付结果监听器. 
	 ***/
	private PaymentListener paymentListener = new PaymentListener() {
		@Override
		public void onBack(int method, Bundle statusCode) {
			// 结果码.
			String resultCode = statusCode.getString(MolDatabaseFieldsConstant.respond.result.name());

			// 结果描述.
			String resultInfo = statusCode.getString(MolDatabaseFieldsConstant.respond.resultInfo.name());

			// Only method 4 is handled. Any other method value falls to default and produces
			// neither success nor failure.
			switch (method) {
			// 运营商计费方式.
			case 4:
				// A10000 means certain status
				if (MolDatabaseFieldsConstant.result.A10000.toString()
						.equals(resultCode)) {
					// Only A10000 is confirmed. A10001 and the remaining codes go to the final
					// branch as code -102 with the returned description.
					sendConfirmToServer(statusCode);
				}
				// A10002 means user cancelled MOL
				else if (MolDatabaseFieldsConstant.result.A10002.toString()
						.equals(resultCode)) {
					SylatorErrorBean errorBean = new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(), KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());
					onSdkFailure(TAG, errorBean);
				}
				// payment failed
				else{
					SylatorErrorBean errorBean = new SylatorErrorBean(-102, resultInfo);
					onSdkFailure(TAG, errorBean);
				}				
				break;
			default:
				break;
			}
		}
	};
	
	private void sendConfirmToServer(Bundle statusCode){
		// The currency reported to the server is the one the caller supplied, the same value sent
		// to carrier billing.
		final String currencyCode = requestBean.getCurrency();
		
		// The status bundle's referenceId is passed both Base64-encoded and raw, alongside the
		// order ID stored in the signature stage and the caller's partner order ID.
		SylatorPaymentCallBackRequestBean paymentCallBackRequestBean = new SylatorPaymentCallBackRequestBean(
				SylatorSDK.getInstance.getUserLoginInfo().getUid(), SylatorSDK.getInstance.getUserLoginInfo().getUname(), 
				ToolsFunctionForThisProgect.base64encode(statusCode.getString(MolDatabaseFieldsConstant.respond.referenceId.name())), statusCode.getString(MolDatabaseFieldsConstant.respond.referenceId.name()), 
				requestBean.getGoodsId(), "1", requestBean.getSylatorOrderID(), requestBean.getPartenerOrderID(), 
				requestBean.getPrice()+"", currencyCode);
		
		// The literal "referenceId" equals respond.referenceId.name(), so both ID slots of the
		// result hold the same value.
		SylatorNativePayRespondBean responsePage=new SylatorNativePayRespondBean(
				requestBean.getGoodsId(),"1", statusCode.getString("referenceId"),
				requestBean.getPartenerOrderID(), statusCode.getString(MolDatabaseFieldsConstant.respond.referenceId.name()));
				
		// The callback request is sent without a listener, so its result is not awaited and does
		// not affect the outcome.
		SylatorSDK.getInstance.requestCommand(mContext, paymentCallBackRequestBean);

		// Success is reported right after the callback request is issued, whether or not the
		// server accepts it.
		onSdkSuccess(responsePage);
	}
}
