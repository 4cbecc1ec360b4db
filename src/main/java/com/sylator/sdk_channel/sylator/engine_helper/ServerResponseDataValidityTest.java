/*
 * Checks an unpacked response and returns only when the value is a JSONObject whose errorCode is
 * 0. Otherwise it throws a KalendsException built either from the protocol-mismatch code or from
 * the server's own errorCode and errorMessage.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.KalendsException;
import com.sylator.toolutils.DebugLog;

import org.json.JSONObject;

/**
 * 服务器端返回的解包后 数据有效性测试
 * 
 *
 */
public final class ServerResponseDataValidityTest implements IServerResponseDataValidityTest
{
	private final String TAG = this.getClass().getSimpleName();
	
	@Override
	public void serverResponseDataValidityTest(Object netUnpackedData) throws KalendsException
	{
		int errorCode;
		String errorMessage;
		if (!(netUnpackedData instanceof JSONObject))// 如果解包得到的JSON数据不是JSONObject类型
		{
			errorCode = KalendsErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode();
			errorMessage = KalendsErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getMessage();
		}
		else
		{
			JSONObject respondJSONRoot = (JSONObject)netUnpackedData;
			if (!respondJSONRoot.has("errorCode"))// 如果JSONObject类型没有 errorCode 字段
			{
				errorCode = KalendsErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode();
				errorMessage = "服务器端返回的数据中没有 errorCode 字段(可能是服务器更改了数据协议)";
			}
			else// 说明是常规的带有 errorCode 字段的JSONObject
			{
				// optInt gives 0 for a value that cannot be read as a number, and that then counts
				// as success; optString gives an empty string when errorMessage is absent.
				errorCode = respondJSONRoot.optInt("errorCode");
				errorMessage = respondJSONRoot.optString("errorMessage");
				
				if (errorCode == 0)
				{
					return;
				}
				else
				{
					DebugLog.e(this.TAG, "服务器端返回了错误码, errorCode=" + errorCode);
				}
			}
		}
		// All three failure branches meet here, so the thrown exception carries whichever code and
		// message its branch chose.
		throw new KalendsException(errorCode, errorMessage);
	}
}
