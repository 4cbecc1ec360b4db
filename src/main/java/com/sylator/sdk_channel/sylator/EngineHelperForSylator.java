/*
 * A single enum instance hands out the Sylator channel's parts: the command-name-to-class map, the
 * interface-to-helper map, the response unpacker and the response validity test. The two maps are
 * fetched from their own singletons on each call. The unpacker and the validity test are created
 * once with the instance, and the same two objects are returned every time.
 */
package com.sylator.sdk_channel.sylator;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.engine_helper.NetResponseRawEntityDataUnpackForAsyncHttpClient;
import com.sylator.sdk_channel.sylator.engine_helper.ServerResponseDataValidityTest;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import com.sylator.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;

import java.util.Map;

/**
 * Sylator 渠道交给网络引擎和 SylatorSDK 的部件
 */
public enum EngineHelperForSylator {
    /**
     * The only constant, so every caller shares one unpacker and one validity test.
     */
    getInstance;

    private final INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpack = new NetResponseRawEntityDataUnpackForAsyncHttpClient();

    private final IServerResponseDataValidityTest serverResponseDataValidityTest = new ServerResponseDataValidityTest();

    public Map<String, Class<? extends SDKCommand<?, ?>>> sdkCommadMapping() {
        return SDKCommadMappingForSylator.getInstace.getSdkCommadMapping();
    }

    public Map<String, IDomainBeanHelper<?, ?>> networkInterfaceMapping() {
        return NetworkInterfaceMappingForSylator.getInstace.getNetworkInterfaceMapping();
    }

    public INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpack() {
        return netResponseRawEntityDataUnpack;
    }

    public IServerResponseDataValidityTest serverResponseDataValidityTest() {
        return serverResponseDataValidityTest;
    }
}
