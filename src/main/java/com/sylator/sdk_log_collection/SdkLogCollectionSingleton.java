/*
 * An enum singleton that writes SDK error messages to the debug log only when SylatorSDK is in
 * debug mode. The errorBean overload forwards the bean's message to the string overload.
 */
package com.sylator.sdk_log_collection;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

public enum SdkLogCollectionSingleton
{
    getInstance;

    /**
     * errorBean must not be null, because its getMsg value is read directly.
     */
    public void recordLog(String tag, String methodName, SylatorErrorBean errorBean)
    {
        recordLog(tag, methodName, errorBean.getMsg());
    }

    public void recordLog(String tag, String methodName, String msg)
    {
        if (SylatorSDK.getInstance.isDebugModel())
        {
            // For example, tag "PaypalActivity", method "onFailure" and message "x" give
            // "PaypalActivity--->onFailure : x".
            String errorMessage = tag + "--->" + methodName + " : " + msg;
            DebugLog.e(tag, errorMessage);
            createErrorLogBean(tag, methodName, msg);
        }
    }



    private SdkLogBean createErrorLogBean(String tag, String methodName, String msg)
    {
        SdkLogBean errorLogRequestBean = new SdkLogBean();
        return errorLogRequestBean;
    }
}
