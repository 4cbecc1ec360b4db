/*
 * Handle for one issued request; the tests expect no answer from its listener after cancel.
 */
package com.sylator.simple_network_engine.net_layer;

/**
 * 一次请求的句柄, 可以取消请求
 */
public interface INetRequestHandle {

    void cancel();
}
