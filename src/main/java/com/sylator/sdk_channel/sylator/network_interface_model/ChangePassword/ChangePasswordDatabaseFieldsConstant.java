/*
 * Request parameter names for the password change call, used through each enum constant's name();
 * no response fields are read.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

final class ChangePasswordDatabaseFieldsConstant {
    private ChangePasswordDatabaseFieldsConstant() {}

    public static enum RequestBean {
        username,
        oldpassword,
        newpassword
    }

    public static enum RespondBean {
    }
}
