package com.wellatra.seltelor.statistics;

import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class NearlyMonthOrdersHandler extends IJsonHttpResponseHandler {

    final NearlyMonthGraph1Fragment fragment;

    NearlyMonthOrdersHandler(NearlyMonthGraph1Fragment fragment, boolean loading) {
        super(loading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (BaseRestUsage.isSuccess(response)) {
            StatisticsHandler.getHandler().setNearly_month_orders(response);
            fragment.updateData(response);
        }
    }
}
