/*
 * Requests the home page task info from the hermes service; the reply is parsed as HermesIndexVo
 * and routed back by resultId and identification.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.GetHomeTaskInfoList;
import com.seltelor.library.net.bean.model.Vo.Hermes.HermesIndexVo;

/**
 * Hermes。
 */
public class HermesServiceRestUsage extends BaseV3RestUsage {

	/**
	 * 首页任务信息
	 */
	public static void index(Context context,int resultId,String identification,
							 GetHomeTaskInfoList param){
		GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler(
				resultId,identification, HermesIndexVo.class, false);
		executeRequest(context, "hermes", param, handler);
	}


	
}
