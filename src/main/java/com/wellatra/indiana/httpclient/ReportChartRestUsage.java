/*
 * Fetches report chart data for a caller-built ReportChartIndexObject and parses the reply as
 * ReportChartInfoResponse.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.Model.reportChart.ReportChartIndexObject;
import com.wellatra.indiana.entities.Model.reportChart.ReportChartInfoResponse;

public class ReportChartRestUsage extends BaseV2RestUsage {

    private static final String REPORT_CHART_INFO_URL = "/static/getReport";


    public static void getChartInfo(int requestCode, String tag, ReportChartIndexObject requestInfo, Context ctx) {
        ReportChartIndexObject params = requestInfo;
        // Uses the three-argument constructor and chains setShowLoading(true); no other handler in
        // these classes is configured that way.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<ReportChartInfoResponse>(requestCode, tag, ReportChartInfoResponse.class).setShowLoading(true);
        executeRequest(ctx, REPORT_CHART_INFO_URL, params, handler);
    }
}
