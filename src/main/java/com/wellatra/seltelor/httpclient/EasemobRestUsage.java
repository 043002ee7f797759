package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.google.gson.Gson;
import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.entities.ToNewUrlParam;
import com.wellatra.seltelor.entities.TourlIM;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasemobRestUsage extends BaseV2RestUsage {

	public static final String TOURL_IM = "/user/tourl";
	public static final String TOURL_NEW_PORT_IM = "/user/tourlnewport";
	/**单聊根据 bizId 获取聊天 Id */
	private static final String REGISTER_GET_USER = "/user/registerGetUser";
	
	private static final String GET_USER_INFO_SINGLE = "/user/getUserInfo";
 
	/** 退出多个排队列表  URI 后缀 */
	private static final String REQUEST_QUITE_LINEQUEUE_RELATIVE_URL= "/cus-api/quiteLineQueueBacth";
	
	/** 获取渠道码根域名  */
	private static final String REQUEST_GROUP_QORDE_BASE_URL= "/spread/tonewurl";

	public static void  getUser( Context context,int taskId ,String arguments,String bizType ,String bizId ,String imType, List<String>   attrKeys ,List<String>  settingKeys){
		GetUserObject reqObj = new GetUserObject();
		reqObj.setBizType(bizType);
		reqObj.setBizId(bizId);  
		reqObj.setImType(imType);
		reqObj.setAttrKeys(attrKeys);
		reqObj.setSettingKeys(settingKeys);
		
		TourlIM  request = new TourlIM();
 		request.setTourl(REGISTER_GET_USER);
	 	request.setData(new Gson().toJson(reqObj));
	 	// The real endpoint travels inside the payload: the request posts to TOURL_IM, and
	 	// setTourl names the target path.
	 	executeRequest(context, TOURL_IM,request,new GsonHttpResponseHandler(taskId, arguments,GetUserObject.class, false).setCallIM(true));
	}
	
	public static void getSingleUserInfoSync(Context context,String imucUid ,String fromImucUid, GsonHttpResponseHandler handler ){
		GetUserObject reqObj = new GetUserObject();
		reqObj.setImucUid(imucUid);
		reqObj.setFromImucUid(fromImucUid);
		// Only the nickName and imgUrl attributes are requested.
		List<String> attrKeys = new ArrayList<String>();
		attrKeys.add("nickName");
		attrKeys.add("imgUrl");
		reqObj.setAttrKeys(attrKeys);
		
		TourlIM  request = new TourlIM();
 		request.setTourl(GET_USER_INFO_SINGLE);
	 	request.setData(new Gson().toJson(reqObj));
	 	executeRequestSync(context, TOURL_IM,request,handler);
	}

	/**
	 * 退出排队
	 */
	public static void quiteMutilLineQueueSync(Context context, List<String> queueId) {
		TourlIM requestObj = new TourlIM();
		requestObj.setTourl(REQUEST_QUITE_LINEQUEUE_RELATIVE_URL);
		String data = new Gson().toJson(queueId);
		requestObj.setData(data);
		// Runs synchronously with no loading dialog and no UI refresh, so it can be called where
		// no screen is active.
		executeRequestSync(context,TOURL_NEW_PORT_IM,requestObj,new GsonHttpResponseHandler(null, String.class).setIsCallSuperRefreshUI(false).setShowLoading(false).setCallIM(true));
	}

	/**
	 * 退出排队
	 */
	public static void quiteSingleLineQueueSync(Context context, String queueId) {
		// A null or empty id sends no request.
		if(!Util.isEmpty(queueId)){
			quiteMutilLineQueueSync(context,Arrays.asList(queueId));
		}
	}
	
	/**
	 * 获取渠道码根域名
	 */
	public static void getPersonalQrcodeBaseUrl(Context context,int taskId ,String arguments,String spreadType,String ivid,String phone) {
		ToNewUrlParam req = new ToNewUrlParam();
		// urlType is always 1 here.
		req.setUrlType(1);
		req.setChannelInfo(spreadType);
		req.setIvid(ivid);
		if(!TextUtils.isEmpty(phone)){
			req.setPhone(phone);
		}
		
		// A short URL is requested only when spreadType is exactly "1"; any other value, including
		// null, sends "0".
		if("1".equals(spreadType)){
			req.setIsShortUrl("1");
		}else{
			req.setIsShortUrl("0");
		}
 		executeRequest(context, REQUEST_GROUP_QORDE_BASE_URL,req,new GsonHttpResponseHandler(taskId, arguments,String.class, false));
	}
}
