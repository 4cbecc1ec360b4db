/*
 * Immutable holder of the email and the formal username and password for binding a trial account.
 * It names only the new formal account, not the trial account being bound, and no field is checked
 * here.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind;

/**
 * 试玩账号绑定为正式账号的请求
 */
public final class SylatorTryGameUserBindRequestBean {

    private final String email;

    private final String formalUsername;

    private final String formalPassword;

    public SylatorTryGameUserBindRequestBean(String email, String formalUsername, String formalPassword) {
        this.email = email;
        this.formalUsername = formalUsername;
        this.formalPassword = formalPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getFormalUsername() {
        return formalUsername;
    }

    public String getFormalPassword() {
        return formalPassword;
    }
}
