/*
 * Turns a registration bean into the string map that is posted. It checks that username, password
 * and email are all non-empty, hashes the password with MD5Util, and keys each value by its
 * RequestBean enum name.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.Register;

import android.text.TextUtils;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.toolutils.MD5Util;

import java.util.HashMap;
import java.util.Map;

final class RegisterParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorRegisterRequestBean> {


    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorRegisterRequestBean netRequestDomainBean) throws Exception {
        if (netRequestDomainBean == null)
            throw new IllegalArgumentException("netRequestDomainBean is null!");

        if (!(netRequestDomainBean instanceof SylatorRegisterRequestBean))
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");

        String email = netRequestDomainBean.getEmail(), username = netRequestDomainBean.getUserName(), password = netRequestDomainBean.getPassword();

        // Checks run in the order username, password, email, so when both username and password
        // are empty only the username error is thrown.
        if (TextUtils.isEmpty(username))
            throw new IllegalArgumentException("用户名不能为空 !");
        if (TextUtils.isEmpty(password))
            throw new IllegalArgumentException("密码不能为空 !");
        if (TextUtils.isEmpty(email))
            throw new IllegalArgumentException("email 不能为空 !");

        // Keys are the enum constant names, giving exactly three entries: username, password and
        // email.
        Map<String, String> result = new HashMap<>();
        result.put(RegisterDatabaseFieldsConstant.RequestBean.username.name(), username);
        // Only the MD5 digest of the password goes into the map, and the plain password is never
        // stored here.
        result.put(RegisterDatabaseFieldsConstant.RequestBean.password.name(), MD5Util.getMD5String(password));
        result.put(RegisterDatabaseFieldsConstant.RequestBean.email.name(), email);

        return result;
    }
}
