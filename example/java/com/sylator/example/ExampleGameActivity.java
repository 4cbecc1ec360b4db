/*
 * Chains three SDK steps through callbacks, and each starts only from the previous step's success.
 * onCreate starts the SDK, whose success opens the login flow, and the login's success builds an
 * order for that user and hands it to the SDK. Any failure prints the error message and ends the
 * chain, so no later step runs.
 */
package com.sylator.example;

import android.app.Activity;
import android.os.Bundle;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.SylatorNativeLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRequestBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;

/**
 * A game's start screen: starts the SDK, opens the account screens and, once a player is logged in,
 * the recharge centre, which answers the player with a toast. It prints what the SDK answers.
 */
public class ExampleGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSDK answers through this listener, so the login starts from onSuccess rather than
        // after this call, and requestCommand is never reached unless initialisation succeeded.
        SylatorSDK.getInstance.initSDK(getApplication(), new IRespondBeanAsyncResponseListener<String>() {
            @Override
            public void onSuccess(String message) {
                System.out.println("game: initSDK -> " + message);
                openAccountScreens();
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                System.out.println("game: initSDK failed -> " + errorBean.getMsg());
            }
        });
    }

    private void openAccountScreens() {
        // Passes this Activity so the SDK can show its screens on it; onSuccess carries the
        // logged-in user, the only source of the username used for the order.
        SylatorSDK.getInstance.requestCommand(this, new SylatorNativeLoginRequestBean(), new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {
            @Override
            public void onSuccess(SylatorLoginRespondBean user) {
                System.out.println("game: logged in -> " + user);
                openRechargeCentre(user);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                System.out.println("game: login failed -> " + errorBean.getMsg());
            }
        });
    }

    private void openRechargeCentre(SylatorLoginRespondBean user) {
        // The order ID is "game-order-" followed by the current millisecond count, so orders
        // placed in different milliseconds get different IDs.
        SylatorNativePayRequestBean goods = new SylatorNativePayRequestBean(user.getUname(), "gems_100", "100 Gems", "0.99",
                "game-order-" + System.currentTimeMillis(), "server-1", "level=12");
        // No listener is passed, so this Activity receives no answer for the payment.
        SylatorSDK.getInstance.requestCommand(this, goods);
    }
}
