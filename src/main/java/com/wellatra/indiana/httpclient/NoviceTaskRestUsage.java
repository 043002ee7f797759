/*
 * Static wrappers for the novice-task flow: listing tasks, claiming one task, fetching a goods
 * detail and reporting a share. Each method builds a request entity and passes it to the inherited
 * executeRequest along with a GsonHttpResponseHandler tagged by taskId and identification; results
 * return through that handler. Two methods read the current user from GlobalHolder, so a user must
 * already be stored there before they are called.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.GetBeginnerProfitDoodsDetailObject;
import com.wellatra.indiana.entities.GetNoviceTaskObject;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.ResponseNoviceTaskObject;
import com.wellatra.indiana.entities.ShouTuShareObj;
import com.wellatra.indiana.entities.ShouTuShareResultObj;
import com.wellatra.indiana.entities.UserProfitTask;
import com.wellatra.indiana.utils.GlobalHolder;

public class NoviceTaskRestUsage extends BaseV2RestUsage {
	
	private static final String GET_NOVICE_TASK_LIST_RELATIVE_URL = "/novicetask/getnovicetasks";
	private static final String GET_NOVICE_TASK_RELATIVE_URL = "/novicetask/gettask";
	
	private static final String GET_GOODS_DETAIL_RELATIVE_URL = "/goods/virtualDetail";
	
	private static final String GET_SHOUTU_SHARE_URL = "/novicetask/andiscipleshare";
	
	public static void getNoviceTaskListRelativeUrl(Context context,int taskId,String identification){
		// The empty BaseEntities means the task list request carries no parameters of its own.
		executeRequest(context,GET_NOVICE_TASK_LIST_RELATIVE_URL, new BaseEntities(), new GsonHttpResponseHandler(taskId,identification, ResponseNoviceTaskObject.class,false));
	}
	
	public static void getNoviceTaskRelativeUrl(Context context,int taskId,String identification,String type,String taskMode){
		GetNoviceTaskObject getNoviceTaskObject=new GetNoviceTaskObject();
		// type and taskMode are copied as given, without checks.
		getNoviceTaskObject.setType(type);
		getNoviceTaskObject.setTask_mode(taskMode);
		// Unlike the other calls here, the handler gets two false flags.
		executeRequest(context,GET_NOVICE_TASK_RELATIVE_URL, getNoviceTaskObject, new GsonHttpResponseHandler(taskId,identification, UserProfitTask.class,false,false));
	}
	
	public static void requestGoodsDetialRelativeUrl(Context context,int taskId,String identification){
		GetBeginnerProfitDoodsDetailObject getBeginnerProfitDoodsDetailObject=new GetBeginnerProfitDoodsDetailObject();
		// scenario is fixed at "0", and wid comes from the global user; a null user makes this
		// line throw.
		getBeginnerProfitDoodsDetailObject.setScenario("0");
		getBeginnerProfitDoodsDetailObject.setWid(GlobalHolder.getHolder().getUser().wid);
		executeRequest(context,GET_GOODS_DETAIL_RELATIVE_URL, getBeginnerProfitDoodsDetailObject, new GsonHttpResponseHandler(taskId,identification, MarketProduct.class,false));
	}
	
	/**
	 * 首徒分享成功
	 * @param context
	 * @param taskId
	 * @param identification
	 * @param shareUrl
	 */
	public static void postShoutuShareUrl(Context context,int taskId,String identification,String shareUrl){
		ShouTuShareObj shouTuShareObj=new ShouTuShareObj();
		// shop_id is taken from the global user, and shareUrl is sent as passed, even if null or
		// empty.
		shouTuShareObj.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		shouTuShareObj.setShare_url(shareUrl);
		executeRequest(context,GET_SHOUTU_SHARE_URL, shouTuShareObj, new GsonHttpResponseHandler(taskId,identification, ShouTuShareResultObj.class,false));
	}
}
