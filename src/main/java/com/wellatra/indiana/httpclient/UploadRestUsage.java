/*
 * Builds upload requests for the server's image and file endpoints and hands them to the inherited
 * execute or executeSync helpers. Most methods put shop_id into a loopj RequestParams and attach
 * each local file that exists as an application/octet-stream part, under an indexed key such as
 * uploadimage[0] or audio[0], for UPLOAD_IMAGE_RELATIVE_URL or UPLOAD_FILE_RELATIVE_URL. Paths
 * that don't exist on disk are left out, and the request is still sent. The two easeIM methods
 * build their own GsonHttpResponseHandler from a type token and the message object, while the
 * others take the caller's handler.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wellatra.indiana.entities.EaseMessageObject;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRestUsage extends BaseV2RestUsage {

    public static final String UPLOAD_IMAGE_RELATIVE_URL = "/uploadimage/saveimage";
    public static final String UPLOAD_FILE_RELATIVE_URL = "/uploadimage/uploadfile";

    /**
     * Index i advances only after a part is added, so the part keys stay contiguous: for paths [a,
     * missing, b] the parts are uploadimage[0]=a and uploadimage[1]=b. An empty list, or one with
     * no existing files, still sends a request carrying only shop_id.
     */
    public static void uploadMultiImg(Context context, String wid, List<String> uploadImgList, JsonHttpResponseHandler asyncHttpResponseHandler) {
        int i = 0;
        RequestParams asyncParams = new RequestParams();
        asyncParams.put("shop_id", wid);
        for (String s : uploadImgList) {
            File file = new File(s);
            if (file.exists()) {
                try {
                    // put with a File can throw FileNotFoundException; here that path is dropped
                    // without logging, and i does not advance.
                    asyncParams.put("uploadimage[" + i + "]", file, "application/octet-stream");
                    i++;
                } catch (FileNotFoundException e) {
                }
            }
        }
        execute(context, UPLOAD_IMAGE_RELATIVE_URL, asyncParams, asyncHttpResponseHandler);
    }

    /**
     * Builds the same part layout as uploadMultiImg, but sends through executeSync and logs any
     * path whose put throws.
     */
    public static void uploadMultiImgSync(Context context, String wid, List<String> uploadImgList, JsonHttpResponseHandler asyncHttpResponseHandler) {
        int i = 0;
        RequestParams asyncParams = new RequestParams();
        asyncParams.put("shop_id", wid);
        for (String s : uploadImgList) {
            File file = new File(s);
            if (file.exists()) {
                try {
                    asyncParams.put("uploadimage[" + i + "]", file, "application/octet-stream");
                    i++;
                } catch (FileNotFoundException e) {
                    L.e("uploadMultiImg ==> " + file.getAbsolutePath() + " not found");
                }
            }
        }
        executeSync(context, UPLOAD_IMAGE_RELATIVE_URL, asyncParams, asyncHttpResponseHandler);
    }

    /**
     * Attaches at most one file, always under uploadimage[0]; if the path doesn't exist, the
     * request goes out with only shop_id.
     */
    public static void uploadSingleImageSync(Context context, String wid, String filePath, JsonHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams asyncParams = new RequestParams();
        asyncParams.put("shop_id", wid);
        File file = new File(filePath);
        if (file.exists()) {
            try {
                asyncParams.put("uploadimage[0]", file, "application/octet-stream");
            } catch (FileNotFoundException e) {
                L.e("uploadSingleImageSync ==> " + file.getAbsolutePath() + " not found");
            }
        }
        executeSync(context, UPLOAD_IMAGE_RELATIVE_URL, asyncParams, asyncHttpResponseHandler);
    }

    /**
     * Unlike the other uploads, this sends no file bytes: the path string itself goes into a JSON
     * object under uploadimage and is passed to the execute overload that takes a JSONObject and
     * no relative URL.
     */
    public static void uploadSingleImage(Context context, String imagePath, JsonHttpResponseHandler asyncHttpResponseHandler) {
        JSONObject object = new JSONObject();
        try {
            object.put("uploadimage", imagePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        execute(context, object, asyncHttpResponseHandler);
    }

    /**
     * Adds is_return_thumb=1 to the same indexed multi-image form that uploadMultiImg builds;
     * otherwise the two requests match.
     */
    public static void uploadMultiImgWithThumb(Context context, String wid, List<String> uploadImgList, JsonHttpResponseHandler asyncHttpResponseHandler) {
        int i = 0;
        RequestParams asyncParams = new RequestParams();
        asyncParams.put("shop_id", wid);
        asyncParams.put("is_return_thumb", 1);
        for (String s : uploadImgList) {
            File file = new File(s);
            if (file.exists()) {
                try {
                    asyncParams.put("uploadimage[" + i + "]", file, "application/octet-stream");
                    i++;
                } catch (FileNotFoundException e) {
                    L.e("uploadMultiImg ==> " + file.getAbsolutePath() + " not found");
                }
            }
        }
        execute(context, UPLOAD_IMAGE_RELATIVE_URL, asyncParams, asyncHttpResponseHandler);
    }

    /*************** 环信相关 *****************/
    public static void easeIMUploadVoice(Context context, int requestId, String requestTag, EaseMessageObject easeMessageObject) {
        // When Util.isEmpty reports the voice path empty, nothing is sent and no handler is
        // created.
        if (!Util.isEmpty(easeMessageObject.getVoice_path())) {
            RequestParams asyncParams = new RequestParams();
            asyncParams.put("shop_id", easeMessageObject.getWid());
            File file = new File(easeMessageObject.getVoice_path());
            if (file.exists()) {
                try {
                    asyncParams.put("audio[0]", file, "application/octet-stream");
                } catch (FileNotFoundException e) {
                    L.v("easeIMUploadVoice上传语音  ==> " + file.getAbsolutePath() + " not found");
                }
            }
            // The handler is built here from requestId, requestTag and the EaseVoiceUploadType
            // token, with the message object passed to setTargetObj and false to setShowLoading.
            execute(context, UPLOAD_FILE_RELATIVE_URL, asyncParams, new GsonHttpResponseHandler(requestId,
                    requestTag, new EaseVoiceUploadType().getType()).setTargetObj(easeMessageObject).setShowLoading(false));
        }
    }

    /**
     * Sends at most one audio[0] part to UPLOAD_FILE_RELATIVE_URL asynchronously and logs the
     * params before sending.
     */
    public static void uploadSingleVoice(Context context, String wid, String voiceFilePath, JsonHttpResponseHandler responseHandler) {
        RequestParams asyncParams = new RequestParams();
        asyncParams.put("shop_id", wid);
        File file = new File(voiceFilePath);
        if (file.exists()) {
            try {
                asyncParams.put("audio[0]", file, "application/octet-stream");
            } catch (FileNotFoundException e) {
                L.e("uploadSingleImageSync ==> " + file.getAbsolutePath() + " not found");
            }
        }
        L.d("ease", "uploadSingleVoice->" + asyncParams.toString());
        execute(context, UPLOAD_FILE_RELATIVE_URL, asyncParams, responseHandler);
    }

    public static void easeIMUploadMultiImg(Context context, int requestId, String requestTag,
                                            EaseMessageObject easeMessageObject) {
        // The image URI is wrapped in a one-element list, so the loop adds at most uploadimage[0].
        // The request also carries is_return_thumb=1, and it is skipped entirely when the URI is
        // empty.
        if (!Util.isEmpty(easeMessageObject.getImage_uri())) {
            int i = 0;
            List<String> uploadImgList = new ArrayList<>();
            uploadImgList.add(easeMessageObject.getImage_uri());
            RequestParams asyncParams = new RequestParams();
            asyncParams.put("shop_id", easeMessageObject.getWid());
            asyncParams.put("is_return_thumb", 1);
            for (String s : uploadImgList) {
                File file = new File(s);
                if (file.exists()) {
                    try {
                        asyncParams.put("uploadimage[" + i + "]", file, "application/octet-stream");
                        i++;
                    } catch (FileNotFoundException e) {
                        L.e("uploadMultiImg ==> " + file.getAbsolutePath() + " not found");
                    }
                }
            }
            execute(context, UPLOAD_IMAGE_RELATIVE_URL, asyncParams,
                    new GsonHttpResponseHandler(requestId, requestTag, new EaseImageUploadType().getType()).setTargetObj(
                            easeMessageObject).setShowLoading(false));
        }
    }



}
