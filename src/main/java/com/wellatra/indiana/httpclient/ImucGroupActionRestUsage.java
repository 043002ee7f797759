/*
 * Sends face-to-face group requests through one endpoint. Each method fills a FaceToFaceParam and
 * serialises it with Gson into a TourlIM, whose tourl names the target path. That wrapper is then
 * posted to /user/tourl through the BaseV2RestUsage executors. Create and abort run asynchronously
 * with a GsonHttpResponseHandler marked setCallIM(true), while join runs synchronously with a
 * handler the caller supplies.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.google.gson.Gson;
import com.wellatra.indiana.entities.Model.FaceToFaceParam;
import com.wellatra.indiana.entities.TourlIM;
import com.wellatra.indiana.entities.resp.CreateFaceToFaceGroupResp;

public class ImucGroupActionRestUsage extends BaseV2RestUsage {
	

	private static final String CREATE_FACE_TO_FACE_GROUP_URL = "/imucGroup/createFaceToFaceGroup";

	private static final String JOIN_FACE_TO_FACE_GROUP_URL = "/imucGroup/joinFaceToFaceGroup";

	private static final String ABORT_FACE_TO_FACE_GROUP_URL = "/imucGroup/abortFaceToFaceGroup";
	
	public static final String TOURL_IM = "/user/tourl";

	/**
	 * 创建当面付群组
	 */
	public static void createFace2FaceGroup(int reqcode, String id,
             Context context, double LocationX, double LocationY, String inputnumber) {
		
		FaceToFaceParam param = new FaceToFaceParam();
		// Coordinates are sent as Double.toString text; for example, 31.5 becomes "31.5".
		param.setLocationX(Double.toString(LocationX));
		param.setLocationY(Double.toString(LocationY));
		param.setInputNumber(inputnumber);
		
		final TourlIM tIM = new TourlIM();
		tIM.setTourl(CREATE_FACE_TO_FACE_GROUP_URL);
		tIM.setData(new Gson().toJson(param));
		
		 executeRequest(
		 context,
		 TOURL_IM,
		 tIM,
		 new GsonHttpResponseHandler(reqcode, id,
		 CreateFaceToFaceGroupResp.class,false).setCallIM(true));
	}

	/**
	 * 结束当面付群组, 参数为要结束的群组号
	 * 
	 * @param context
	 * @param groupId
	 */
	public static void abortFace2FaceGroup(int reqcode, String id,
                                           Context context, int groupId) {

		FaceToFaceParam param = new FaceToFaceParam();
		// The group number is sent in the f2fUserId field as text; for example, 42 becomes "42".
		param.setF2fUserId(Integer.toString(groupId));

		final TourlIM tIM = new TourlIM();
		tIM.setTourl(ABORT_FACE_TO_FACE_GROUP_URL);
		tIM.setData(new Gson().toJson(param));

		 // The reply is parsed as a Boolean, using the three-argument handler constructor, unlike
		 // the create call.
		 executeRequest(
		 context,
		 TOURL_IM,
		 tIM,
		 new GsonHttpResponseHandler(reqcode, id,
		 Boolean.class).setCallIM(true));
	}

	/**
	 * 创建者扫码加入群组
	 * 
	 * @param context
	 * @param groupId
	 */
	public static void joinFace2FaceGroupSync(Context context, String groupId,
                                              GsonHttpResponseHandler handler) {
		FaceToFaceParam param = new FaceToFaceParam();
		param.setF2fUserId(groupId);

		final TourlIM tIM = new TourlIM();
		tIM.setTourl(JOIN_FACE_TO_FACE_GROUP_URL);
		tIM.setData(new Gson().toJson(param));

		// The caller's handler is used as given, so setCallIM is not applied here.
		executeRequestSync(context, TOURL_IM, tIM, handler);
	}
}
