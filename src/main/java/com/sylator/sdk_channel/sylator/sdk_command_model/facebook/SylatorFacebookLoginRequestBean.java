/*
 * Empty request type; the Facebook command reads nothing from it.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.facebook;

/**
 * 用 Facebook 账号登录
 */
public final class SylatorFacebookLoginRequestBean {

    public SylatorFacebookLoginRequestBean() {
    }
}
