/*
 * Starts RechargeActivity for a pay request. The command passes itself through a static field on
 * the activity and the serializable request bean as the "requestBean" extra.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

import android.content.Intent;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.toolutils.DebugLog;

/**
 * 打开充值中心 RechargeActivity, 玩家在那里选择支付渠道.
 */
public class NativePayCommand extends SDKCommand<SylatorNativePayRequestBean, SylatorNativePayRespondBean> {

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"激活充值中心\" 指令         --------------->");
        Intent intent = new Intent(context, RechargeActivity.class);
        // This is assigned before startActivity, so the field is already set when the activity
        // starts.
        RechargeActivity.nativePayCommand = this;
        intent.putExtra("requestBean", requestBean);
        context.startActivity(intent);
    }
}
