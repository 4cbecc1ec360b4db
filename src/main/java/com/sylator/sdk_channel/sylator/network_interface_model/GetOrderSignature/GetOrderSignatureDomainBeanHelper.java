/*
 * Ties the order signature request and response parsers to a fixed endpoint sent with POST. The
 * request parser builds the form from the bean plus the logged-in user. The response parser pulls
 * the order id and pay parameters out of the reply. The endpoint is the same for every order.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class GetOrderSignatureDomainBeanHelper implements IDomainBeanHelper<SylatorGetOrderSignatureRequestBean,SylatorGetOrderSignatureRespondBean> {
    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorGetOrderSignatureRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
        return new GetOrderSignatureParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorGetOrderSignatureRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
        return new GetOrderSignatureParseNetResponseDataToNetRespondBean();
    }

    @Override
    public String specialUrlPath(SylatorGetOrderSignatureRequestBean netRequestBean) {
        return "https://sdk.gameportal.example:8080/egame/api/open/GetOrderSingature";
    }

    @Override
    public String httpRequestMethod() {
        return "POST";
    }
}
