/*
 * Groups, for request type K and response type V, one network interface: its request-to-fields
 * converter, response-to-bean converter, per-request URL path and HTTP method.
 */
package com.sylator.simple_network_engine.domain_layer;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 一个网络接口: 请求 Bean 如何变成表单字段, 服务器数据如何变成响应 Bean, 以及地址和方法
 */
public interface IDomainBeanHelper<K, V> {

    IParseNetRequestDomainBeanToDataDictionary<K> parseNetRequestDomainBeanToDataDictionaryFunction();

    IParseNetResponseDataToNetRespondBean<V> parseNetResponseDataToNetRespondBeanFunction();

    String specialUrlPath(K netRequestBean);

    String httpRequestMethod();
}
