/*
 * Binds the third-party login request bean to its encoder and to the login response parser, so a
 * third-party login yields the same SylatorLoginRespondBean as a normal login. The endpoint and
 * HTTP method are fixed strings that do not depend on the request.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin;

import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.LoginParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 定义顶级Bean类型与见底层Data类型的辅助类, 以及一些额外.
 * 最好顶层实现逻辑的时候进行操作该类实例.
 * 一个该类对应一个 顶级Request类 和一个顶级Response类
 */
public final class ThirdPartyLoginDomainBeanHelper implements IDomainBeanHelper<SylatorThirdPartyLoginRequestBean, SylatorLoginRespondBean> {

    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorThirdPartyLoginRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
        return new ThirdPartyLoginParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorLoginRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
        // Reuses the login parser, so any change to that parser's output also changes what
        // third-party login returns.
        return new LoginParseNetResponseDataToNetRespondBean();
    }

    @Override
    public String specialUrlPath(SylatorThirdPartyLoginRequestBean netRequestBean) {
        // The URL ignores the bean and is the same for every call.
        return "https://sdk.vendor.example:8080/egame/api/open/ThirdPartyLogin";
    }

    @Override
    public String httpRequestMethod() {
        return "POST";
    }
}
