/*
 * Base for SDK request commands: each instance is filled through its setters and then run on a
 * pool thread, but run() only posts execute() to the main-thread handler, so subclass work starts
 * on the main thread. Subclasses finish by calling onSdkSuccess or an onSdkFailure. Each posts the
 * listener callbacks to the same handler, skips them when future is cancelled, calls onEnd for
 * UI-control listeners, and then drops the request, future, listener and handler. The handler and
 * future setters must be called before run() and before any result, as both are used without null
 * checks.
 */
package com.sylator.platform_sdk;

import android.content.Context;
import android.os.Handler;

import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_log_collection.SdkLogCollectionSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListenerWithUIControl;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.toolutils.DebugLog;

import java.util.concurrent.Future;

public abstract class SDKCommand<K, V> implements Runnable {
    /* ***************************************字段************************************* */

    private String TAG = getClass().getSimpleName();
    /**
     * Sdk 使用者的调用页面
     */
    protected Context context;

    /**
     * 请求体
     */
    protected K requestBean;

    /**
     * 此任务的 Future ,可能会有随时 取消 任务
     */
    protected Future<V> future;

    /**
     * 回调接口
     */
    private IRespondBeanAsyncResponseListener<V> respondBeanAsyncResponseListener;

    /**
     * 在主线程中执行任务
     */
    protected Handler handlerInMainLooper;

    /* ***************************************抽象方法************************************* */
    @Override
    public void run() {
        // The executor calls this on a pool thread; the post means execute() runs later on the
        // main thread, after this method has returned.
        handlerInMainLooper.post(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    protected abstract void execute();

    /**
     * Context is not cleared here. Once the handler is null this command can't post again, so each
     * command can report only one result.
     */
    private void releaseReferenceLooper() {
        requestBean = null;
        future = null;
        respondBeanAsyncResponseListener = null;
        handlerInMainLooper = null;
    }

    /* ***************************************get set方法************************************* */
    public void setContext(Context cContext) {
        context = cContext;
    }

    public void setNetRequestBean(K cRequestBean) {
        requestBean = cRequestBean;
    }

    public void setFuture(Future<V> cFuture) {
        future = cFuture;
    }

    public void setRespondBeanAsyncResponseListener(IRespondBeanAsyncResponseListener<V> cRespondBeanAsyncResponseListener) {
        respondBeanAsyncResponseListener = cRespondBeanAsyncResponseListener;
    }

    public void setHandlerInMainLooper(Handler cHandlerInMainLooper) {
        handlerInMainLooper = cHandlerInMainLooper;
    }

    /* ***************************************callback************************************* */

    /**
     * 供字类使用，方法统一，易管理
     *
     * @param respondBean
     */
    public void onSdkSuccess(final V respondBean) {
        // This runs on the calling thread before the post, so login info is stored and persisted
        // even if the task turns out to be cancelled or has no listener.
        if (respondBean instanceof SylatorLoginRespondBean) {
            /* SylatorSDK更新user对象 */
            SylatorSDK.getInstance.setUserLoginInfo((SylatorLoginRespondBean) respondBean);
            DebugLog.i(TAG, "\n\n\n--------------  \u66f4\u65b0\u767b\u5f55\u7528\u6237\u4fe1\u606f  --------------\n" + respondBean.toString() + "\n--------------  \u66f4\u65b0\u767b\u5f55\u7528\u6237\u4fe1\u606f  --------------\n\n\n");
        }

        handlerInMainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (respondBeanAsyncResponseListener != null) {
                    // A cancelled future suppresses both onSuccess and onEnd, but the references
                    // are still released below.
                    if (!future.isCancelled()) {
                        try {
                            respondBeanAsyncResponseListener.onSuccess(respondBean);
                        } catch (ClassCastException e) {
                            SylatorErrorBean errorBean = new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_Client_RespondBeanClassCastEception.getCode(), KalendsErrorCodeEnum.kErrorCodeEnum_Client_RespondBeanClassCastEception.getMessage());
                            respondBeanAsyncResponseListener.onFailure(errorBean);
                            SdkLogCollectionSingleton.getInstance.recordLog(TAG, "onSdkFailure", errorBean.getMsg());
                        }
                        // onEnd follows either onSuccess or the substituted onFailure.
                        if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
                            ((IRespondBeanAsyncResponseListenerWithUIControl) respondBeanAsyncResponseListener).onEnd();
                        }
                    }
                }
                releaseReferenceLooper();
            }
        });
    }

    /**
     * 供字类使用，方法统一，易管理
     */
    public void onSdkFailure(final String tag, final SylatorErrorBean errorBean) {
        handlerInMainLooper.post(new Runnable() {
            @Override
            public void run() {
                // Logged before the cancel check, so failures of cancelled tasks are still
                // recorded.
                SdkLogCollectionSingleton.getInstance.recordLog(tag, "onSdkFailure", errorBean.getMsg());
                if (respondBeanAsyncResponseListener != null) {
                    if (!future.isCancelled()) {
                        respondBeanAsyncResponseListener.onFailure(errorBean);
                        if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
                            ((IRespondBeanAsyncResponseListenerWithUIControl) respondBeanAsyncResponseListener).onEnd();
                        }
                    }
                }
                releaseReferenceLooper();

            }
        });
    }

    /**
     * 供字类使用，方法统一，易管理
     */
    public void onSdkFailure(String tag, Exception e) {
        // Wraps the exception with the generic client error code; its localized message, which may
        // be null, becomes the error text.
        SylatorErrorBean errorBean = new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(),
                e.getLocalizedMessage());
        onSdkFailure(tag, errorBean);
    }
}
