/*
 * Names the third-party login fields as enum constants: RequestBean holds the two keys that are
 * sent, checkSign and suffix, while RespondBean lists uid, uname and token.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin;

final class ThirdPartyLoginDatabaseFieldsConstant {

    private ThirdPartyLoginDatabaseFieldsConstant() {
    }

    public static enum RespondBean{

        uid,
        uname,
        token,
        ;
    }

    public static enum RequestBean{

        checkSign,
        suffix,
        ;
    }

    public static enum facebook{
        token,
        uid,
        appid,
    }

}
