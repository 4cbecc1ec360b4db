/*
 * Empty marker type carrying no data for an accepted payment report.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

/**
 * 充值结果上报成功, 服务器不返回数据
 */
public final class SylatorPaymentCallBackRespondBean {

    public SylatorPaymentCallBackRespondBean() {
    }
}
