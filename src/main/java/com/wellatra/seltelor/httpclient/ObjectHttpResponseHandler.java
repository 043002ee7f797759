package com.wellatra.seltelor.httpclient;

import com.wellatra.seltelor.entities.MyErrorMessage;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Handler of background requests: the object parsed from rootNode ("data" when null) goes to
 * processOthers with the tag given at construction, a failure to processFailure.
 */
public abstract class ObjectHttpResponseHandler extends GsonHttpResponseHandler {

    public ObjectHttpResponseHandler(String rootNode, Type type) {
        this(rootNode, type, null);
    }

    public ObjectHttpResponseHandler(String rootNode, Type type, Serializable tag) {
        // A null rootNode falls back to "data". The task id is fixed at 0, and the tag comes back
        // as targetObj in onSuccess.
        super(0, "", rootNode == null ? "data" : rootNode, tag, null, type, false, false);
    }

    protected abstract void processOthers(Object obj, Serializable tag);

    protected abstract void processFailure(MyErrorMessage[] errorMessages);

    @Override
    public void onSuccess(Object targetObj, Object response) {
        // targetObj is the construction tag, hence the Serializable cast; a null tag passes
        // through as null.
        processOthers(response, (Serializable) targetObj);
    }

    @Override
    public void onFailure(Object targetObj, String errorCode, String msg) {
        // The error code and message are dropped; processFailure always receives an empty array,
        // never null.
        processFailure(new MyErrorMessage[0]);
    }
}
