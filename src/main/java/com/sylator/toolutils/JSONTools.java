/*
 * Null-tolerant JSON reads: a null object yields null or an empty string instead of an exception.
 */
package com.sylator.toolutils;

import org.json.JSONObject;

/**
 * 允许 JSONObject 为 null 的读取方法
 */
public final class JSONTools {

    private JSONTools() {
    }

    public static JSONObject optJSONObject(JSONObject jsonObject, String key) {
        return jsonObject == null ? null : jsonObject.optJSONObject(key);
    }

    public static String optString(JSONObject jsonObject, String key) {
        // isNull also catches a JSON null value, which optString alone would render as the text
        // "null".
        return jsonObject == null || jsonObject.isNull(key) ? "" : jsonObject.optString(key);
    }
}
