/*
 * Wires the payment callback call into the network engine. It gives a converter that builds the
 * POST parameter map from a SylatorPaymentCallBackRequestBean and a converter that yields an empty
 * SylatorPaymentCallBackRespondBean whatever the server returns. It also gives a fixed endpoint
 * URL.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class PaymentCallBackDomainBeanHelper implements IDomainBeanHelper<SylatorPaymentCallBackRequestBean, SylatorPaymentCallBackRespondBean> {

    public PaymentCallBackDomainBeanHelper() {
    }

    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorPaymentCallBackRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
	return new PaymentCallBackParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorPaymentCallBackRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
	return new PaymentCallBackParseNetResponseDataToNetRespondBean();
    }

    /**
     * The same constant URL is returned for every request; the bean argument is not used.
     */
    @Override
    public String specialUrlPath(SylatorPaymentCallBackRequestBean netRequestBean) {
	return "https://sdk.vendor.example:8080/sdk/api/open/paymentCallBack";
    }

    @Override
    public String httpRequestMethod() {
	return "POST";
    }

}
