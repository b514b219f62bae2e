/*
 * Wraps one Gson instance that turns objects into JSON text, JSON trees or string maps and back.
 * The fromJson variants return null on malformed JSON instead of throwing.
 */
package com.valbevik.zspfsc.service.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson 的转换：对象与 JSON、表单参数
 */
public class GsonHelper {
    private final Gson gson = new Gson();

    /**
     * 解析失败时返回 null
     */
    public <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * TypeToken form, for generic targets such as a list type that a Class cannot express.
     */
    public <T> T fromJson(String json, TypeToken<T> type) {
        try {
            return gson.fromJson(json, type.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public JsonElement toJsonTree(Object obj) {
        return gson.toJsonTree(obj);
    }

    /**
     * Gson's getAsJsonObject throws when obj does not serialize to a JSON object, for example a
     * string.
     */
    public JsonObject toJsonObject(Object obj) {
        return gson.toJsonTree(obj).getAsJsonObject();
    }

    /**
     * 对象的非空字段转成表单参数
     */
    public Map<String, String> toMap(Object obj) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : toJsonObject(obj).entrySet()) {
            JsonElement value = entry.getValue();
            if (!value.isJsonNull()) {
                // Primitives become their plain text (7 → "7"); nested objects and arrays become
                // their JSON text. The LinkedHashMap keeps the order of the tree's fields.
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }
}
