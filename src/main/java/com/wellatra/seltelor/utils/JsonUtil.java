package com.wellatra.seltelor.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Reads the part of a response JSON under the target key (the whole JSON when the key is
 * empty) into the given class or type; null when that fails.
 */
public class JsonUtil<T> {

    private String target;
    private Type type;
    private Class<?> clazz;

    public JsonUtil(String target, Type type) {
        this.target = target;
        this.type = type;
    }

    public JsonUtil(String target, Class<?> clazz) {
        this.target = target;
        this.clazz = clazz;
    }

    /**
     * The target key applies only to an object root; arrays and primitives are used whole. A
     * missing key gives null.
     */
    private JsonElement targetElement(String json) {
        JsonElement element = new JsonParser().parse(json);
        if (!Util.isEmpty(target) && element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            return object.get(target);
        }
        return element;
    }

    @SuppressWarnings("unchecked")
    public T readObjectTypeJsonStr(String json) {
        try {
            JsonElement element = targetElement(json);
            // An absent or JSON-null target gives null, not an empty instance.
            if (element == null || element.isJsonNull()) {
                return null;
            }
            // The Type constructor wins when it was used, keeping generic details such as list
            // element types that a Class cannot carry.
            return (T) new Gson().fromJson(element, type != null ? type : clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public T readObjectJsonStr(String json) {
        return readObjectTypeJsonStr(json);
    }
}
