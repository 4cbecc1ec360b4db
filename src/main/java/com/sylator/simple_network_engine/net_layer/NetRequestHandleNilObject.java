/*
 * Null-object handle: cancel does nothing, so callers need no null check.
 */
package com.sylator.simple_network_engine.net_layer;

/**
 * 空句柄: 请求没有发出时返回, 取消不做任何事
 */
public final class NetRequestHandleNilObject implements INetRequestHandle {

    @Override
    public void cancel() {
    }
}
