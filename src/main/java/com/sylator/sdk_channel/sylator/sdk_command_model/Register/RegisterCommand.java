/*
 * Registers an account as an SDK command. execute sends the inherited requestBean with user name,
 * password and email through the shared network engine. The answer type is the same
 * SylatorLoginRespondBean a login returns, so a successful registration hands the caller a
 * logged-in user. Errors go to onSdkFailure under this class's name.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.Register;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * 注册新账号, 成功后即以新账号登录.
 */
public class RegisterCommand extends SDKCommand<SylatorRegisterRequestBean, SylatorLoginRespondBean> {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"注册\" 指令         --------------->");
        // The success answer is relayed as is; this command stores nothing about the new user.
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
