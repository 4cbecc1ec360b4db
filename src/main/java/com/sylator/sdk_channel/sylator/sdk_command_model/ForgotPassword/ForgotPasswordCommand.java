/*
 * Asks the server to start password recovery as an SDK command. execute forwards the inherited
 * requestBean, which holds only a username, to the shared network engine. The empty success answer
 * goes to onSdkSuccess, and any error goes to onSdkFailure under this class's name. No state is
 * kept between calls, so each run is one independent request.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.ForgotPassword;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * 忘记密码: 请服务器为该账号找回密码.
 */
public class ForgotPasswordCommand extends SDKCommand<SylatorForgotPasswordRequestBean, SylatorForgotPasswordRespondBean> {

    /**
     * Taken from the runtime class, so the log lines and the failure report share this name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"忘记密码\" 指令         --------------->");
        // The answer carries no data, so success only tells the caller that the server accepted
        // the request.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorForgotPasswordRespondBean>() {
            @Override
            public void onSuccess(SylatorForgotPasswordRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                onSdkFailure(TAG, errorBean);
            }
        });
    }
}
