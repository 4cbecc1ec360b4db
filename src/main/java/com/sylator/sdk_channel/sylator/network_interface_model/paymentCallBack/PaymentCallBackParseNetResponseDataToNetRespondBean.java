/*
 * Ignores netRespondData entirely and returns a new, empty SylatorPaymentCallBackRespondBean, so
 * no content of the server's reply is checked or kept here.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.KalendsException;

public final class PaymentCallBackParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean<SylatorPaymentCallBackRespondBean> {

    public PaymentCallBackParseNetResponseDataToNetRespondBean() {
    }

    @Override
    public SylatorPaymentCallBackRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws KalendsException {
	return new SylatorPaymentCallBackRespondBean();
    }

}
