/*
 * Passes an accepted visitor response to the owning GraphUVFragment; unlike UvResponseHandler it
 * stores nothing in StatisticsHandler, so these replies are not available to getUv.
 */
package com.wellatra.seltelor.statistics;

import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class UvGraphResponseHandler extends IJsonHttpResponseHandler {

    final GraphUVFragment fragment;

    UvGraphResponseHandler(GraphUVFragment fragment, boolean loading) {
        super(loading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (BaseRestUsage.isSuccess(response)) {
            // Rejected responses are dropped without touching the chart.
            fragment.updateData(response);
        }
    }
}
