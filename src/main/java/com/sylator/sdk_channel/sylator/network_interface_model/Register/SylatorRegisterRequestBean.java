/*
 * Immutable holder of the user name, password and email for registering an account; the password
 * is kept as given, and nothing here checks any field for null or empty.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.Register;

/**
 * 注册请求
 */
public final class SylatorRegisterRequestBean {

    private final String userName;

    private final String password;

    private final String email;

    public SylatorRegisterRequestBean(String userName, String password, String email) {
        this.userName = userName;
        this.password = password;
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }
}
