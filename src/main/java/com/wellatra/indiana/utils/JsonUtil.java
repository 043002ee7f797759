package com.wellatra.indiana.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Reads the payload under one key of a response with Gson.
 */
public class JsonUtil {

    private String target;
    private Type type;
    private Class<?> clazz;

    /**
     * Only one of type and clazz is set. readObjectTypeJsonStr needs this constructor, and
     * readObjectJsonStr needs the class one.
     */
    public JsonUtil(String target, Type type) {
        this.target = target;
        this.type = type;
    }

    public JsonUtil(String target, Class<?> clazz) {
        this.target = target;
        this.clazz = clazz;
    }

    private String payload(String json) throws Exception {
        // A missing key throws here, which the readers turn into null.
        Object data = new JSONObject(json).get(target);
        // A string payload is quoted again so Gson reads it as a JSON string. Objects and arrays
        // are already JSON text.
        return data instanceof String ? JSONObject.quote((String) data) : data.toString();
    }

    /**
     * The payload parsed as the Type given; null when it is missing or does not parse.
     */
    public Object readObjectTypeJsonStr(String json) {
        try {
            return new Gson().fromJson(payload(json), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The payload parsed as the class given; null when it is missing or does not parse.
     */
    public Object readObjectJsonStr(String json) {
        try {
            return new Gson().fromJson(payload(json), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
