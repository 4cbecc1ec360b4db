/*
 * Turns an order signature request bean into form parameters. It merges the bean's order fields
 * with the uid and uname of the logged-in user. Every required field is checked before the map is
 * built, so a failed check throws IllegalArgumentException and leaves no partial map.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

import android.text.TextUtils;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final class GetOrderSignatureParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorGetOrderSignatureRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorGetOrderSignatureRequestBean netRequestDomainBean) throws Exception {
        if (netRequestDomainBean == null) {
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        if (!(netRequestDomainBean instanceof SylatorGetOrderSignatureRequestBean)) {
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
        }
        // Only a missing login info object fails here; empty uid or uname values are caught by the
        // checks further down.
        if (SylatorSDK.getInstance.getUserLoginInfo()==null) {
            throw new IllegalArgumentException("请先登录, 才可以调用GetOrderSignature接口.");
        }

        String channel = netRequestDomainBean.getChannel();
        String partenerOrderID = netRequestDomainBean.getPartenerOrderID();
        String goodsName = netRequestDomainBean.getGoodsName();
        String serverID = netRequestDomainBean.getServerID();
        // These user values come from the SDK login state at call time, so a bean built before a
        // user switch still goes out under the current user.
        String uid = SylatorSDK.getInstance.getUserLoginInfo().getUid();
        String uname = SylatorSDK.getInstance.getUserLoginInfo().getUname();
        // Checks run in the order channel, partner order id, goods name, uid, uname, server id,
        // and the first empty one throws. For example, an empty channel and an empty serverID
        // together report only the channel error.
        if (TextUtils.isEmpty(channel)) {
            throw new IllegalArgumentException("channel参数不能为空 !");
        }
        if (TextUtils.isEmpty(partenerOrderID)) {
            throw new IllegalArgumentException("合作方订单id不能为空 !");
        }
        if (TextUtils.isEmpty(goodsName)) {
            throw new IllegalArgumentException("商品名称不能为空 !");
        }
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException("用户id不能为空 !");
        }
        if (TextUtils.isEmpty(uname)) {
            throw new IllegalArgumentException("用户名不能为空 !");
        }
        if (TextUtils.isEmpty(serverID)) {
            throw new IllegalArgumentException("分服id不能为空 !");
        }

        // Holds six entries, or seven when extraParameters is present.
        Map<String, String> params = new HashMap<String, String>();
        params.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.channel.name(), channel);
        params.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.partenerOrderID.name(), partenerOrderID);
        params.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.goodsName.name(), goodsName);
        params.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.uid.name(), uid);
        params.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.uname.name(), uname);
        params.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.serverID.name(), serverID);
        // An empty or null extraParameters leaves its key out of the map entirely rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(netRequestDomainBean.getExtraParameters())) {
            params.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.extraParameters.name(), netRequestDomainBean.getExtraParameters());
        }
        return params;
    }
}
