/*
 * Runs a password change as an SDK command. execute sends the inherited requestBean through the
 * shared network engine and relays the outcome: a success answer goes to onSdkSuccess, and an
 * error, tagged with this class's name, goes to onSdkFailure. The command adds no checks or state
 * of its own, so any validation of the bean happens further along the engine's path.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.ChangePassword;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * 修改当前登录用户的密码.
 */
public class ChangePasswordCommand extends SDKCommand<SylatorChangePasswordRequestBean, SylatorChangePasswordRespondBean> {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"修改密码\" 指令         --------------->");
        // Whichever callback the engine calls decides the command's one outcome; nothing else in
        // execute reports back.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorChangePasswordRespondBean>() {
            @Override
            public void onSuccess(SylatorChangePasswordRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                onSdkFailure(TAG, errorBean);
            }
        });
    }
}
