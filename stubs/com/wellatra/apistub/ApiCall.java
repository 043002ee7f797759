// Test/dev stand-in of the shop and treasure HTTP APIs (not product code): one request as the apps send it.
package com.wellatra.apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The signed request body (or GET query) of one call. V3 and SOA calls carry their own fields in
 * "parameterInput", the others at the top level; param() reads both.
 */
public class ApiCall {

    private final String path;
    private final JsonObject params;
    private final JsonObject user;

    public ApiCall(String path, JsonObject params, JsonObject user) {
        this.path = path;
        this.params = params;
        this.user = user;
    }

    public String getPath() {
        return path;
    }

    public JsonObject getParams() {
        return params;
    }

    /** The user the call's _token_ belongs to, or null. */
    public JsonObject getUser() {
        return user;
    }

    public JsonElement element(String name) {
        JsonElement input = params.get("parameterInput");
        if (input != null && input.isJsonObject() && input.getAsJsonObject().has(name)) {
            return input.getAsJsonObject().get(name);
        }
        return params.get(name);
    }

    public String param(String name) {
        JsonElement e = element(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int intParam(String name, int fallback) {
        try {
            String value = param(name);
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
