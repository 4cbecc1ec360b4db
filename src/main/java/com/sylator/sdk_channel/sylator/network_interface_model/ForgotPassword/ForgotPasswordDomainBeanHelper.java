/*
 * Ties the forgot-password request and response parsers to a fixed endpoint sent with POST. The
 * engine gets the bean-to-parameters parser and the response parser from here. Unlike the password
 * change helper, it has no login requirement of its own: the only input is a username carried in
 * the bean.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class ForgotPasswordDomainBeanHelper implements IDomainBeanHelper<SylatorForgotPasswordRequestBean,SylatorForgotPasswordRespondBean> {
    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorForgotPasswordRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
        return new ForgotPasswordParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorForgotPasswordRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
        return new ForgotPasswordParseNetResponseDataToNetRespondBean();
    }

    @Override
    public String specialUrlPath(SylatorForgotPasswordRequestBean netRequestBean) {
        return "https://sdk.gameportal.example:8080/egame/api/open/ForgotPassword";
    }

    @Override
    public String httpRequestMethod() {
        return "POST";
    }
}
