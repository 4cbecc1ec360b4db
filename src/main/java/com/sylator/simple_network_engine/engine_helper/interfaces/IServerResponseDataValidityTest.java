/*
 * Checks an unpacked reply before parsing; a thrown KalendsException makes the engine answer
 * onFailure with that exception's code.
 */
package com.sylator.simple_network_engine.engine_helper.interfaces;

import com.sylator.simple_network_engine.error_bean.KalendsException;

public interface IServerResponseDataValidityTest {

    void serverResponseDataValidityTest(Object netUnpackedData) throws KalendsException;
}
