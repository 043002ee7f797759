/*
 * Builds requests for the IM service and sends them through BaseV2RestUsage. Most calls wrap a
 * target path and JSON-encoded parameters in a TourlIM. They post it to the gateway path TOURL_IM,
 * or TOURL_NEW_PORT_IM for the queue, relation and customer-service calls. Asynchronous methods
 * create a GsonHttpResponseHandler from the taskId, arguments and result type to parse, while
 * methods that take a handler pass it through. File uploads and the personal QR code request post
 * directly to their own paths instead of the gateway.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.CusServiceResponse;
import com.wellatra.seltelor.entities.EaseMessageImage;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.FrequentSentencesObject;
import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.entities.ResponseStartSentencesObj;
import com.wellatra.seltelor.entities.ToNewUrlParam;
import com.wellatra.seltelor.entities.TourlIM;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasemobRestUsage extends BaseV2RestUsage {

	/**
	 * Gateway entry paths; the real target travels in the TourlIM tourl field.
	 */
	public static final String TOURL_IM = "/user/tourl";
	public static final String TOURL_NEW_PORT_IM = "/user/tourlnewport";
	/**单聊根据 bizId 获取聊天 Id */
	private static final String REGISTER_GET_USER = "/user/registerGetUser";
	
	private static final String GET_USER_INFO_SINGLE = "/user/getUserInfo";
 
	/** 退出多个排队列表  URI 后缀 */
	private static final String REQUEST_QUITE_LINEQUEUE_RELATIVE_URL= "/cus-api/quiteLineQueueBacth";
	
	/** 获取渠道码根域名  */
	private static final String REQUEST_GROUP_QORDE_BASE_URL= "/spread/tonewurl";

	/**
	 * Builds the body from a GetUserObject instead of params(); the reply is parsed back into
	 * GetUserObject.
	 */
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
	 	// The handler is flagged with setCallIM(true), as for the other gateway calls that build
	 	// their own handler.
	 	executeRequest(context, TOURL_IM,request,new GsonHttpResponseHandler(taskId, arguments,GetUserObject.class, false).setCallIM(true));
	}
	
	/**
	 * Always asks for only the nickName and imgUrl attributes; the result reaches the caller's
	 * handler.
	 */
	public static void getSingleUserInfoSync(Context context,String imucUid ,String fromImucUid, GsonHttpResponseHandler handler ){
		GetUserObject reqObj = new GetUserObject();
		reqObj.setImucUid(imucUid);
		reqObj.setFromImucUid(fromImucUid);
		List<String> attrKeys = new ArrayList<String>();
		attrKeys.add("nickName");
		attrKeys.add("imgUrl");
		reqObj.setAttrKeys(attrKeys);
		
		TourlIM  request = new TourlIM();
 		request.setTourl(GET_USER_INFO_SINGLE);
	 	request.setData(new Gson().toJson(reqObj));
	 	// Runs through executeRequestSync, so the handler is not wrapped or changed here.
	 	executeRequestSync(context, TOURL_IM,request,handler);
	}

	/**
	 * 退出排队
	 */
	public static void quiteMutilLineQueueSync(Context context, List<String> queueId) {
		// The data field is the ID list itself as a JSON array, e.g. ["q1","q2"], not an object.
		// The handler built here has loading and setIsCallSuperRefreshUI both turned off.
		TourlIM requestObj = new TourlIM();
		requestObj.setTourl(REQUEST_QUITE_LINEQUEUE_RELATIVE_URL);
		String data = new Gson().toJson(queueId);
		requestObj.setData(data);
		executeRequestSync(context,TOURL_NEW_PORT_IM,requestObj,new GsonHttpResponseHandler(null, String.class).setIsCallSuperRefreshUI(false).setShowLoading(false).setCallIM(true));
	}

	/**
	 * 退出排队
	 */
	public static void quiteSingleLineQueueSync(Context context, String queueId) {
		// A null or empty ID sends nothing; otherwise a one-element list reuses the batch request.
		if(!Util.isEmpty(queueId)){
			quiteMutilLineQueueSync(context,Arrays.asList(queueId));
		}
	}
	
	/**
	 * 获取渠道码根域名
	 */
	public static void getPersonalQrcodeBaseUrl(Context context,int taskId ,String arguments,String spreadType,String ivid,String phone) {
		// Posts a ToNewUrlParam straight to REQUEST_GROUP_QORDE_BASE_URL with urlType 1, while
		// getGroupQrcodeBaseUrl reaches the same path through the IM gateway with urlType 2.
		ToNewUrlParam req = new ToNewUrlParam();
		req.setUrlType(1);
		req.setChannelInfo(spreadType);
		req.setIvid(ivid);
		// Phone is sent only when non-empty.
		if(!TextUtils.isEmpty(phone)){
			req.setPhone(phone);
		}
		
		// isShortUrl is "1" only when spreadType is exactly "1"; any other value, including null,
		// gives "0".
		if("1".equals(spreadType)){
			req.setIsShortUrl("1");
		}else{
			req.setIsShortUrl("0");
		}
 		executeRequest(context, REQUEST_GROUP_QORDE_BASE_URL,req,new GsonHttpResponseHandler(taskId, arguments,String.class, false));
	}

	/**
	 * Target paths: every one except the two upload paths travels inside a TourlIM, while
	 * IM_UPLOAD_IMAGE and IM_UPLOAD_VOICE are posted to directly by uploadFile.
	 */
	private static final String GROUP_CREATE = "/group/create";
	private static final String GROUP_GET = "/group/get";
	private static final String GROUP_INCREMENTS = "/group/increments";
	private static final String GROUP_LIST_USER = "/group/listUserGroup";
	private static final String GROUP_INVITE_USERS = "/group/inviteUsers";
	private static final String GROUP_DEL_USERS = "/group/delUsers";
	private static final String GROUP_QUIT = "/group/quit";
	private static final String GROUP_UPDATE_NAME = "/group/updateName";
	private static final String GROUP_UPDATE_ANNOUNCEMENT = "/group/updateAnnouncement";
	private static final String GROUP_UPDATE_FORBID_INVITE = "/group/updateAllowInvites";
	private static final String GROUP_UPDATE_USER_NICK = "/group/updateUserNick";
	private static final String GROUP_UPDATE_MSG_ALERT = "/group/updateMsgAlert";
	private static final String GROUP_BUSINESS_TRAIN_JOIN = "/group/businessTrainJoin";
	private static final String GET_USER_INFO_MUTIL = "/user/getMutilUserInfo";
	private static final String GET_USER_ALL_INFO = "/user/getUserAllInfo";
	private static final String GET_VSHOPER_USER = "/user/getVShoperUser";
	private static final String GET_CONTACT_USER_DETAIL = "/friend/getContactUserDetail";
	private static final String FRIEND_ADD = "/friend/add";
	private static final String FRIEND_ADD_BY_SHOP = "/friend/addByShopId";
	private static final String FRIEND_DELETE = "/friend/delete";
	private static final String FRIEND_REMARK = "/friend/remark";
	private static final String FRIEND_CANCEL_RELATION = "/friend/cancelRelationShip";
	private static final String TEMP_CHAT_ADD = "/chat/addTempChat";
	private static final String FREQUENT_SENTENCES_GET = "/sentences/getFrequent";
	private static final String FREQUENT_SENTENCES_CREATE = "/sentences/createFrequent";
	private static final String FREQUENT_SENTENCES_UPDATE = "/sentences/updateFrequent";
	private static final String FREQUENT_SENTENCES_BATCH = "/sentences/batchFrequent";
	private static final String START_SENTENCES_GET = "/sentences/getStart";
	private static final String START_SENTENCES_CREATE = "/sentences/createStart";
	private static final String START_SENTENCES_UPDATE = "/sentences/updateStart";
	private static final String CUS_SERVICE_STATUS = "/cus-api/getCusServiceStatus";
	private static final String CUS_SERVICE_REQUEST = "/cus-api/requestCusService";
	private static final String CUS_SERVICE_TRANSFER_STATUS = "/cus-api/getTransferStatus";
	private static final String CUS_SERVICE_LINE_QUEUE_STATUS = "/cus-api/getLineQueueStatus";
	private static final String IM_UPLOAD_IMAGE = "/im/uploadImage";
	private static final String IM_UPLOAD_VOICE = "/im/uploadVoice";

	/**
	 * Wraps the target path and its parameters the way the IM gateway takes them.
	 */
	private static TourlIM tourl(String target, Map<String, Object> data) {
		TourlIM request = new TourlIM();
		request.setTourl(target);
		// Gson encodes the map into the data field, so params("groupId", "g1") becomes
		// {"groupId":"g1"}.
		request.setData(new Gson().toJson(data));
		return request;
	}

	/**
	 * Turns alternating key/value arguments into a map. A pair with a null value is dropped, so
	 * that key is absent from the JSON rather than sent as null. A trailing key without a value is
	 * ignored, and a repeated key keeps its last value. Keys must be Strings or the cast throws
	 * ClassCastException. Example: params("a", 1, "b", null, "c") gives {a=1}.
	 */
	private static Map<String, Object> params(Object... keyValues) {
		Map<String, Object> data = new HashMap<String, Object>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			if (keyValues[i + 1] != null) {
				data.put((String) keyValues[i], keyValues[i + 1]);
			}
		}
		return data;
	}

	/**
	 * Async helper: every call goes to TOURL_IM with a new GsonHttpResponseHandler that parses the
	 * reply as the given type, with setCallIM(true).
	 */
	private static void im(Context context, int taskId, String arguments, String target, Map<String, Object> data, Type type) {
		executeRequest(context, TOURL_IM, tourl(target, data), new GsonHttpResponseHandler(taskId, arguments, type, false).setCallIM(true));
	}

	/**
	 * Sync helper: the caller's handler is used as given, and setCallIM is not applied here,
	 * unlike im().
	 */
	private static void imSync(Context context, String target, Map<String, Object> data, GsonHttpResponseHandler handler) {
		executeRequestSync(context, TOURL_IM, tourl(target, data), handler);
	}

	/**
	 * groupType is boxed, so a null value leaves it out of the body.
	 */
	public static void createGroup(Context context, int taskId, String arguments, String groupName, String desc, List<String> members, Integer groupType) {
		im(context, taskId, arguments, GROUP_CREATE, params("groupName", groupName, "desc", desc, "members", members, "groupType", groupType), ChatGroup.class);
	}

	/**
	 * isIgnoreUserDetail is primitive and therefore always present in the body.
	 */
	public static void getGroupSync(Context context, String groupId, String imucUid, boolean isIgnoreUserDetail, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_GET, params("groupId", groupId, "imucUid", imucUid, "isIgnoreUserDetail", isIgnoreUserDetail), handler);
	}

	public static void getGroupIncrementsSync(Context context, String first, String second, String timeStamp, GsonHttpResponseHandler handler) {
		// first and second are sent under the keys id and groupId respectively.
		imSync(context, GROUP_INCREMENTS, params("id", first, "groupId", second, "timeStamp", timeStamp), handler);
	}

	public static void listUserGroupSync(Context context, String imucUid, String start, String total, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_LIST_USER, params("imucUid", imucUid, "start", start, "total", total), handler);
	}

	public static void inviteUsersToGroupSync(Context context, String groupId, String inviteType, List<String> imucIds, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_INVITE_USERS, params("groupId", groupId, "inviteType", inviteType, "imucIds", imucIds), handler);
	}

	public static void inviteUserToGroupSync(Context context, String groupId, String inviteId, String inviteType, GsonHttpResponseHandler handler) {
		// Single-invite form of inviteUsersToGroupSync; the one ID is wrapped in a list, so the
		// body has the same shape.
		imSync(context, GROUP_INVITE_USERS, params("groupId", groupId, "inviteType", inviteType, "imucIds", Arrays.asList(inviteId)), handler);
	}

	public static void delUsersFromGroupSync(Context context, String groupId, String ownerImucId, List<String> imucIds, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_DEL_USERS, params("groupId", groupId, "ownerImucId", ownerImucId, "imucIds", imucIds), handler);
	}

	public static void quitGroupChatSync(Context context, String groupId, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_QUIT, params("groupId", groupId), handler);
	}

	public static void updateGroupNameSync(Context context, String groupId, String groupName, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_UPDATE_NAME, params("groupId", groupId, "groupName", groupName), handler);
	}

	public static void updateAnnouncementSync(Context context, String groupId, String announcement, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_UPDATE_ANNOUNCEMENT, params("groupId", groupId, "announcement", announcement), handler);
	}

	public static void updateForbiInviteSync(Context context, String groupId, int maxusers, boolean allowInvites, GsonHttpResponseHandler handler) {
		// maxusers and allowInvites are primitives, so both are always present in the body.
		imSync(context, GROUP_UPDATE_FORBID_INVITE, params("groupId", groupId, "maxusers", maxusers, "allowInvites", allowInvites), handler);
	}

	public static void updateUserGroupNickSync(Context context, String imucUid, String groupId, String nickName, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_UPDATE_USER_NICK, params("imucUid", imucUid, "groupId", groupId, "nickName", nickName), handler);
	}

	public static void updateUserMsgAlertSync(Context context, String groupId, String imucUid, boolean isAlert, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_UPDATE_MSG_ALERT, params("groupId", groupId, "imucUid", imucUid, "isAlert", isAlert), handler);
	}

	public static void businessTrainJoinGroupSync(Context context, String topicId, int groupType, GsonHttpResponseHandler handler) {
		imSync(context, GROUP_BUSINESS_TRAIN_JOIN, params("topicId", topicId, "groupType", groupType), handler);
	}

	public static void getGroupQrcodeBaseUrl(Context context, int taskId, String groupId, String arguments) {
		// groupId comes before arguments in this parameter list, unlike the other async methods
		// here.
		im(context, taskId, arguments, REQUEST_GROUP_QORDE_BASE_URL, params("groupId", groupId, "urlType", 2), String.class);
	}

	public static void getMutilUserInfoSync(Context context, List<String> imucUids, String fromImucUid, GsonHttpResponseHandler handler) {
		imSync(context, GET_USER_INFO_MUTIL, params("imucUids", imucUids, "fromImucUid", fromImucUid), handler);
	}

	public static void getSingleUserInfo(Context context, int taskId, String arguments, String imucUid) {
		// Async counterpart of getSingleUserInfoSync with the same two attribute keys, but without
		// fromImucUid.
		im(context, taskId, arguments, GET_USER_INFO_SINGLE, params("imucUid", imucUid, "attrKeys", Arrays.asList("nickName", "imgUrl")), GetUserObject.class);
	}

	public static void getSingleUserAllInfo(Context context, int taskId, String arguments, String imucUid) {
		im(context, taskId, arguments, GET_USER_ALL_INFO, params("imucUid", imucUid), GetUserObject.class);
	}

	public static void getVShoperUser(Context context, int taskId, String arguments, String shopId) {
		im(context, taskId, arguments, GET_VSHOPER_USER, params("shopId", shopId), GetUserObject.class);
	}

	public static void getContactUserDetail(Context context, int taskId, String arguments, String imucUid, String shopId) {
		im(context, taskId, arguments, GET_CONTACT_USER_DETAIL, params("imucUid", imucUid, "shopId", shopId), ContactsObjectV3.class);
	}

	public static void addFriend(Context context, int taskId, String arguments, String imucUid, String message) {
		im(context, taskId, arguments, FRIEND_ADD, params("imucUid", imucUid, "message", message), String.class);
	}

	public static void addFriendWithShopId(Context context, int taskId, String arguments, String shopId, String message) {
		im(context, taskId, arguments, FRIEND_ADD_BY_SHOP, params("shopId", shopId, "message", message), String.class);
	}

	public static void deleteFriendSync(Context context, String imucUid, String deleteType, GsonHttpResponseHandler handler) {
		imSync(context, FRIEND_DELETE, params("imucUid", imucUid, "deleteType", deleteType), handler);
	}

	public static void addFriendRemarkSync(Context context, String imucUid, String remark, String relationType, GsonHttpResponseHandler handler) {
		imSync(context, FRIEND_REMARK, params("imucUid", imucUid, "remark", remark, "relationType", relationType), handler);
	}

	public static void cancelRelationShipSync(Context context, String shopId, GsonHttpResponseHandler handler) {
		// Goes through TOURL_NEW_PORT_IM instead of imSync, so only the gateway path differs and
		// the handler is used as given.
		executeRequestSync(context, TOURL_NEW_PORT_IM, tourl(FRIEND_CANCEL_RELATION, params("shopId", shopId)), handler);
	}

	public static void addTempChat(Context context, int taskId, String arguments, String fromImucUid, String toImucUid, String relation) {
		im(context, taskId, arguments, TEMP_CHAT_ADD, params("fromImucUid", fromImucUid, "toImucUid", toImucUid, "relation", relation), String.class);
	}

	public static void get_frequent_sentences(Context context, int taskId, String arguments, String imucUid) {
		// The TypeToken carries the full List<FrequentSentencesObject> type so Gson can parse a
		// JSON array into that list; a plain Class could not carry the element type.
		im(context, taskId, arguments, FREQUENT_SENTENCES_GET, params("imucUid", imucUid), new TypeToken<List<FrequentSentencesObject>>() {}.getType());
	}

	public static void create_frequent_sentences(Context context, int taskId, String arguments, String imucUid, String content, String sort, String timestamp) {
		im(context, taskId, arguments, FREQUENT_SENTENCES_CREATE, params("imucUid", imucUid, "content", content, "sort", sort, "timestamp", timestamp), new TypeToken<List<FrequentSentencesObject>>() {}.getType());
	}

	public static void update_frequent_sentences(Context context, int taskId, String arguments, FrequentSentencesObject sentences) {
		// The whole FrequentSentencesObject is nested under the sentences key and serialized with
		// the rest of the map.
		im(context, taskId, arguments, FREQUENT_SENTENCES_UPDATE, params("sentences", sentences), String.class);
	}

	public static void batch_frequent_sentences(Context context, int taskId, String arguments, String imucUid, List<String> deleteIds, List<String> updateIds) {
		im(context, taskId, arguments, FREQUENT_SENTENCES_BATCH, params("imucUid", imucUid, "deleteIds", deleteIds, "updateIds", updateIds), new TypeToken<List<FrequentSentencesObject>>() {}.getType());
	}

	public static void get_start_sentences(Context context, int taskId, String arguments, String imucUid) {
		im(context, taskId, arguments, START_SENTENCES_GET, params("imucUid", imucUid), new TypeToken<List<ResponseStartSentencesObj>>() {}.getType());
	}

	public static void create_start_sentences(Context context, int taskId, String arguments, String imucUid, String content) {
		im(context, taskId, arguments, START_SENTENCES_CREATE, params("imucUid", imucUid, "content", content), new TypeToken<List<ResponseStartSentencesObj>>() {}.getType());
	}

	public static void update_start_sentences(Context context, int taskId, String arguments, String id, String imucUid, String content) {
		im(context, taskId, arguments, START_SENTENCES_UPDATE, params("id", id, "imucUid", imucUid, "content", content), new TypeToken<List<ResponseStartSentencesObj>>() {}.getType());
	}

	public static void getCusServiceStatus(Context context, int taskId, String arguments) {
		// params() with no arguments yields an empty map, so the data field is {}.
		executeRequest(context, TOURL_NEW_PORT_IM, tourl(CUS_SERVICE_STATUS, params()), new GsonHttpResponseHandler(taskId, arguments, CusServiceResponse.class, false).setCallIM(true));
	}

	public static void requestCusService(Context context, int taskId, String arguments, String aId, String wpGoodsId, String sellType) {
		executeRequest(context, TOURL_NEW_PORT_IM, tourl(CUS_SERVICE_REQUEST, params("aId", aId, "wpGoodsId", wpGoodsId, "sellType", sellType)), new GsonHttpResponseHandler(taskId, arguments, CusServiceResponse.class, false).setCallIM(true));
	}

	public static void getTransferStatus(Context context, String userId, String txt, GsonHttpResponseHandler handler) {
		// The caller's handler is marked with setCallIM(true) before use, and the request is
		// asynchronous even though the handler is supplied.
		executeRequest(context, TOURL_NEW_PORT_IM, tourl(CUS_SERVICE_TRANSFER_STATUS, params("userId", userId, "txt", txt)), handler.setCallIM(true));
	}

	public static void getLineQueueStatus(Context context, String identification, String txt, GsonHttpResponseHandler handler) {
		executeRequest(context, TOURL_NEW_PORT_IM, tourl(CUS_SERVICE_LINE_QUEUE_STATUS, params("identification", identification, "txt", txt)), handler.setCallIM(true));
	}

	/**
	 * Uploads the message's file; the answer carries the message as its target object. Returns
	 * false, sending nothing, when there is no file to upload.
	 */
	private static boolean uploadFile(Context context, int taskId, String arguments, String url, String path, EaseMessageObject obj) {
		if (Util.isEmpty(path) || !new File(path).exists()) {
			return false;
		}
		List<File> files = new ArrayList<File>();
		files.add(new File(path));
		// Sends the file under the field name "file" directly to the upload path. The handler gets
		// obj alongside EaseMessageImage as the parse type.
		execute(context, url, "file", files, null, new GsonHttpResponseHandler(taskId, arguments, obj, EaseMessageImage.class, false));
		return true;
	}

	/**
	 * The boolean tells the caller whether a request went out at all, which is false when the
	 * message's image file is missing.
	 */
	public static boolean easeIMUploadImg(Context context, int taskId, String arguments, EaseMessageObject obj) {
		return uploadFile(context, taskId, arguments, IM_UPLOAD_IMAGE, obj.getImage_uri(), obj);
	}

	public static boolean easeIMUploadVoice(Context context, int taskId, String arguments, EaseMessageObject obj) {
		return uploadFile(context, taskId, arguments, IM_UPLOAD_VOICE, obj.getVoice_path(), obj);
	}
}
