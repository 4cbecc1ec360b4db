/*
 * Builds the bind request map from two sources: the email and the formal username and password
 * come from the bean, while the trial username and password are read from
 * ToolsFunctionForThisProgect. All five values must be non-empty. Both passwords are replaced by
 * MD5Util digests, and the other three values are sent as they are.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind;

import android.text.TextUtils;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.toolutils.MD5Util;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

import java.util.HashMap;
import java.util.Map;

final class TryGameUserBindParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorTryGameUserBindRequestBean> {


    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorTryGameUserBindRequestBean netRequestDomainBean) throws Exception {
        if (netRequestDomainBean == null)
            throw new IllegalArgumentException("netRequestDomainBean is null!");

        if (!(netRequestDomainBean instanceof SylatorTryGameUserBindRequestBean))
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");

        // The trial credentials are fetched before any check, so they are read even when the
        // bean's own fields later fail validation.
        String email = netRequestDomainBean.getEmail(), formalPassword = netRequestDomainBean.getFormalPassword(),
                formalUsername = netRequestDomainBean.getFormalUsername(),
                tryusername = ToolsFunctionForThisProgect.getTryAccountUsername(),
                trypassword = ToolsFunctionForThisProgect.getTryAccountPassword();// 这里的username,password分别为试玩账号的用户名和密码.

        // Checks stop at the first empty value, in the order email, formal password, formal
        // username, trial username, trial password. For example, an empty email together with an
        // empty trial password yields only the email error.
        if (TextUtils.isEmpty(email))
            throw new IllegalArgumentException("email 不能为空 !");
        if (TextUtils.isEmpty(formalPassword))
            throw new IllegalArgumentException("绑定密码不能为空 !");
        if (TextUtils.isEmpty(formalUsername))
            throw new IllegalArgumentException("绑定账号不能为空 !");
        if (TextUtils.isEmpty(tryusername))
            throw new IllegalArgumentException("试玩账号不能为空 !");
        if (TextUtils.isEmpty(trypassword))
            throw new IllegalArgumentException("试玩密码不能为空 !");

        Map<String, String> result = new HashMap<>();
        result.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.email.name(), email);
        result.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.formalUsername.name(), formalUsername);
        // Hashing both passwords keeps plain-text passwords out of the map, while the usernames
        // and email stay readable.
        result.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.formalPassword.name(), MD5Util.getMD5String(formalPassword));
        result.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.tryGameUsername.name(), tryusername);
        result.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.tryGamePassword.name(), MD5Util.getMD5String(trypassword));

        return result;
    }
}
