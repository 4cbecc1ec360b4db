/*
 * Forwards info and error lines to android.util.Log only while the SDK's params enable debug
 * logging, and re-reads the flag on every call.
 */
package com.sylator.toolutils;

import android.util.Log;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.SylatorSdkParams;

/**
 * 调试日志: 只有 meta-data "Sylator.isShowDebugLog" 为 true 时才输出
 */
public final class DebugLog {

    private DebugLog() {
    }

    private static boolean isShowDebugLog() {
        SylatorSdkParams sdkParams = SylatorSDK.getInstance.getSdkParams();
        // Before init, or after the params are cleared, sdkParams is null and logging stays off
        // instead of throwing.
        return sdkParams != null && sdkParams.isShowDebugLog();
    }

    public static void i(String tag, String msg) {
        if (isShowDebugLog()) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isShowDebugLog()) {
            Log.e(tag, msg);
        }
    }
}
