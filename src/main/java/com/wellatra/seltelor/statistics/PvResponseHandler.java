/*
 * Routes a successful page-view response to whichever fragment it was built for; only the
 * seven-day fragment's responses are also cached in StatisticsHandler.
 */
package com.wellatra.seltelor.statistics;

import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PvResponseHandler extends IJsonHttpResponseHandler {

    GraphPVFragment graphFragment;
    /**
     * Each constructor sets one of these two fields and leaves the other null.
     */
    NearlyWeekGraphPVFragment nearlyWeekFragment;

    PvResponseHandler(GraphPVFragment fragment, boolean loading) {
        super(loading);
        this.graphFragment = fragment;
    }

    PvResponseHandler(NearlyWeekGraphPVFragment fragment, boolean loading) {
        super(loading);
        this.nearlyWeekFragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (BaseRestUsage.isSuccess(response)) {
            // The null check picks the branch, so a handler built for GraphPVFragment always
            // reaches the else and caches nothing.
            if (nearlyWeekFragment != null) {
                StatisticsHandler.getHandler().setNearly_week_pv(response);
                nearlyWeekFragment.updateData(response);
            } else {
                graphFragment.updateData(response);
            }
        }
    }
}
