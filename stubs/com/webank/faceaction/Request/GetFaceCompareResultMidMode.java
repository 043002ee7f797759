// Stand-in for the face-verification SDK's upload-and-compare request (com.webank.faceaction.Request.GetFaceCompareResultMidMode): the video and picture go to the verification service, which is not reachable here.
package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.BaseCallback;
import com.webank.mbank.wehttp.WeReq;

public class GetFaceCompareResultMidMode {

    public static void requestExec(String url, String compareType, boolean isUploadNullVideo, String videoPath,
                                   String picPath, String activeTypes, String liveImage, BaseCallback callback) {
        // Only url and compareType are used; the upload flag, file paths, activeTypes and
        // liveImage are ignored.
        new WeReq(url + "?compareType=" + compareType, callback).execute();
    }

    public static void requestSrcExec(String url, String srcPhotoType, String srcPhotoString, boolean isUploadNullVideo,
                                      String videoPath, String picPath, String activeTypes, String liveImage, BaseCallback callback) {
        // srcPhotoString is ignored as well.
        new WeReq(url + "?compareType=sourceImage&srcPhotoType=" + srcPhotoType, callback).execute();
    }

    public static class GetResultMidModeResponse {
        public String code;
        public String msg;
        public Result result;
    }

    public static class Result {
        public String faceCode;
        public String faceMsg;
        public String sign;
        public String liveRate;
        public String similarity;
        public String retry;
    }
}
