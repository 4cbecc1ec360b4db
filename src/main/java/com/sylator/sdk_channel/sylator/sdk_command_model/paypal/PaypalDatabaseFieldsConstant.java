/*
 * Enum constants whose names act as JSON keys for the PayPal confirmation. respond lists the
 * top-level keys, while response and client list the keys inside those nested objects.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

public class PaypalDatabaseFieldsConstant
{
    public enum respond
    {
        response, client, response_type
    }

    public enum response
    {
        state, id, create_time, intent
    }

    public enum client
    {
        platform, paypal_sdk_version, product_name, environment
    }
}
