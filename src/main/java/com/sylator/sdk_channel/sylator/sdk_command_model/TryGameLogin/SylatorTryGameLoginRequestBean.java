package com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin;

/**
 * 以本设备的试玩账号登录
 */
public final class SylatorTryGameLoginRequestBean {

    public SylatorTryGameLoginRequestBean() {
    }
}
