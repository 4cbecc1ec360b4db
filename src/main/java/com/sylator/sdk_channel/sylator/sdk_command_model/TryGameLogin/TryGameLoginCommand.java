/*
 * Logs in the device's trial account. execute ignores the inherited requestBean and builds an
 * ordinary login request from the trial username and password that ToolsFunctionForThisProgect
 * supplies. It sends that through the shared network engine, so it takes the same path as a normal
 * login, including the MD5 hashing in the login parser. The answer goes to onSdkSuccess or
 * onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * 试玩: 以本设备的试玩账号 (xxx@mobile) 通过登录接口登录, 服务器第一次见到它时创建.
 */
public class TryGameLoginCommand extends SDKCommand<SylatorTryGameLoginRequestBean, SylatorLoginRespondBean> {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"试玩登录\" 指令         --------------->");
        // The request bean passed in has no fields, so the credentials come only from these two
        // helpers; if either is empty, the login parser rejects the request before anything is
        // sent.
        SylatorLoginRequestBean loginRequestBean = new SylatorLoginRequestBean(ToolsFunctionForThisProgect.getTryAccountUsername(), ToolsFunctionForThisProgect.getTryAccountPassword());
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(loginRequestBean, new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {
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
