/*
 * Statistics requests. The four counters for orders, income, turnover and page views post a
 * caller-built GetStatisticObject through post2 with the caller's loopj handler.
 * getReportConsignment builds its own empty request and a GsonHttpResponseHandler keyed by
 * requestCode and tag. The two groups differ in who handles the response: the caller for the
 * counters, and whoever listens on requestCode and tag for the consignment report.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.GetStatisticObject;

public class StatisticsRestUsage extends BaseV2RestUsage {
    private static final String STATISTIC_COUNT_ORDER_RELATIVE_URL = "/static/countOrders";
    private static final String STATISTIC_COUNT_INCOME_RELATIVE_URL = "/static/countIncome";
    private static final String STATISTIC_COUNT_TURNOVER_RELATIVE_URL = "/static/countTurnover";
    private static final String STATISTIC_COUNT_PV_RELATIVE_URL = "/static/staticPv";
    private static final String STATISTIC_GET_REPORT_CONSIGNMENT = "/static/getReportConsignment";

    public static void orders(Context ctx, GetStatisticObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        // All four counter methods go through post2 rather than post.
        post2(ctx, STATISTIC_COUNT_ORDER_RELATIVE_URL, params, respHandler);
    }

    public static void income(Context ctx, GetStatisticObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post2(ctx, STATISTIC_COUNT_INCOME_RELATIVE_URL, params, respHandler);
    }

    public static void turnover(Context ctx, GetStatisticObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post2(ctx, STATISTIC_COUNT_TURNOVER_RELATIVE_URL, params, respHandler);
    }

    public static void pv_uv(Context ctx, GetStatisticObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post2(ctx, STATISTIC_COUNT_PV_RELATIVE_URL, params, respHandler);
    }

    public static void getReportConsignment(Context ctx, int requestCode, String tag) {
        BaseEntities params = new BaseEntities();
        // 无参数
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler(requestCode, tag, new ReportConsignmentType().getType(), false);
        executeRequest(ctx, STATISTIC_GET_REPORT_CONSIGNMENT, params, handler);
    }

}
