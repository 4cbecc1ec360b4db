/*
 * Carries a PayPal top-up request. The partner order ID, goods name and server ID are fixed at
 * construction, and price, currency and extra parameters are set afterwards. The server order ID
 * is filled in once the order request succeeds. It implements Serializable so PaypalCommand can
 * pass it to PaypalActivity as an Intent extra.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

import java.io.Serializable;

/**
 * PayPal 充值请求
 */
public final class SylatorPaypalRequestBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String partenerOrderID;

    private final String goodsName;

    private final String serverID;

    private String goodsId;

    private String price;

    private String currency;

    private String extraParameters;

    /**
     * Stays null until PaypalCommand stores the ID from a successful order response; it is the
     * only field that command writes.
     */
    private String sylatorOrderID;

    public SylatorPaypalRequestBean(String partenerOrderID, String goodsName, String serverID) {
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExtraParameters() {
        return extraParameters;
    }

    public void setExtraParameters(String extraParameters) {
        this.extraParameters = extraParameters;
    }

    public String getSylatorOrderID() {
        return sylatorOrderID;
    }

    public void setSylatorOrderID(String sylatorOrderID) {
        this.sylatorOrderID = sylatorOrderID;
    }
}
