/*
 * Request parameter names for the order signature call, plus the two keys read from the response's
 * data object.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

final class GetOrderSignatureDatabaseFieldsConstant {
    private GetOrderSignatureDatabaseFieldsConstant() {}

    public static enum RequestBean {
        channel,
        partenerOrderID,
        goodsName,
        /**
         * uid and uname are filled from the current login info, not from the request bean.
         */
        uid,
        uname,
        serverID,
        /**
         * Optional: sent only when the bean's value is non-empty.
         */
        extraParameters,
    }

    public static enum RespondBean {
        sylatorOrderID,
        payParams,
    }
}
