/*
 * Carries what an order request needs: the channel, partner order ID, goods name and server ID are
 * fixed in the constructor, while the extra parameters stay optional and can be changed.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

/**
 * 获取订单 Signature 请求: 支付渠道, 合作方订单 ID, 商品名称, 分服 ID
 */
public final class SylatorGetOrderSignatureRequestBean {

    private final String channel;

    private final String partenerOrderID;

    private final String goodsName;

    private final String serverID;

    /**
     * Not final and not set by the constructor, so it stays null until setExtraParameters is
     * called; set it before the bean is handed on if the order needs it.
     */
    private String extraParameters;

    public SylatorGetOrderSignatureRequestBean(String channel, String partenerOrderID, String goodsName, String serverID) {
        this.channel = channel;
        this.partenerOrderID = partenerOrderID;
        this.goodsName = goodsName;
        this.serverID = serverID;
    }

    public String getChannel() {
        return channel;
    }

    public String getPartenerOrderID() {
        return partenerOrderID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getServerID() {
        return serverID;
    }

    public String getExtraParameters() {
        return extraParameters;
    }

    public void setExtraParameters(String extraParameters) {
        this.extraParameters = extraParameters;
    }
}
