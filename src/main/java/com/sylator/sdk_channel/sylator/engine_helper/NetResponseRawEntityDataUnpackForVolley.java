/*
 * Parses a response body that the engine has already decoded to a String into a JSONObject, and
 * maps a parse failure to a protocol-mismatch KalendsException.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.KalendsException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley引擎下的网络响应实体原始数据解包
 * 
 *
 */
public final class NetResponseRawEntityDataUnpackForVolley implements INetResponseRawEntityDataUnpack
{
	/**
	 * Volley引擎的数据协议为 json 数据
	 */
	@Override
	public Object unpackNetResponseRawEntityDataToDataExchangeProtocolObject(Object rawData) throws KalendsException
	{
		// No charset step is needed because the value arrives as text; a non-String argument fails
		// the cast with a ClassCastException.
		String netUnpackedDataOfUTF8String = (String)rawData;
		
		JSONObject netUnpackedData;
		try
		{
			netUnpackedData = new JSONObject(netUnpackedDataOfUTF8String);
		}
		catch (JSONException e)
		{
			throw new KalendsException(KalendsErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode(), KalendsErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getMessage());
		}
		
		return netUnpackedData;
	}
}
