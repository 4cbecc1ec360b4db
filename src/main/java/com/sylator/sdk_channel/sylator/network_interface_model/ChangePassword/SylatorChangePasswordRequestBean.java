/*
 * Immutable holder of the old and new password for a password change; both are set once in the
 * constructor, and nothing here checks them for null or empty.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

/**
 * 修改密码请求: 修改当前登录用户的密码
 */
public final class SylatorChangePasswordRequestBean {

    private final String oldpassword;

    private final String newpassword;

    public SylatorChangePasswordRequestBean(String oldpassword, String newpassword) {
        this.oldpassword = oldpassword;
        this.newpassword = newpassword;
    }

    public String getOldpassword() {
        return oldpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }
}
