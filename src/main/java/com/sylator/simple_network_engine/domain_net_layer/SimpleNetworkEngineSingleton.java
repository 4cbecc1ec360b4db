/*
 * Sends one request bean to the server and answers its listener on the main thread. The bean's
 * class name selects a helper from the SDK's mapping, and the helper builds the form fields and
 * the URL. The client POSTs them. A reply then passes through the SDK's unpacker, its validity
 * test and the helper's parser before onSuccess is called. Each failure shown here becomes an
 * onFailure call with a SylatorErrorBean.
 */
package com.sylator.simple_network_engine.domain_net_layer;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylator.sdk_channel.sylator.EngineHelperForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.KalendsException;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 网络引擎: 请求 Bean -> 表单字段 -> POST -> 解包 -> 有效性检测 -> 响应 Bean, 结果在主线程回调
 */
public enum SimpleNetworkEngineSingleton {
    /**
     * The sole enum constant, which gives one engine and one shared HTTP client per process.
     */
    getInstance;

    private final String TAG = getClass().getSimpleName();

    private final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    /**
     * Used only to deliver failures that happen before the request is sent.
     */
    private final Handler handlerInMainLooper = new Handler(Looper.getMainLooper());

    public <K, V> void requestDomainBean(final K netRequestDomainBean, final IRespondBeanAsyncResponseListener<V> respondBeanAsyncResponseListener) {
        try {
            if (netRequestDomainBean == null) {
                throw new IllegalArgumentException("netRequestDomainBean is null!");
            }
            // Looked up by the runtime class's full name, so a subclass of a mapped bean finds no
            // helper unless it is mapped itself.
            final IDomainBeanHelper<K, V> domainBeanHelper = (IDomainBeanHelper<K, V>) EngineHelperForSylator.getInstance.networkInterfaceMapping().get(netRequestDomainBean.getClass().getName());
            if (domainBeanHelper == null) {
                throw new IllegalArgumentException("No network interface is mapped to " + netRequestDomainBean.getClass().getName());
            }
            final Map<String, String> dataDictionary = domainBeanHelper.parseNetRequestDomainBeanToDataDictionaryFunction().parseNetRequestBeanToDataDictionary(netRequestDomainBean);
            final String url = domainBeanHelper.specialUrlPath(netRequestDomainBean);
            DebugLog.i(TAG, "POST " + url);

            // Giving the response handler the main looper makes both callbacks below run on the
            // main thread.
            asyncHttpClient.post(url, new RequestParams(dataDictionary), new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    final V respondBean;
                    try {
                        final Object netUnpackedData = EngineHelperForSylator.getInstance.netResponseRawEntityDataUnpack().unpackNetResponseRawEntityDataToDataExchangeProtocolObject(responseBody);
                        // Runs before parsing, so the parser only sees replies that the validity
                        // test accepted.
                        EngineHelperForSylator.getInstance.serverResponseDataValidityTest().serverResponseDataValidityTest(netUnpackedData);
                        respondBean = domainBeanHelper.parseNetResponseDataToNetRespondBeanFunction().parseNetResponseDataToNetRespondBean(netUnpackedData);
                    } catch (KalendsException e) {
                        // Unpack, validity and parse errors each keep their own code and message
                        // here; onSuccess is reached only when all three steps passed.
                        respondBeanAsyncResponseListener.onFailure(new SylatorErrorBean(e.getCode(), e.getMessage()));
                        return;
                    }
                    respondBeanAsyncResponseListener.onSuccess(respondBean);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    DebugLog.e(TAG, "POST " + url + " failed, statusCode=" + statusCode);
                    // Every failure the HTTP client reports maps to Client_Error (-3) with the
                    // throwable's text; the status code is only logged.
                    respondBeanAsyncResponseListener.onFailure(new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), String.valueOf(error)));
                }
            });
        } catch (final Exception e) {
            // Posting makes the listener answer after requestDomainBean has returned, even when it
            // was called on the main thread, just as on the network path. For example, a null
            // bean, an unmapped class or a failing request builder ends here.
            handlerInMainLooper.post(new Runnable() {
                @Override
                public void run() {
                    respondBeanAsyncResponseListener.onFailure(new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), e.getLocalizedMessage()));
                }
            });
        }
    }
}
