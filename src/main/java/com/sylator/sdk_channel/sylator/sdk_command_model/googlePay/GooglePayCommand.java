/*
 * Runs a Google Play payment in two stages. execute first asks the server for an order signature,
 * using the partner order, goods name and server ID. On success the callback copies the returned
 * order ID into the request bean, passes this command to GoolePlayActivity through its static
 * field, and starts that activity with the bean. If the signature request fails, the error goes
 * straight to onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.googlePay;

import android.content.Context;
import android.content.Intent;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

public class GooglePayCommand extends SDKCommand<SylatorGooglePayRequestBean,SylatorNativePayRespondBean>
{
	
	private final String TAG = getClass().getSimpleName();

	private Context mContext;
	
	@Override
	protected void execute() 
	{
		DebugLog.i( TAG, "<----------------          开始执行 \"谷歌充值操作\" 指令         --------------->" );
		// The context is kept in a field because the signature callback runs later and needs it to
		// start the activity.
		this.mContext = context;
		
		SylatorGetOrderSignatureRequestBean sylatorGetOrderSignatureRequestBean = new SylatorGetOrderSignatureRequestBean( "google", requestBean.getPartenerOrderID(), requestBean.getGoodsName(), requestBean.getServerID()  );
		sylatorGetOrderSignatureRequestBean.setExtraParameters( requestBean.getExtraParameters() );
		SylatorSDK.getInstance.requestCommand( context, sylatorGetOrderSignatureRequestBean, getOrderCallBack );
	}
	
	private IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean> getOrderCallBack = new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>()
	{
		@Override
		public void onSuccess( SylatorGetOrderSignatureRespondBean respondBean ) 
		{
			Intent intent = new Intent();
			// The order ID must be set before putExtra so that the serialized bean carries it. The
			// activity uses it as the purchase payload and checks purchases against it.
			requestBean.setSylatorOrderID( respondBean.getSylatorOrderID() );
			intent.setClass( mContext, GoolePlayActivity.class );
			// The static field is set before the activity starts so that the activity can report
			// the outcome back to this command.
			GoolePlayActivity.googlePayCommand = GooglePayCommand.this;
			intent.putExtra( "requestBean", requestBean );
			mContext.startActivity( intent );
		}

		@Override
		public void onFailure( SylatorErrorBean errorBean ) 
		{
			onSdkFailure( TAG, errorBean );
		}
	};
	

}
