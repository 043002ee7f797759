/*
 * Posts a virtual-goods add request through the inherited post, using the caller's body object.
 * The reply goes to the caller's JsonHttpResponseHandler, and no parsing is done here.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.wellatra.indiana.entities.AddVirtualObject;

/**
 * Goods related APIs, e.g. Add Virtual Product
 */
public class CollectionRestUsage extends BaseRestUsage {

    private static final String GOODS_ADD_VIRTUAL_RELATIVE_URL = "/goods/addVirtual";

    public static void addVirtual(Context context, AddVirtualObject addVirtualObject, JsonHttpResponseHandler responseHandler) {
        post(context, GOODS_ADD_VIRTUAL_RELATIVE_URL, addVirtualObject, responseHandler);
    }
    
}
