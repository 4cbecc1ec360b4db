/*
 * The only request parameter name for the forgot-password call is username; no response fields are
 * read.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

final class ForgotPasswordDatabaseFieldsConstant {
    private ForgotPasswordDatabaseFieldsConstant() {}

    public static enum RequestBean {
        username
    }

    public static enum RespondBean {
    }
}
