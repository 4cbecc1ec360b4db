/*
 * Sends a payment callback request through the shared network engine and relays the asynchronous
 * result to the SDKCommand base. A successful response goes to onSdkSuccess, and a failure goes to
 * onSdkFailure together with this class's TAG.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paymentCallBack;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

public class PaymentCallBackCommand extends SDKCommand<SylatorPaymentCallBackRequestBean, SylatorPaymentCallBackRespondBean>
{
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute()
    {
        DebugLog.i(TAG, "<----------------          开始执行 \"充值成功回调\" 指令         --------------->");
        // requestBean is inherited from SDKCommand and must be set before execute runs. The call
        // returns at once, and the outcome arrives later on one of the listener methods.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(this.requestBean, new IRespondBeanAsyncResponseListener<SylatorPaymentCallBackRespondBean>()
        {
            @Override
            public void onSuccess(SylatorPaymentCallBackRespondBean respondBean)
            {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean)
            {
                // TAG is passed along so the failure report names this command as its source.
                onSdkFailure(TAG, errorBean);
            }
        });
    }
}
