/*
 * Fetches contacts and friend requests, answers them, counts them, and uploads local contacts.
 * Most methods do not post their request object directly. They serialise a GetContactsObject or
 * GetApprovePartnerObject to JSON with Gson and put that string, plus the real path, into a
 * TourlIM. They then post the TourlIM to /user/tourl with a handler marked setCallIM(true).
 * get_approve_master instead posts straight to its own path. The shop id comes from the user in
 * GlobalHolder and the submitter id from EasemobHolder, so both must be set before these methods
 * run.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.google.gson.Gson;
import com.wellatra.seltelor.entities.GetApprovePartnerObject;
import com.wellatra.seltelor.entities.GetContactsObject;
import com.wellatra.seltelor.entities.LocalContactInfo;
import com.wellatra.seltelor.entities.ResponseApprovePartnerObject;
import com.wellatra.seltelor.entities.ResponseContactsObject;
import com.wellatra.seltelor.entities.ResponsePartnerObject;
import com.wellatra.seltelor.entities.TourlIM;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 联系人管理
 */
public class ContactsRestUsage extends BaseV2RestUsage {

	private final static String GET_CONTACTS_RELATIVE_URL = "/user/queryContactUsersFromBiz";
	private final static String GET_NEW_PARTNER_URL = "/user/getNewFriendsList";
	private final static String GET_APPROVE_NEW_MASTER_URL = "/shop/approvePartner";
	private final static String GET_APPROVE_NEW_PARTNER_URL = "/user/confirmAddFriend";
	private final static String PUSH_LOCAL_CONTACTS_RELATIVE_URL = "/user/uploadContactUsers";
	private final static String GET_APPLY_PARTNER_STATISTICS_URL = "/user/getNewFriendsCount";


    /**
     * roleType is fixed, and bizId is the current shop. The int paging values become strings by
     * concatenation, so pageSize 20 is sent as "20".
     */
    public static void get_contacts(Context context,int requestId,final String requestTag,String timeStamp,int pageSize,int pageNum){

		GetContactsObject req = new GetContactsObject();
		req.setImType("1");//vc: 1 , yyt : 2
		req.setBizType("1");//  1 :商家 ， 用户 ：2
		req.setRoleType("9999");
		req.setBizId(GlobalHolder.getHolder().getUser().shop_id);//ShopId
		req.setPageSize(pageSize+"");
		req.setPageNum(pageNum + "");
		req.setTimeStamp(timeStamp);


		TourlIM tourlIM = new TourlIM();
		tourlIM.setTourl(GET_CONTACTS_RELATIVE_URL);
		// The request is serialised here, so the outer body carries it as one JSON string in data,
		// not as nested fields.
		String data = new Gson().toJson(req);
		tourlIM.setData(data);

		GsonHttpResponseHandler<ResponseContactsObject> responseHandler = new GsonHttpResponseHandler<ResponseContactsObject>(requestId,requestTag,ResponseContactsObject.class,false).setCallIM(true);
		executeRequest(context, "/user/tourl", tourlIM, responseHandler);
    }

	/**
	 * Delegates to getNewPartner with isCallSuperRefreshUI set to true.
	 */
	public static void get_new_partner(Context context,int requestId,String requestTag,int pageIndex,int pageSize){
		getNewPartner(context,requestId,requestTag,pageIndex,pageSize,true);

	}

	/**
	 * Builds the same body as get_contacts but without roleType and timeStamp. pageIndex goes into
	 * pageNum. The flag is passed on to the handler's setIsCallSuperRefreshUI.
	 */
	public static void getNewPartner(Context context,int requestId,String requestTag,int pageIndex,int pageSize,boolean isCallSuperRefreshUI){
		GetContactsObject req = new GetContactsObject();
		req.setImType("1");//vc: 1 , yyt : 2
		req.setBizType("1");//  1 :商家 ， 用户 ：2
		req.setBizId(GlobalHolder.getHolder().getUser().shop_id);//ShopId
		req.setPageSize(pageSize+"");
		req.setPageNum(pageIndex + "");


		TourlIM tourlIM = new TourlIM();
		tourlIM.setTourl(GET_NEW_PARTNER_URL);
		String data = new Gson().toJson(req);
		tourlIM.setData(data);

		GsonHttpResponseHandler<ResponsePartnerObject> responseHandler = new GsonHttpResponseHandler<ResponsePartnerObject>(requestId,requestTag,ResponsePartnerObject.class,false).setCallIM(true).setIsCallSuperRefreshUI(isCallSuperRefreshUI);
		executeRequest(context, "/user/tourl", tourlIM, responseHandler);
	}

	/**
	 * Sends apply_id, reply_message and status straight to the shop path, with no TourlIM wrapper
	 * and no setCallIM.
	 */
	public static void get_approve_master(Context context,int requestId,String requestTag,String apply_id,String reply_message,String status){

		GetApprovePartnerObject req = new GetApprovePartnerObject();
		req.setApply_id(apply_id);
		req.setReply_message(reply_message);
		req.setStatus(status);

		GsonHttpResponseHandler<ResponseApprovePartnerObject> responseHandler = new GsonHttpResponseHandler<ResponseApprovePartnerObject>(requestId,requestTag,ResponseApprovePartnerObject.class,false);
		executeRequest(context, GET_APPROVE_NEW_MASTER_URL, req, responseHandler);
	}

	/**
	 * Answers a friend request with the current IM user as submitter. getApprovePartnerSync builds
	 * the same body but uses the caller's handler and executeRequestSync.
	 */
	public static void get_approve_partner(Context context,int requestId,String requestTag,String applyImucId,int relationType,int isAgree,String msg){

		GetApprovePartnerObject req = new GetApprovePartnerObject();
		req.setApplyImucId(applyImucId);
		req.setSubmitImucId(EasemobHolder.getInstance().getImucUid());
		req.setRelationType(relationType);
		req.setIsAgree(isAgree);
		req.setMsg(msg);


		TourlIM tourlIM = new TourlIM();
		tourlIM.setTourl(GET_APPROVE_NEW_PARTNER_URL);
		String data = new Gson().toJson(req);
		tourlIM.setData(data);

		GsonHttpResponseHandler<Boolean> responseHandler = new GsonHttpResponseHandler<Boolean>(requestId,requestTag,Boolean.class,false).setCallIM(true);
		executeRequest(context, "/user/tourl", tourlIM, responseHandler);




	}

	/**
	 * The caller's handler is used exactly as given. Options the other methods set, such as
	 * setCallIM, must be set by the caller.
	 */
	public static void getApprovePartnerSync(Context context,String applyImucId,int relationType,int isAgree,String msg,GsonHttpResponseHandler responseHandler){

		GetApprovePartnerObject req = new GetApprovePartnerObject();
		req.setApplyImucId(applyImucId);
		req.setSubmitImucId(EasemobHolder.getInstance().getImucUid());
		req.setRelationType(relationType);
		req.setIsAgree(isAgree);
		req.setMsg(msg);


		TourlIM tourlIM = new TourlIM();
		tourlIM.setTourl(GET_APPROVE_NEW_PARTNER_URL);
		String data = new Gson().toJson(req);
		tourlIM.setData(data);

		executeRequestSync(context, "/user/tourl", tourlIM, responseHandler);
	}
	public static void applyPartnerStatistics(Context context,int requestId,String requestTag,String timeStamp){


		GetContactsObject req = new GetContactsObject();
		req.setImType("1");//vc: 1 , yyt : 2
		req.setBizType("1");//  1 :商家 ， 用户 ：2
		req.setBizId(GlobalHolder.getHolder().getUser().shop_id);//ShopId
		// When Util.isEmpty reports timeStamp as empty, "0" is sent instead. Any other value is
		// sent unchanged. The count comes back as an Integer.
		req.setTimeStamp(Util.isEmpty(timeStamp) ? "0" : timeStamp);

		TourlIM tourlIM = new TourlIM();
		tourlIM.setTourl(GET_APPLY_PARTNER_STATISTICS_URL);
		String data = new Gson().toJson(req);
		tourlIM.setData(data);

		GsonHttpResponseHandler<Integer> responseHandler = new GsonHttpResponseHandler<>(requestId,requestTag,Integer.class,false).setCallIM(true);
		executeRequest(context, "/user/tourl", tourlIM, responseHandler);

	}

	/**
	 * Only the submitter id and the contacts list are set. The whole list is serialised into one
	 * JSON string, so the body grows with the number of contacts.
	 */
	public static void pushLocalContacts(Context context,int requestId,String requestTag,List<LocalContactInfo> contacts){
		GetContactsObject req = new GetContactsObject();
		req.setSubmitImucId(EasemobHolder.getInstance().getImucUid());
		req.setContacts(contacts);

		TourlIM tourlIM = new TourlIM();
		tourlIM.setTourl(PUSH_LOCAL_CONTACTS_RELATIVE_URL);
		String data = new Gson().toJson(req);
		tourlIM.setData(data);

		GsonHttpResponseHandler<String> responseHandler = new GsonHttpResponseHandler<String>(requestId,requestTag,String.class,false).setCallIM(true);
		executeRequest(context, "/user/tourl", tourlIM, responseHandler);

	}



}
