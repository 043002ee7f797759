package com.wellatra.seltelor.statistics;

import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class NearlyMonthIncomeHandler extends IJsonHttpResponseHandler {

    final NearlyMonthGraph2Fragment fragment;

    NearlyMonthIncomeHandler(NearlyMonthGraph2Fragment fragment, boolean loading) {
        super(loading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (BaseRestUsage.isSuccess(response)) {
            StatisticsHandler.getHandler().setNearly_month_income(response);
            fragment.updateData(response);
        }
    }
}
