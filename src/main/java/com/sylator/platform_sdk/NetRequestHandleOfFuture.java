/*
 * Adapts a Future to INetRequestHandle, so code that cancels network requests can cancel a running
 * command the same way.
 */
package com.sylator.platform_sdk;

import com.sylator.simple_network_engine.net_layer.INetRequestHandle;

import java.util.concurrent.Future;

/**
 * SDKCommand 的句柄: 取消 Future 之后, 命令不再回调监听者
 */
final class NetRequestHandleOfFuture implements INetRequestHandle {

    private final Future<?> future;

    NetRequestHandleOfFuture(Future<?> future) {
        this.future = future;
    }

    @Override
    public void cancel() {
        // true also interrupts the task's thread if it is already running; a finished Future
        // ignores the call.
        future.cancel(true);
    }
}
