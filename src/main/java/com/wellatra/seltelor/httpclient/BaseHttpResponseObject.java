package com.wellatra.seltelor.httpclient;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * What came back, as handed to the IJsonHttpResponseHandler loading hooks: the HTTP status, the
 * headers, the raw text and, when it parsed, the JSON body with its business code and message
 * (read the way BaseRestUsage reads them).
 */
public class BaseHttpResponseObject implements Serializable {

    private int statusCode;
    /**
     * Header[] and JSONObject are not Serializable, so they are transient. After deserializing,
     * headers and the JSON come back null, while the status, text, flag, code and message remain.
     */
    private transient Header[] headers;
    private String responseText;
    private transient JSONObject responseJson;
    private boolean success;
    private String code;
    private String message;

    public BaseHttpResponseObject() {
    }

    /**
     * Goes through setResponseJson, so the text, flag, code and message are derived the same way
     * as through the setter.
     */
    public BaseHttpResponseObject(int statusCode, Header[] headers, JSONObject json) {
        this.statusCode = statusCode;
        this.headers = headers;
        setResponseJson(json);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Header[] getHeaders() {
        return headers;
    }

    public void setHeaders(Header[] headers) {
        this.headers = headers;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public JSONObject getResponseJson() {
        return responseJson;
    }

    /** Also fills the text, the success flag, the code and the message from the body. */
    public void setResponseJson(JSONObject json) {
        this.responseJson = json;
        // A null body leaves the text, success, code and message as they were rather than clearing
        // them.
        if (json != null) {
            this.responseText = json.toString();
            this.success = BaseRestUsage.isSuccess(json);
            this.code = BaseRestUsage.parseCode(json);
            this.message = BaseRestUsage.errorMessage(json);
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The setters below can override the derived values, but a later setResponseJson with a body
     * overwrites them again.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
