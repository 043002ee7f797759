package com.wellatra.seltelor.httpclient;

/**
 * JSON handler whose screens read the parsed response themselves; a successful reply goes to
 * onSuccess(int, Header[], JSONObject).
 */
public class MJsonHttpResponseHandler extends IJsonHttpResponseHandler {

    /**
     * loading goes straight to IJsonHttpResponseHandler; this class adds no behaviour of its own.
     */
    public MJsonHttpResponseHandler(boolean loading) {
        super(loading);
    }
}
