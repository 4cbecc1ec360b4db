/*
 * Lists the parameter names posted when binding a trial account to a formal account; their enum
 * names become the map keys.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind;

final class TryGameUserBindDatabaseFieldsConstant {

    private TryGameUserBindDatabaseFieldsConstant() {
    }

    public static enum RespondBean{

    }

    public static enum RequestBean{
        email,
        formalPassword,
        formalUsername,
        tryGameUsername,
        tryGamePassword,
        ;

    }
}
