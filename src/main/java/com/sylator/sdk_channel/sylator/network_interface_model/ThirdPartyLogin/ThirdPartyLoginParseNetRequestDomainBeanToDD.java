/*
 * Encodes a third-party login bean into a two-entry map of checkSign and suffix. A null bean or an
 * empty value is rejected with IllegalArgumentException.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin;

import android.text.TextUtils;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final class ThirdPartyLoginParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorThirdPartyLoginRequestBean> {


    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorThirdPartyLoginRequestBean netRequestDomainBean) throws Exception {
        if (netRequestDomainBean == null)
            throw new IllegalArgumentException("netRequestDomainBean is null!");

        if (!(netRequestDomainBean instanceof SylatorThirdPartyLoginRequestBean))
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");

        String checkSign = netRequestDomainBean.getCheckSign(), suffix = netRequestDomainBean.getSuffix();

        // TextUtils.isEmpty treats both null and an empty string as missing, so either case stops
        // the request here; checkSign is checked before suffix.
        if (TextUtils.isEmpty(checkSign)){
            throw new IllegalArgumentException("checkSign 参数不能为空.");
        }
        if (TextUtils.isEmpty(suffix)){
            throw new IllegalArgumentException("suffix 参数不能为空.");
        }

        Map<String, String> result = new HashMap<>();
        // Both values are passed through as given, with no hashing, unlike the password fields of
        // register and bind.
        result.put(ThirdPartyLoginDatabaseFieldsConstant.RequestBean.checkSign.name(), checkSign);
        result.put(ThirdPartyLoginDatabaseFieldsConstant.RequestBean.suffix.name(), suffix);

        return result;
    }
}
