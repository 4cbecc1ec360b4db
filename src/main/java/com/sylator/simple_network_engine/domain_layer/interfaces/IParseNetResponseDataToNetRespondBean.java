/*
 * Turns one unpacked server reply into a typed respond bean, and throws KalendsException when it
 * cannot.
 */
package com.sylator.simple_network_engine.domain_layer.interfaces;

import com.sylator.simple_network_engine.error_bean.KalendsException;

public interface IParseNetResponseDataToNetRespondBean<V> {

    V parseNetResponseDataToNetRespondBean(Object netRespondData) throws KalendsException;
}
