/*
 * Converts a request bean of type K into string key-value pairs, and may throw.
 */
package com.sylator.simple_network_engine.domain_layer.interfaces;

import java.util.Map;

public interface IParseNetRequestDomainBeanToDataDictionary<K> {

    Map<String, String> parseNetRequestBeanToDataDictionary(K netRequestDomainBean) throws Exception;
}
