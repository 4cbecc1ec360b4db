/*
 * Logs out without a network call: execute passes null to the SDK's login info, then reports
 * success with a null answer, the only value of the Void result type.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.logout;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.toolutils.DebugLog;

/**
 * 注销: SylatorSDK 和硬盘缓存都忘记当前登录用户.
 */
public class LogoutCommand extends SDKCommand<SylatorLogoutRequestBean, Void> {

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"注销\" 指令         --------------->");
        SylatorSDK.getInstance.setUserLoginInfo(null);
        // Called after the clear, so listeners see the user already gone.
        onSdkSuccess(null);
    }
}
