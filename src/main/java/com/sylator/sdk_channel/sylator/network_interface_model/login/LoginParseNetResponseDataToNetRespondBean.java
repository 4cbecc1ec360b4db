/*
 * Converts the login response into a SylatorLoginRespondBean by reading uid, uname and token from
 * the "data" object of the root JSON. It rejects the response if any of the three is missing.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

import android.text.TextUtils;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.KalendsException;
import com.sylator.toolutils.JSONTools;

import org.json.JSONObject;

public final class LoginParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean<SylatorLoginRespondBean> {

    public LoginParseNetResponseDataToNetRespondBean() {
    }

    /**
     * netRespondData must be a JSONObject, or the cast throws ClassCastException. Fields are
     * checked in the order uid, uname, token, so the first null or empty one decides the message,
     * always with code -1.
     */
    @Override
    public SylatorLoginRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws KalendsException {
	
	// 解析返回的结果
	JSONObject rootJsonObject = (JSONObject) netRespondData;
	
	JSONObject jsonObject = JSONTools.optJSONObject(rootJsonObject, "data");

	String uid = JSONTools.optString(jsonObject, LoginDatabaseFieldsConstant.RespondBean.uid.name());
	if (TextUtils.isEmpty(uid)) {
	    throw new KalendsException(-1, "服务器返回的数据中, 丢失关键字段 uid.");
	}
	
	String uname = JSONTools.optString(jsonObject, LoginDatabaseFieldsConstant.RespondBean.uname.name());
	if (TextUtils.isEmpty(uname)) {
	    throw new KalendsException(-1, "服务器返回的数据中, 丢失关键字段 uname.");
	}
	
	String token = JSONTools.optString(jsonObject, LoginDatabaseFieldsConstant.RespondBean.token.name());
	if (TextUtils.isEmpty(token)) {
	    throw new KalendsException(-1, "服务器返回的数据中, 丢失关键字段 token.");
	}
	
	return new SylatorLoginRespondBean(uid, uname, token);
    }

}
