/*
 * Immutable answer to an order request, holding the order ID the server assigned and a
 * pay-parameters string, both set once in the constructor.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

/**
 * 服务器生成的订单
 */
public final class SylatorGetOrderSignatureRespondBean {

    private final String sylatorOrderID;

    private final String payParams;

    public SylatorGetOrderSignatureRespondBean(String sylatorOrderID, String payParams) {
        this.sylatorOrderID = sylatorOrderID;
        this.payParams = payParams;
    }

    public String getSylatorOrderID() {
        return sylatorOrderID;
    }

    public String getPayParams() {
        return payParams;
    }
}
