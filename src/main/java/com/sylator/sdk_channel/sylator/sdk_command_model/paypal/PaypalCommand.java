/*
 * Runs a PayPal top-up in two steps. First, execute builds an order request from the incoming
 * PayPal request and sends it through the SDK. Then the callback either starts PaypalActivity or
 * reports the failure. On success, the server order ID is written into the request bean before the
 * bean goes to the activity, and the command hands itself over through a static field.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

import android.content.Context;
import android.content.Intent;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * PayPal 充值: 先向服务器申请订单, 再由 PaypalActivity 完成支付.
 */
public class PaypalCommand extends SDKCommand<SylatorPaypalRequestBean, SylatorNativePayRespondBean> {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"Paypal充值操作\" 指令         --------------->");
        // The context is copied into a field because the callback below runs later and starts the
        // activity with it.
        mContext = context;

        SylatorGetOrderSignatureRequestBean sylatorGetOrderSignatureRequestBean = new SylatorGetOrderSignatureRequestBean("paypal", requestBean.getPartenerOrderID(), requestBean.getGoodsName(), requestBean.getServerID());
        // Extra parameters are not a constructor argument of the order request, so they are set
        // separately before sending.
        sylatorGetOrderSignatureRequestBean.setExtraParameters(requestBean.getExtraParameters());
        SylatorSDK.getInstance.requestCommand(mContext, sylatorGetOrderSignatureRequestBean, getOrderCallBack);
    }

    private IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean> getOrderCallBack = new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>() {
        @Override
        public void onSuccess(SylatorGetOrderSignatureRespondBean respondBean) {
            // This must happen before putExtra, so that the bean sent to PaypalActivity carries
            // the server order ID.
            requestBean.setSylatorOrderID(respondBean.getSylatorOrderID());
            Intent intent = new Intent(mContext, PaypalActivity.class);
            PaypalActivity.paypalCommand = PaypalCommand.this;
            intent.putExtra("requestBean", requestBean);
            mContext.startActivity(intent);
        }

        @Override
        public void onFailure(SylatorErrorBean errorBean) {
            onSdkFailure(TAG, errorBean);
        }
    };
}
