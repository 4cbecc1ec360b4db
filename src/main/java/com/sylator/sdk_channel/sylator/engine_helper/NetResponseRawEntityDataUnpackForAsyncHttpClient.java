/*
 * Turns a raw response body delivered as a byte array into a JSONObject by first decoding it as
 * UTF-8 and then parsing it. Each failure is reported as a KalendsException carrying a server
 * error code.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.KalendsException;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncHttpClient引擎下的网络响应实体原始数据解包
 * 
 *
 */
public final class NetResponseRawEntityDataUnpackForAsyncHttpClient implements INetResponseRawEntityDataUnpack
{
	/**
	 * AsyncHttpClient引擎的数据协议为 json 数据
	 */
	@Override
	public Object unpackNetResponseRawEntityDataToDataExchangeProtocolObject(Object rawData) throws KalendsException
	{
		// The engine must pass a byte[]; any other type fails this cast with a ClassCastException
		// rather than a KalendsException.
		byte[] rawDataOfByteArray = (byte[])rawData;
		String netUnpackedDataOfUTF8String;
		try
		{
			netUnpackedDataOfUTF8String = new String(rawDataOfByteArray, "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new KalendsException(KalendsErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getCode(), KalendsErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getMessage());
		}
		
		JSONObject netUnpackedData;
		try
		{
			// The body must be a single JSON object; a top-level array, plain text or an empty
			// body throws JSONException, which is reported as a protocol mismatch.
			netUnpackedData = new JSONObject(netUnpackedDataOfUTF8String);
		}
		catch (JSONException e)
		{
			throw new KalendsException(KalendsErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode(), KalendsErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getMessage());
		}
		
		return netUnpackedData;
	}
}
