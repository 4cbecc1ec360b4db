/*
 * Builds the password change result without reading the response data. Every call returns a new,
 * empty bean.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.KalendsException;

public final class ChangePasswordParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean<SylatorChangePasswordRespondBean> {
    @Override
    public SylatorChangePasswordRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws KalendsException {
        // 返回空的Bean对象.
        return new SylatorChangePasswordRespondBean();
    }
}
