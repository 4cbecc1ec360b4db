/*
 * Immutable user record returned after a successful login, holding the user ID, name and token set
 * once in the constructor.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

/**
 * 登录 (及注册, 绑定, 第三方登录) 成功后服务器返回的用户信息
 */
public final class SylatorLoginRespondBean {

    private final String uid;

    private final String uname;

    private final String token;

    public SylatorLoginRespondBean(String uid, String uname, String token) {
        this.uid = uid;
        this.uname = uname;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Lists all three fields, token included, for example SylatorLoginRespondBean [uid=7,
        // uname=bob, token=abc].
        return "SylatorLoginRespondBean [uid=" + uid + ", uname=" + uname + ", token=" + token + "]";
    }
}
