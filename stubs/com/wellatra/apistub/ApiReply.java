// Test/dev stand-in of the shop and treasure HTTP APIs (not product code): one answer before it is put in its envelope.
package com.wellatra.apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * An answer: success ("0" / SOA "000000") with data, or an error code and message. The server
 * writes it as {"code","message","data"} or, for the duobao SOA paths,
 * {"returnCode","returnMsg","responseVo"}.
 */
public class ApiReply {

    public static final String SUCCESS = "0";
    public static final String SUCCESS_SOA = "000000";

    private final String code;
    private final String message;
    private final JsonElement data;
    private JsonObject fields;

    private ApiReply(String code, String message, JsonElement data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static ApiReply ok(JsonElement data) {
        return new ApiReply(null, "success", data);
    }

    public static ApiReply ok(String data) {
        return ok(new JsonPrimitive(data));
    }

    public static ApiReply ok(boolean data) {
        return ok(new JsonPrimitive(data));
    }

    /** The same answer with fields beside code and message (replies of an older shape, e.g. "result"). */
    public ApiReply withFields(JsonObject fields) {
        this.fields = fields;
        return this;
    }

    public static ApiReply error(String code, String message) {
        return new ApiReply(code, message, null);
    }

    public static ApiReply error(String code, String message, JsonElement data) {
        return new ApiReply(code, message, data);
    }

    public JsonObject envelope(boolean soa) {
        JsonObject envelope = new JsonObject();
        boolean success = code == null;
        envelope.addProperty(soa ? "returnCode" : "code", success ? (soa ? SUCCESS_SOA : SUCCESS) : code);
        envelope.addProperty(soa ? "returnMsg" : "message", message);
        if (data != null) {
            envelope.add(soa ? "responseVo" : "data", data);
        }
        for (String name : fields == null ? new java.util.HashSet<String>() : fields.keySet()) {
            envelope.add(name, fields.get(name));
        }
        return envelope;
    }
}
