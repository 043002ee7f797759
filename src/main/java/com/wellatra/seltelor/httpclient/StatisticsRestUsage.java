/*
 * Fetches shop statistics: order counts, income, turnover and page views. Each method posts the
 * caller's GetStatisticObject to one of four paths through post2, with the caller's
 * CustomResponseHandler.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.GetStatisticObject;

public class StatisticsRestUsage extends BaseV2RestUsage {

	/**
	 * The order and page-view paths sit under /static, while income and turnover sit under
	 * /prettyStoreApp/stat; all four go through post2 rather than post.
	 */
	private static final String STATISTIC_COUNT_ORDER_RELATIVE_URL = "/static/countOrders";
	private static final String STATISTIC_COUNT_INCOME_RELATIVE_URL = "/prettyStoreApp/stat/shopIncome";
	private static final String STATISTIC_COUNT_TURNOVER_RELATIVE_URL = "/prettyStoreApp/stat/shopExchange";
	private static final String STATISTIC_COUNT_PV_RELATIVE_URL = "/static/staticPv";

	public static void orders(Context context, GetStatisticObject gso,
			CustomResponseHandler resp) {
		post2(context, STATISTIC_COUNT_ORDER_RELATIVE_URL, gso, resp);
	}

	public static void income(Context context, GetStatisticObject gso,
			CustomResponseHandler resp) {
		post2(context, STATISTIC_COUNT_INCOME_RELATIVE_URL, gso, resp);
	}

	public static void turnover(Context context, GetStatisticObject gso,
			CustomResponseHandler resp) {
		post2(context, STATISTIC_COUNT_TURNOVER_RELATIVE_URL, gso, resp);
	}

	public static void pv_uv(Context context, GetStatisticObject gso,
			CustomResponseHandler resp) {
		post2(context, STATISTIC_COUNT_PV_RELATIVE_URL, gso, resp);
	}
}
