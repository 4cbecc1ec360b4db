/*
 * Holds the registration request parameter names as enum constants, and their name() values become
 * the posted keys.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.Register;

final class RegisterDatabaseFieldsConstant {

    private RegisterDatabaseFieldsConstant() {
    }

    public static enum RespondBean{

    }

    public static enum RequestBean{
        username,
        password,
        email,
        ;

    }
}
