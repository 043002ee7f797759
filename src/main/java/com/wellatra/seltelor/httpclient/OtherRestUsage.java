/*
 * Requests front-page data by sending an empty BaseRequest to the v3 index URL through
 * executeRequest, with a GsonHttpResponseHandler that parses the reply into StatisticsResp.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.resp.StatisticsResp;

/**
 * 首页接口.
 */
public class OtherRestUsage extends BaseV2RestUsage {


	private static final String INFO_V3_PAGE_INDEX_RELATIVE_URL = "/v3/frontpage/index";

	public static void index(final int req, final String tag, final Context context) {
		final BaseRequest request = new BaseRequest();
		executeRequest(context, INFO_V3_PAGE_INDEX_RELATIVE_URL, request, new GsonHttpResponseHandler(req, tag, StatisticsResp.class, false));
	}


}
