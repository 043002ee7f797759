/*
 * Sends face-to-face group actions through one tunnelling endpoint, TOURL_IM. Each method fills a
 * FaceToFaceParam, serializes it to a JSON string in TourlIM.data, and puts the real group path in
 * TourlIM.tourl. Create and abort go out via executeRequest with handlers marked setCallIM(true),
 * while join uses executeRequestSync with a handler the caller supplies.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.google.gson.Gson;
import com.wellatra.seltelor.entities.Model.FaceToFaceParam;
import com.wellatra.seltelor.entities.TourlIM;
import com.wellatra.seltelor.entities.resp.CreateFaceToFaceGroupResp;
import com.wellatra.seltelor.holders.EasemobHolder;

public class ImucGroupActionRestUsage extends BaseV2RestUsage {

    /**
     * These group paths are never requested directly; they only travel as the tourl value inside
     * the TOURL_IM body.
     */
    private final static String CREATE_FACE_TO_FACE_GROUP_URL = "/imucGroup/createFaceToFaceGroup";

    private final static String ABORT_FACE_TO_FACE_GROUP_URL = "/imucGroup/abortFaceToFaceGroup";

    private final static String JOIN_FACE_TO_FACE_GROUP_URL = "/imucGroup/joinFaceToFaceGroup";

    public final static String TOURL_IM = "/user/tourl";

    //创建面对面群
    public static void createFace2FaceGroup(final int taskId, final String identification, final Context context, final double locationX, final double locationY, String inputNum) {
        FaceToFaceParam faceToFaceParam = new FaceToFaceParam();
        // Coordinates become strings via Double.toString, so 31.25 is sent as "31.25" but 0.0001
        // as "1.0E-4".
        faceToFaceParam.setLocationX(Double.toString(locationX));
        faceToFaceParam.setLocationY(Double.toString(locationY));
        faceToFaceParam.setInputNumber(inputNum);
        faceToFaceParam.setImucUid(EasemobHolder.getInstance().getImucUid());

        TourlIM tourlIM = new TourlIM();
        tourlIM.setTourl(CREATE_FACE_TO_FACE_GROUP_URL);
        // A default Gson leaves out null fields, so properties not set on faceToFaceParam do not
        // appear in the JSON; the result is a string nested inside the outer body.
        tourlIM.setData(new Gson().toJson(faceToFaceParam));
        executeRequest(context, TOURL_IM, tourlIM, new GsonHttpResponseHandler(taskId, identification, CreateFaceToFaceGroupResp.class, false).setCallIM(true));
    }

    //结束面对面群
    public static void abortFace2FaceGroup(int taskId, String identification, final Context context, int f2fUserId) {
        FaceToFaceParam faceToFaceParam = new FaceToFaceParam();
        faceToFaceParam.setF2fUserId(Integer.toString(f2fUserId));
        TourlIM tourlIM = new TourlIM();
        tourlIM.setTourl(ABORT_FACE_TO_FACE_GROUP_URL);
        tourlIM.setData(new Gson().toJson(faceToFaceParam));
        executeRequest(context, TOURL_IM, tourlIM, new GsonHttpResponseHandler(taskId, identification, Boolean.class).setCallIM(true));
    }

    //同步调用加入面对面群接口
    public static void joinFace2FaceGroupSync(Context context, String f2fUserId, GsonHttpResponseHandler handler) {
        FaceToFaceParam faceToFaceParam = new FaceToFaceParam();
        faceToFaceParam.setF2fUserId(f2fUserId);
        TourlIM tourlIM = new TourlIM();
        tourlIM.setTourl(JOIN_FACE_TO_FACE_GROUP_URL);
        tourlIM.setData(new Gson().toJson(faceToFaceParam));

        // The handler is used as passed, so setCallIM and any other options are the caller's to
        // set.
        executeRequestSync(context, TOURL_IM, tourlIM, handler);
    }
}
