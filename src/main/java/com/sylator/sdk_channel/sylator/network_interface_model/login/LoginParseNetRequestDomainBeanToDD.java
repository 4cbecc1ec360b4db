/*
 * Turns a login request into the form fields sent to the server. A null bean, or an empty username
 * or password, is rejected with IllegalArgumentException. Otherwise it returns a new map whose two
 * keys are named after LoginDatabaseFieldsConstant.RequestBean, and whose password value is the
 * MD5 string of the password rather than the plain text.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

import android.text.TextUtils;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.toolutils.MD5Util;

import java.util.HashMap;
import java.util.Map;

final class LoginParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorLoginRequestBean> {


    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorLoginRequestBean netRequestDomainBean) throws Exception {
        if (netRequestDomainBean == null)
            throw new IllegalArgumentException("netRequestDomainBean is null!");

        if (!(netRequestDomainBean instanceof SylatorLoginRequestBean))
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");

        String username = netRequestDomainBean.getUsername(), password = netRequestDomainBean.getPassword();

        // TextUtils.isEmpty treats both null and "" as empty, so a missing field and a blank field
        // fail alike.
        if (TextUtils.isEmpty(username))
            throw new IllegalArgumentException("用户名不能为空 !");
        if (TextUtils.isEmpty(password))
            throw new IllegalArgumentException("密码不能为空 !");

        Map<String, String> result = new HashMap<>();
        result.put(LoginDatabaseFieldsConstant.RequestBean.username.name(), username);
        result.put(LoginDatabaseFieldsConstant.RequestBean.password.name(), MD5Util.getMD5String(password));

        return result;
    }
}
