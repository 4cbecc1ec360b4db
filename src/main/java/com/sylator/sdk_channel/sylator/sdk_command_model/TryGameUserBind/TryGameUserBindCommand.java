/*
 * Binds the trial account to a formal account as an SDK command. execute sends the inherited
 * requestBean, with the email and the formal username and password, through the shared network
 * engine. A success returns a SylatorLoginRespondBean, so the caller receives the bound account as
 * a logged-in user. Errors are relayed to onSdkFailure under this class's name.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.TryGameUserBind;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * 把本设备的试玩账号绑定为正式账号, 成功后以正式账号登录.
 */
public class TryGameUserBindCommand extends SDKCommand<SylatorTryGameUserBindRequestBean, SylatorLoginRespondBean> {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"试玩账号绑定\" 指令         --------------->");
        // Only the formal account's fields travel in the bean; this command adds nothing that
        // identifies the trial account.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {
            @Override
            public void onSuccess(SylatorLoginRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                onSdkFailure(TAG, errorBean);
            }
        });
    }
}
