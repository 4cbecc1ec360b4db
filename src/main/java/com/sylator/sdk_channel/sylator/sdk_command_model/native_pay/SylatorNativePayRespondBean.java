/*
 * Holds the result of a successful recharge. Five identifiers are fixed by the constructor, while
 * the transaction receipt stays mutable and is null until setTransactionReceipt is called. Every
 * value is a string, including the goods count.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

/**
 * 充值成功的结果
 */
public final class SylatorNativePayRespondBean {

    private final String goodsId;

    private final String goodsCount;

    private final String sylatorOrderID;

    private final String partenerOrderID;

    private final String transactionId;

    /**
     * This is the only non-final field, so a receipt can be attached after the bean is built.
     */
    private String transactionReceipt;

    public SylatorNativePayRespondBean(String goodsId, String goodsCount, String sylatorOrderID, String partenerOrderID, String transactionId) {
        this.goodsId = goodsId;
        this.goodsCount = goodsCount;
        this.sylatorOrderID = sylatorOrderID;
        this.partenerOrderID = partenerOrderID;
        this.transactionId = transactionId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getSylatorOrderID() {
        return sylatorOrderID;
    }

    public String getPartenerOrderID() {
        return partenerOrderID;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionReceipt() {
        return transactionReceipt;
    }

    public void setTransactionReceipt(String transactionReceipt) {
        this.transactionReceipt = transactionReceipt;
    }

    @Override
    public String toString() {
        // Concatenates all six fields; an unset receipt prints as the text null rather than
        // failing.
        return "SylatorNativePayRespondBean [goodsId=" + goodsId + ", goodsCount=" + goodsCount + ", sylatorOrderID=" + sylatorOrderID + ", partenerOrderID=" + partenerOrderID + ", transactionId=" + transactionId + ", transactionReceipt=" + transactionReceipt + "]";
    }
}
