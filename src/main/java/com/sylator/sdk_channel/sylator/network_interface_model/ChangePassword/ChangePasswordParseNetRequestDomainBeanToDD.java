/*
 * Turns a password change request bean into the form parameters for the call. The call needs a
 * logged-in user: the username comes from the SDK's current login info, not from the bean. Both
 * passwords are MD5-hashed before they are put in the map, so the server never receives the plain
 * text. Any failed check throws IllegalArgumentException and no map is returned.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

import android.text.TextUtils;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.toolutils.MD5Util;

import java.util.HashMap;
import java.util.Map;

final class ChangePasswordParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorChangePasswordRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorChangePasswordRequestBean netRequestDomainBean) throws Exception {
        if (netRequestDomainBean == null) {
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        if (!(netRequestDomainBean instanceof SylatorChangePasswordRequestBean)) {
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
        }
        String oldpassword = netRequestDomainBean.getOldpassword();
        String newpassword = netRequestDomainBean.getNewpassword();
        // Needs both a login info object and a non-empty username in it; the username is read
        // again below to fill the map.
        if (SylatorSDK.getInstance.getUserLoginInfo()==null || TextUtils.isEmpty(SylatorSDK.getInstance.getUserLoginInfo().getUname())) {
            throw new IllegalArgumentException("必须先登录, 才能更改密码.");
        }
        // The old password is checked before the new one, so when both are empty the error names
        // the old password.
        if (TextUtils.isEmpty(oldpassword)) {
            throw new IllegalArgumentException("旧密码不能为空 !");
        }
        if (TextUtils.isEmpty(newpassword)) {
            throw new IllegalArgumentException("新密码不能为空 !");
        }

        // Always holds exactly three entries, keyed by the enum names username, oldpassword and
        // newpassword.
        Map<String, String> params = new HashMap<String, String>();
        params.put(ChangePasswordDatabaseFieldsConstant.RequestBean.username.name(), SylatorSDK.getInstance.getUserLoginInfo().getUname());
        // Both values are MD5 digests of the input strings, so the same password always gives the
        // same parameter value.
        params.put(ChangePasswordDatabaseFieldsConstant.RequestBean.oldpassword.name(), MD5Util.getMD5String(oldpassword));
        params.put(ChangePasswordDatabaseFieldsConstant.RequestBean.newpassword.name(), MD5Util.getMD5String(newpassword));

        return params;
    }
}
