/*
 * Empty request type; LogoutCommand reads nothing from it.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.logout;

/**
 * 注销当前登录用户
 */
public final class SylatorLogoutRequestBean {

    public SylatorLogoutRequestBean() {
    }
}
