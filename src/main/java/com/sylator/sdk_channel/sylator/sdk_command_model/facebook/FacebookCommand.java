/*
 * Logs in through Facebook in two steps chained by callbacks. FacebookSignIn first returns a
 * token, user ID and app ID, then thirdPartyLogin packs them into a third-party login request and
 * sends it through the shared network engine. A cancelled sign-in ends the command with the
 * user-canceled error, and a JSON or network error also ends it through onSdkFailure. Only the
 * platform's login answer reaches onSdkSuccess, and the inherited requestBean is never read.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.facebook;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin.SylatorThirdPartyLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.stubs.facebook.FacebookSignIn;
import com.sylator.toolutils.DebugLog;

import org.json.JSONException;

/**
 * Facebook 登录: 先通过 Facebook 登录拿到 token, 用户 ID 和应用 ID,
 * 再通过第三方登录接口 (ThirdPartyLogin) 登录平台, 得到 xxx@facebook 账号.
 */
public class FacebookCommand extends SDKCommand<SylatorFacebookLoginRequestBean, SylatorLoginRespondBean> {

    /**
     * Taken from the runtime class, so every log line and failure below carries this name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"Facebook登录\" 指令         --------------->");
        // Uses the context inherited from SDKCommand; no platform request starts until onSignedIn
        // runs.
        FacebookSignIn.signIn(context, new FacebookSignIn.Callback() {

            @Override
            public void onSignedIn(String token, String userId, String appId) {
                DebugLog.i(TAG, "Facebook 登录成功, userId = " + userId);
                thirdPartyLogin(token, userId, appId);
            }

            @Override
            public void onCancel() {
                DebugLog.i(TAG, "Facebook 登录被用户取消");
                // Code and message come from the same enum constant, so they always describe the
                // user-canceled case together.
                onSdkFailure(TAG, new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(),
                        KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage()));
            }
        });
    }

    /**
     * 用 Facebook 的验证信息登录平台
     */
    private void thirdPartyLogin(String token, String userId, String appId) {
        SylatorThirdPartyLoginRequestBean thirdPartyLoginRequestBean;
        try {
            // On a JSONException the command fails here and returns, so no network request is
            // sent.
            thirdPartyLoginRequestBean = SylatorThirdPartyLoginRequestBean.facebook(token, userId, appId);
        } catch (JSONException e) {
            onSdkFailure(TAG, e);
            return;
        }
        // onSdkFailure is called with the engine's error bean here, whereas above it takes the
        // exception.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(thirdPartyLoginRequestBean, new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {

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
