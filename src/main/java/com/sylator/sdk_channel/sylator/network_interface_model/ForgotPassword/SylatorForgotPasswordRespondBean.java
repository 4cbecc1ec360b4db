/*
 * Empty marker type carrying no data for a successful password recovery.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

/**
 * 忘记密码成功, 服务器不返回数据
 */
public final class SylatorForgotPasswordRespondBean {

    public SylatorForgotPasswordRespondBean() {
    }
}
