package com.sylator.simple_network_engine.domain_net_layer.domain_bean;

/**
 * 带 UI 控制的回调: 请求开始时 onBegin, 结束时 onEnd
 */
public interface IRespondBeanAsyncResponseListenerWithUIControl<V> extends IRespondBeanAsyncResponseListener<V> {

    void onBegin();

    void onEnd();
}
