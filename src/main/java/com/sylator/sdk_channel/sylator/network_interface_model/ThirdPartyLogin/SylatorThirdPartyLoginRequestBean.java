/*
 * Holds a third-party login as two strings: checkSign, the provider's proof, and suffix, the
 * provider's name. The facebook factory builds checkSign as a JSON object whose three keys are the
 * names of the ThirdPartyLoginDatabaseFieldsConstant.facebook constants, and it fixes the suffix
 * to "facebook".
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录请求: 第三方的验证信息和账号后缀
 */
public final class SylatorThirdPartyLoginRequestBean {

    private final String checkSign;

    private final String suffix;

    public SylatorThirdPartyLoginRequestBean(String checkSign, String suffix) {
        this.checkSign = checkSign;
        this.suffix = suffix;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * Facebook 登录: checkSign 是 Facebook 的 token, 用户 ID 和应用 ID 组成的 JSON, 后缀为 facebook
     */
    public static SylatorThirdPartyLoginRequestBean facebook(String token, String uid, String appid) throws JSONException {
        JSONObject checkSign = new JSONObject();
        checkSign.put(ThirdPartyLoginDatabaseFieldsConstant.facebook.token.name(), token);
        checkSign.put(ThirdPartyLoginDatabaseFieldsConstant.facebook.uid.name(), uid);
        checkSign.put(ThirdPartyLoginDatabaseFieldsConstant.facebook.appid.name(), appid);
        // toString gives compact JSON text such as {"token":"abc","uid":"42","appid":"7"}, though
        // org.json does not promise the key order.
        return new SylatorThirdPartyLoginRequestBean(checkSign.toString(), "facebook");
    }
}
