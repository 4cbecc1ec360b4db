/*
 * Ties the password change request and response parsers to a fixed endpoint sent with POST. The
 * network engine asks this helper for a request parser that turns the bean into form parameters
 * and for a response parser that builds the result bean. The endpoint does not depend on the
 * request bean, so every password change goes to the same address.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class ChangePasswordDomainBeanHelper implements IDomainBeanHelper<SylatorChangePasswordRequestBean,SylatorChangePasswordRespondBean> {
    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorChangePasswordRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
        return new ChangePasswordParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorChangePasswordRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
        return new ChangePasswordParseNetResponseDataToNetRespondBean();
    }

    @Override
    public String specialUrlPath(SylatorChangePasswordRequestBean netRequestBean) {
        return "https://sdk.gameportal.example:8080/egame/api/open/ChangePassword";
    }

    @Override
    public String httpRequestMethod() {
        return "POST";
    }
}
