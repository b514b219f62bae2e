package com.valbevik.zspfsc.service.util.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads fields of a raw JSON reply: code, msg, isLastPage, plain values by key, and values by key
 * converted with Gson. Text that is not a JSON object reads as an empty object.
 */
public class JsonParser {

    private JSONObject json;

    public JsonParser(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
    }

    public int getCode() {
        return json.optInt("code");
    }

    public String getMsg() {
        return json.optString("msg");
    }

    /**
     * 1 when the reply holds the last page.
     */
    public int getLastPage() {
        return json.optInt("isLastPage");
    }

    /**
     * "" when the key is absent.
     */
    public String getString(String key) {
        return json.optString(key);
    }

    /**
     * null when the key is absent.
     */
    public <T> T getObject(String key, TypeToken<T> type) {
        Object value = json.opt(key);
        return value == null ? null : new Gson().fromJson(value.toString(), type.getType());
    }
}
