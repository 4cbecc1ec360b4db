/*
 * Stores nine string fields named after the keys of a payment confirmation, all set once by the
 * constructor; only the payment id has a getter.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

/**
 * PayPal 支付确认 (PaymentConfirmation 的 JSON) 中的字段
 */
public final class PaypalRespondBean {

    private final String response_type;

    private final String state;

    private final String id;

    private final String create_time;

    private final String intent;

    private final String platform;

    private final String paypal_sdk_version;

    private final String product_name;

    private final String environment;

    /**
     * The nine string parameters follow a fixed order, so a swapped argument compiles and lands in
     * the wrong field.
     */
    public PaypalRespondBean(String response_type, String state, String id, String create_time, String intent, String platform, String paypal_sdk_version, String product_name, String environment) {
        this.response_type = response_type;
        this.state = state;
        this.id = id;
        this.create_time = create_time;
        this.intent = intent;
        this.platform = platform;
        this.paypal_sdk_version = paypal_sdk_version;
        this.product_name = product_name;
        this.environment = environment;
    }

    public String getId() {
        return id;
    }
}
