package com.wellatra.seltelor.httpclient;

import java.lang.reflect.Type;

/**
 * Response handler that hands the parsed object of a request about one item to handleResponse,
 * or null when the request failed; the item itself stays at hand in request.
 */
public abstract class ResponseHandlerListener<T> extends GsonHttpResponseHandler<T> {

    protected T request;

    public ResponseHandlerListener(T request, Class<?> clazz) {
        super(request, clazz);
        // Also kept here so handleResponse implementations can still reach the item the request
        // was about.
        this.request = request;
    }

    public ResponseHandlerListener(T request, Type type) {
        super(request, type);
        this.request = request;
    }

    public abstract void handleResponse(T object);

    @Override
    public void onSuccess(Object targetObj, T response) {
        handleResponse(response);
    }

    @Override
    public void onFailure(Object targetObj, String msg) {
        // Failure is reported as handleResponse(null) and the message is dropped, so
        // implementations must read null as failure.
        handleResponse(null);
    }
}
