/*
 * MOL PIN recharge request. The partner order ID, goods name and server ID are fixed at
 * construction, while price and extra parameters are set later and stay null until then. Unlike
 * the other pay requests, it has no platform order ID field.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin;

/**
 * MOL PIN 充值请求
 */
public final class SylatorMolPinRequestBean {

    private final String partenerOrderID;

    private final String goodsName;

    private final String serverID;

    private String goodsId;

    /**
     * Kept as text, so a value like "0.99" is passed on unchanged, with no rounding and no
     * currency attached.
     */
    private String price;

    private String extraParameters;

    public SylatorMolPinRequestBean(String partenerOrderID, String goodsName, String serverID) {
        this.partenerOrderID = partenerOrderID;
        this.goodsName = goodsName;
        this.serverID = serverID;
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

    public String getGoodsId() {
        return goodsId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExtraParameters() {
        return extraParameters;
    }

    public void setExtraParameters(String extraParameters) {
        this.extraParameters = extraParameters;
    }
}
