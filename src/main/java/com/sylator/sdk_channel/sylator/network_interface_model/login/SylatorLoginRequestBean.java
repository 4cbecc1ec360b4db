/*
 * Immutable holder of a login's username and password in plain text; the login parser checks both
 * for emptiness and hashes the password before it is sent.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

/**
 * 登录请求: 用户名和密码
 */
public final class SylatorLoginRequestBean {

    private final String username;

    private final String password;

    public SylatorLoginRequestBean(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
