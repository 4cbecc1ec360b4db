/*
 * An immutable carrier of the seven values used to open the recharge center; every field is final
 * and set once by the constructor. It implements Serializable so it can travel as an Intent extra,
 * as NativePayCommand sends it.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

import java.io.Serializable;

/**
 * 打开充值中心: 玩家账号, 商品, 价格, 合作方订单 ID, 分服 ID 和额外参数
 */
public final class SylatorNativePayRequestBean implements Serializable {

    /**
     * An explicit serialization version, so the stream ID does not depend on a generated default
     * that shifts when the class is edited.
     */
    private static final long serialVersionUID = 1L;

    private final String account;

    private final String goodsId;

    private final String goodsName;

    private final String price;

    private final String partenerOrderID;

    private final String serverID;

    private final String extraParameters;

    /**
     * All seven parameters are strings in a row, so arguments passed in the wrong order compile
     * and silently swap values.
     */
    public SylatorNativePayRequestBean(String account, String goodsId, String goodsName, String price, String partenerOrderID, String serverID, String extraParameters) {
        this.account = account;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.price = price;
        this.partenerOrderID = partenerOrderID;
        this.serverID = serverID;
        this.extraParameters = extraParameters;
    }

    public String getAccount() {
        return account;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getPartenerOrderID() {
        return partenerOrderID;
    }

    public String getServerID() {
        return serverID;
    }

    public String getExtraParameters() {
        return extraParameters;
    }
}
