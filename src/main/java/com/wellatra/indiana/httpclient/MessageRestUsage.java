/*
 * Static wrappers for message and notice requests, in two styles. In one, the caller supplies an
 * IJsonHttpResponseHandler: allMessage sends through executeRequest, while allNotice and
 * totalMessage send through the inherited post. In the other, the caller supplies taskId and
 * identification, and a GsonHttpResponseHandler is built to parse a fixed response type. allNotice
 * is overloaded across both styles on the same path, as are totalMessage and totalMessageV2.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.GetAllMessageObject;
import com.wellatra.indiana.entities.GetNoticeAllObject;
import com.wellatra.indiana.entities.GetTotalMessageObject;
import com.wellatra.indiana.entities.Model.WrapperMessageContent;
import com.wellatra.indiana.entities.TotalMessageObj;
import com.wellatra.indiana.entities.resp.SubscriptoinMessageResp;
import com.wellatra.indiana.utils.GlobalHolder;

import org.json.JSONObject;

/**
 * 
 *Description:  消息相关接口
 */
public class MessageRestUsage extends BaseV2RestUsage {

	private static final String MESSAGE_GET_ALL_MESSAGE_RELATIVE_URL = "/message/getmessageall";
	private static final String MESSAGE_TOTAL_MESSAGE_RELATIVE_URL = "/message/totalmessage";
	private static final String MESSAGE_GET_ALL_NOTICE_RELATIVE_URL = "/message/getnoticeall";
	private static final String MESSAGE_GET_UNREAD_MESSAGE_RELATIVE_URL = "/message/getunreadmessage";

	public static void allMessage(Context context, GetAllMessageObject getAllMessageObject, IJsonHttpResponseHandler responseHandler){
		executeRequest(context,MESSAGE_GET_ALL_MESSAGE_RELATIVE_URL, getAllMessageObject, responseHandler);
	}
	

	/**
	 * 获取未读消息（第一页，每页100条）
	 * @param taskId
	 * @param identification
	 * @param context
	 */
	public static void getUnReadMsg(int taskId,String identification, Context context){
		// Reads shop_id from the global user, so a user must already be stored in GlobalHolder; if
		// getUser() returns null, the field access throws.
		GetAllMessageObject getTotalMessageObject=new GetAllMessageObject();
		getTotalMessageObject.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		// Always page 1 with a page size of 100 and a fixed message_type, so only the first 100
		// matching messages come back from one call.
		getTotalMessageObject.setPage_num("1");
		getTotalMessageObject.setMessage_type("107");
		getTotalMessageObject.setPage_size("100");
	    executeRequest(context,MESSAGE_GET_UNREAD_MESSAGE_RELATIVE_URL, getTotalMessageObject, 
	    		new GsonHttpResponseHandler(taskId,identification, SubscriptoinMessageResp.class,false));
	}
	
	public static void allNotice(Context context, GetNoticeAllObject getNoticeAllObject, IJsonHttpResponseHandler responseHandler){
		// Goes through post instead of executeRequest, with the caller's handler used directly.
		post(context, MESSAGE_GET_ALL_NOTICE_RELATIVE_URL, getNoticeAllObject, responseHandler);
	}
	
	public static void allNotice(int taskId,String identification, Context context,GetNoticeAllObject getNoticeAllObject){
	    // Same path as the overload above, but parsed into WrapperMessageContent by a handler
	    // built here.
	    executeRequest(context,MESSAGE_GET_ALL_NOTICE_RELATIVE_URL, getNoticeAllObject, new GsonHttpResponseHandler(taskId,identification, WrapperMessageContent.class,false));
	}
		
	public static void totalMessage(Context context, GetTotalMessageObject getTotalMessageObject, IJsonHttpResponseHandler responseHandler){
		post(context, MESSAGE_TOTAL_MESSAGE_RELATIVE_URL, getTotalMessageObject, responseHandler);
	}
	
	public static void totalMessageV2(Context context,int taskId,String identification,GetTotalMessageObject getTotalMessageObject){
		executeRequest(context,MESSAGE_TOTAL_MESSAGE_RELATIVE_URL, getTotalMessageObject, new GsonHttpResponseHandler(taskId,identification, TotalMessageObj.class, false));
	}
	
	public static void getIndOrderMessage(Context context, int taskId,String identification, GetAllMessageObject getAllMessageObject){
		// Shares the get-all-messages path with allMessage but parses the reply as a plain
		// JSONObject, leaving field extraction to the receiving UI.
		executeRequest(context,MESSAGE_GET_ALL_MESSAGE_RELATIVE_URL, getAllMessageObject, new GsonHttpResponseHandler(taskId,identification, JSONObject.class, false));
	}
}
