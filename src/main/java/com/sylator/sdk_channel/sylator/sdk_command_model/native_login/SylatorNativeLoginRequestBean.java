/*
 * An empty request bean with only a no-argument constructor and no fields.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login;

/**
 * 打开 SDK 的账号界面
 */
public final class SylatorNativeLoginRequestBean {

    public SylatorNativeLoginRequestBean() {
    }
}
