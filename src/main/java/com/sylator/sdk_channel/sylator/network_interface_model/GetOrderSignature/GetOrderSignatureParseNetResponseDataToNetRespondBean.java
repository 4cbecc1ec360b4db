/*
 * Reads the order signature reply, taking the nested data object from the response JSON. It then
 * pulls sylatorOrderID and payParams out of that object by their enum key names. Both strings go
 * into the result bean unchanged.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.KalendsException;
import com.sylator.toolutils.JSONTools;

import org.json.JSONObject;

public final class GetOrderSignatureParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean<SylatorGetOrderSignatureRespondBean> {
    @Override
    public SylatorGetOrderSignatureRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws KalendsException {
        // The response data is cast to JSONObject, so anything else throws ClassCastException
        // before any field is read.
        JSONObject rootJsonObject = JSONTools.optJSONObject((JSONObject) netRespondData, "data");

        String sylatorOrderID = JSONTools.optString(rootJsonObject, GetOrderSignatureDatabaseFieldsConstant.RespondBean.sylatorOrderID.name());
        String payParams = JSONTools.optString(rootJsonObject, GetOrderSignatureDatabaseFieldsConstant.RespondBean.payParams.name());

        return new SylatorGetOrderSignatureRespondBean(sylatorOrderID, payParams);
    }
}
