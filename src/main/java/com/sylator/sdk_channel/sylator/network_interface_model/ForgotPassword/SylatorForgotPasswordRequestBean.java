/*
 * Immutable holder of the one username a password-recovery request is about; it is not checked for
 * null or empty here.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

/**
 * 忘记密码请求
 */
public final class SylatorForgotPasswordRequestBean {

    private final String username;

    public SylatorForgotPasswordRequestBean(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
