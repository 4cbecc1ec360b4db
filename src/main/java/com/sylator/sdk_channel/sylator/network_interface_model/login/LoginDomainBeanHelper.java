/*
 * Supplies the network engine with what the login call needs. It gives a converter that turns a
 * login request bean into a key-value map and a converter that turns the server response into a
 * SylatorLoginRespondBean. It also gives a fixed endpoint URL and the POST method.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class LoginDomainBeanHelper implements IDomainBeanHelper<SylatorLoginRequestBean, SylatorLoginRespondBean>{

    public LoginDomainBeanHelper() {
    }

    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorLoginRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
	return new LoginParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorLoginRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
	return new LoginParseNetResponseDataToNetRespondBean();
    }

    /**
     * The URL is a constant, so the request bean passed in is never read here.
     */
    @Override
    public String specialUrlPath(SylatorLoginRequestBean netRequestBean) {
	return "https://sdk.vendor.example:8080/sdk/api/open/login";
    }

    @Override
    public String httpRequestMethod() {
	return "POST";
    }

}
