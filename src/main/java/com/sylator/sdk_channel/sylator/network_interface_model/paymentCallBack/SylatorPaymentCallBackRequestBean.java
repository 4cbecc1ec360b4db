/*
 * Mutable holder for the payment callback request, with every field kept as a String. It is filled
 * through the ten-argument constructor or the setters.
 * PaymentCallBackParseNetRequestDomainBeanToDD reads it through the getters.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

public final class SylatorPaymentCallBackRequestBean {

    /**
     * 用户 ID
     */
    private String uid;

    /**
     * 用户名
     */
    private String uname;

    /**
     * 订单 payload, 交易收据;
     */
    private String transactionReceipt;

    /**
     * 交易唯一标识;
     */
    private String transactionIdentifier;

    /**
     * 商品 ID;
     */
    private String goodsId;

    /**
     * 购买商品数量;
     */
    private String goodsCount;

    /**
     * 平台订单 ID;
     */
    private String platformOrderID;

    /**
     * 第三方平台订单 ID;
     */
    private String partnerOrderID;

    /**
     * 商品价格;
     */
    private String price;

    /**
     * 支付流程中购买商品支付的币种;
     */
    private String currency;

    /**
     * The no-argument constructor leaves every field null. The request converter then sends null
     * for uid and uname and omits all the rest.
     */
    public SylatorPaymentCallBackRequestBean() {
    }

    /**
     * Arguments are stored as given, with no checks. Price, goodsCount and the like are strings,
     * so formatting is up to the caller; for example, price "6.00" is sent as exactly that text.
     */
    public SylatorPaymentCallBackRequestBean(String uid, String uname, String transactionReceipt, String transactionIdentifier, String goodsId, String goodsCount, String platformOrderID,
            String partnerOrderID, String price, String currency) {
	super();
	this.uid = uid;
	this.uname = uname;
	this.transactionReceipt = transactionReceipt;
	this.transactionIdentifier = transactionIdentifier;
	this.goodsId = goodsId;
	this.goodsCount = goodsCount;
	this.platformOrderID = platformOrderID;
	this.partnerOrderID = partnerOrderID;
	this.price = price;
	this.currency = currency;
    }

    public String getCurrency() {
	return currency;
    }

    public void setUid(String uid) {
	this.uid = uid;
    }

    public void setUname(String uname) {
	this.uname = uname;
    }

    /**
     * Store the raw receipt here, because the request converter base64-encodes it; passing an
     * already encoded value would encode it twice.
     */
    public void setTransactionReceipt(String transactionReceipt) {
	this.transactionReceipt = transactionReceipt;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
	this.transactionIdentifier = transactionIdentifier;
    }

    public void setGoodsId(String goodsId) {
	this.goodsId = goodsId;
    }

    public void setGoodsCount(String goodsCount) {
	this.goodsCount = goodsCount;
    }

    public void setPlatformOrderID(String platformOrderID) {
	this.platformOrderID = platformOrderID;
    }

    public void setPartnerOrderID(String partnerOrderID) {
	this.partnerOrderID = partnerOrderID;
    }

    public void setPrice(String price) {
	this.price = price;

    }

    /**
     * Getters hand back the stored reference unchanged, and they return null for any field never
     * set.
     */
    public String getUid() {
	return this.uid;
    }

    public String getUname() {
	return this.uname;
    }

    public String getTransactionReceipt() {
	return this.transactionReceipt;
    }

    public String getTransactionIdentifier() {
	return this.transactionIdentifier;
    }

    public String getGoodsId() {
	return this.goodsId;
    }

    public String getGoodsCount() {
	return this.goodsCount;
    }

    public String getPlatformOrderID() {
	return this.platformOrderID;
    }

    public String getPartnerOrderID() {
	return this.partnerOrderID;
    }

    public String getPrice() {
	return this.price;
    }

    @Override
    public String toString() {
	// Lists all ten fields in declaration order, writing unset ones as "null".
	return "SylatorPaymentCallBackRequestBean [uid=" + uid + ", uname=" + uname + ", transactionReceipt=" + transactionReceipt + ", transactionIdentifier=" + transactionIdentifier
		+ ", goodsId=" + goodsId + ", goodsCount=" + goodsCount + ", platformOrderID=" + platformOrderID + ", partnerOrderID=" + partnerOrderID + ", price=" + price + ", currency=" + currency
		+ "]";
    }

}
