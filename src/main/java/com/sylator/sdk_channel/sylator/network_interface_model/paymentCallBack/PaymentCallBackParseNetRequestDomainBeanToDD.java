/*
 * Turns a payment callback request bean into the string map sent as request parameters, keyed by
 * the names in PaymentCallBackDatabaseFieldsConstant.RequestBean. uid and uname always get an
 * entry, even when null. Every other field is added only when non-empty, and the receipt is
 * base64-encoded before it is stored.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

import android.text.TextUtils;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

import java.util.HashMap;
import java.util.Map;

final class PaymentCallBackParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorPaymentCallBackRequestBean> {

    public PaymentCallBackParseNetRequestDomainBeanToDD() {
    }

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorPaymentCallBackRequestBean netRequestDomainBean) throws Exception {
	// A null bean is rejected up front with IllegalArgumentException instead of failing later on
	// the first getter call.
	if (netRequestDomainBean == null) {
	    throw new IllegalArgumentException("netRequestDomainBean is null!");
	}
	if ((netRequestDomainBean instanceof SylatorPaymentCallBackRequestBean) == false) {
	    throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
	}
	String uid = netRequestDomainBean.getUid();
	String uname = netRequestDomainBean.getUname();
	String transactionReceipt = netRequestDomainBean.getTransactionReceipt();
	String transactionIdentifier = netRequestDomainBean.getTransactionIdentifier();

	String goodsId = netRequestDomainBean.getGoodsId();
	String goodsCount = netRequestDomainBean.getGoodsCount();
	String platformOrderID = netRequestDomainBean.getPlatformOrderID();
	String partnerOrderID = netRequestDomainBean.getPartnerOrderID();
	String price = netRequestDomainBean.getPrice();
	String currency = netRequestDomainBean.getCurrency();

	// A HashMap gives no fixed key order, so parameter order in the request is not guaranteed.
	Map<String, String> params = new HashMap<String, String>();
	// 添加属性;
	params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.uid.name(), uid);
	// uid and uname are put without an emptiness check, so a null value becomes a key mapped to
	// null, which HashMap accepts.
	params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.uname.name(), uname);
	if (!TextUtils.isEmpty(transactionReceipt)) {
	    // Only the receipt is encoded; all other values go into the map exactly as the bean holds
	    // them.
	    params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.transactionReceipt.name(), ToolsFunctionForThisProgect.base64encode(transactionReceipt));
	}
	// TextUtils.isEmpty is true for both null and "", so for example goodsCount = "" leaves the
	// goodsCount key out entirely rather than sending an empty value.
	if (!TextUtils.isEmpty(transactionIdentifier)) {
	    params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.transactionIdentifier.name(), transactionIdentifier);
	}
	if (!TextUtils.isEmpty(goodsId)) {
	    params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.goodsId.name(), goodsId);
	}
	if (!TextUtils.isEmpty(goodsCount)) {
	    params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.goodsCount.name(), goodsCount);
	}
	if (!TextUtils.isEmpty(platformOrderID)) {
	    params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.platformOrderID.name(), platformOrderID);
	}
	if (!TextUtils.isEmpty(partnerOrderID)) {
	    params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.partnerOrderID.name(), partnerOrderID);
	}
	if (!TextUtils.isEmpty(price)) {
	    params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.price.name(), price);
	}
	if (!TextUtils.isEmpty(currency)) {
	    params.put(PaymentCallBackDatabaseFieldsConstant.RequestBean.currency.name(), currency);
	}

	return params;
    }

}
