/*
 * Two parameterless fetches: each sends a bare BaseEntities body to a fixed path and parses the
 * reply into PopGetActivityResp or MasterNum, using the four-argument handler with false.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.BaseEntities;
import com.wellatra.seltelor.entities.MasterNum;
import com.wellatra.seltelor.entities.resp.PopGetActivityResp;

public class PopularizeRestUsage extends BaseV2RestUsage {

	private static final String POP_RECEIVE_RELATIVE_URL = "/coupon/getactivityforapp";
	
	private static final String POP_MASTER_NUMBER_URL = "/popularize/getmasternumber";

	/**
	 * 获取活动详情
	 */
	public static void getActivity(int taskId, String identification, Context context) {
		// Nothing request-specific is set on the body; only what BaseEntities itself carries goes
		// out.
		BaseEntities entities = new BaseEntities();
		executeRequest(context, POP_RECEIVE_RELATIVE_URL, entities, new GsonHttpResponseHandler(taskId, identification, PopGetActivityResp.class, false));
	}

	/**
	 * 获取大神个数和名人个数
	 */
	public static void getMasterNumber(int taskId, String identification, Context context) {
		BaseEntities entities = new BaseEntities();
		executeRequest(context, POP_MASTER_NUMBER_URL, entities, new GsonHttpResponseHandler(taskId, identification, MasterNum.class, false));
	}
}
