package com.sylator.sdk_channel.sylator;

import android.os.Bundle;

/**
 * AndroidManifest.xml 中 meta-data 提供的 sdk 参数
 */
public class SylatorSdkParams {

    /**
     * meta-data "Sylator.isShowDebugLog": DebugLog 是否输出日志
     */
    private final boolean isShowDebugLog;

    public SylatorSdkParams(Bundle metaData) {
        isShowDebugLog = metaData.getBoolean("Sylator.isShowDebugLog");
    }

    public boolean isShowDebugLog() {
        return isShowDebugLog;
    }
}
