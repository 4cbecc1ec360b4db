/*
 * Builds the forgot-password result without reading the response data. Every call returns a new,
 * empty bean whatever the server sent.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.KalendsException;

public final class ForgotPasswordParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean<SylatorForgotPasswordRespondBean> {
    @Override
    public SylatorForgotPasswordRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws KalendsException {
        // 返回空的Bean对象.
        return new SylatorForgotPasswordRespondBean();
    }
}
