/*
 * Enum names used as parameter keys for the payment callback request; the response defines no
 * fields.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

final class PaymentCallBackDatabaseFieldsConstant {
    private PaymentCallBackDatabaseFieldsConstant() {
    }

    public enum RequestBean {
	uid, uname, transactionReceipt, transactionIdentifier, goodsId, goodsCount, platformOrderID, partnerOrderID, price, currency
    }

    public enum RespondBean {

    }

}
