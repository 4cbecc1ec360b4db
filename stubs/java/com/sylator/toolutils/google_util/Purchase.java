/*
 * Stand-in for the Google Play in-app billing helper (not Google's code): one purchase made through
 * IabHelper.launchPurchaseFlow, with its sku, token, developer payload, an original JSON
 * ({"sku":...,"token":...,"developerPayload":...}) and a signature string.
 */
package com.sylator.toolutils.google_util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String sku;
    private final String token;
    private final String developerPayload;
    private final String originalJson;
    private final String signature;

    Purchase(String sku, String token, String developerPayload) {
        this.sku = sku;
        this.token = token;
        this.developerPayload = developerPayload;
        JSONObject json = new JSONObject();
        try {
            json.put("sku", sku);
            json.put("token", token);
            json.put("developerPayload", developerPayload);
        } catch (JSONException e) {
            // put() throws only for a null key or a non-finite number: not the case here.
            throw new IllegalStateException(e);
        }
        this.originalJson = json.toString();
        this.signature = "stand-in-signature-" + token;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase " + originalJson;
    }
}
