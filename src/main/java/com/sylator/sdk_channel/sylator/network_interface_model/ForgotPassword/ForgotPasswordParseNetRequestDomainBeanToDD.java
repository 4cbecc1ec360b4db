/*
 * Turns a forgot-password request bean into a one-entry parameter map. The username comes from the
 * bean itself, so this call works without a login. It is sent as given, with no hashing or
 * trimming.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

import android.text.TextUtils;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final class ForgotPasswordParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorForgotPasswordRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorForgotPasswordRequestBean netRequestDomainBean) throws Exception {
        if (netRequestDomainBean == null) {
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        if (!(netRequestDomainBean instanceof SylatorForgotPasswordRequestBean)) {
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
        }
        String username = netRequestDomainBean.getUsername();
        // A null or empty username throws here; a string of spaces is not empty and passes
        // through.
        if (TextUtils.isEmpty(username)) {
            throw new IllegalArgumentException("用户名不能为空 !");
        }

        // Always exactly one entry, keyed by the enum name username.
        Map<String, String> params = new HashMap<String, String>();
        params.put(ForgotPasswordDatabaseFieldsConstant.RequestBean.username.name(), username);

        return params;
    }
}
