// Stand-in for the face-verification SDK's action-type request (com.webank.faceaction.Request.GetFaceActiveCompareType): sent to the verification service, which is not reachable here.
package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.BaseCallback;
import com.webank.mbank.wehttp.WeReq;

public class GetFaceActiveCompareType {

    public static void requestExec(String url, String compareType, String recordScreen, BaseCallback callback) {
        new WeReq(url + "&compareType=" + compareType + "&recordScreen=" + recordScreen, callback).execute();
    }

    public static class GetFaceCompareTypeResponse {
        public String code;
        public String msg;
        public Result result;
    }

    public static class Result {
        public String activeType;
    }
}
