/*
 * Requests an order from the server as an SDK command. execute sends the inherited requestBean,
 * holding the channel, partner order ID, goods name and server ID, through the shared network
 * engine. On success the server's order ID and pay parameters go to onSdkSuccess unchanged; on
 * error the error bean goes to onSdkFailure under this class's name.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.GetOrderSignature;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * 向服务器申请订单.
 */
public class GetOrderSignatureCommand extends SDKCommand<SylatorGetOrderSignatureRequestBean, SylatorGetOrderSignatureRespondBean> {

    /**
     * Taken from the runtime class, so a subclass logs and fails under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"获取订单Signature\" 指令         --------------->");
        // Any extra parameters must be set on the bean before this call, because this is the only
        // point where the bean is read.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>() {
            @Override
            public void onSuccess(SylatorGetOrderSignatureRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                onSdkFailure(TAG, errorBean);
            }
        });
    }
}
