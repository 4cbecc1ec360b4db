/*
 * Enum constant names serve as the JSON and parameter keys for the login call.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

final class LoginDatabaseFieldsConstant {

    private LoginDatabaseFieldsConstant() {
    }
    
    public enum RequestBean {
	username, password
    }
    
    public enum RespondBean {
	uid, uname, token
    }

}
