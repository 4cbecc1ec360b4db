/*
 * Main-thread callback for a request: the engine calls onSuccess with the bean or onFailure with
 * an error.
 */
package com.sylator.simple_network_engine.domain_net_layer.domain_bean;

import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;

/**
 * 业务请求的异步回调, 在主线程中调用
 */
public interface IRespondBeanAsyncResponseListener<V> {

    void onSuccess(V respondBean);

    void onFailure(SylatorErrorBean errorBean);
}
