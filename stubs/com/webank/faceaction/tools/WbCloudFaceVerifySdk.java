// Stand-in for the face-verification SDK's entry point (com.webank.faceaction.tools.WbCloudFaceVerifySdk): init checks the input data and keeps the settings (no remote login: the verification service is not reachable here), startActivityForSecurity opens FaceVerifyActivity, whose fragments report the result to the listener.
package com.webank.faceaction.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.webank.faceaction.Request.Param;
import com.webank.faceaction.ui.FaceVerifyActivity;
import com.webank.faceaction.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    private static WbCloudFaceVerifySdk instance;

    private Context context;
    private InputData inputData;
    private boolean showSuccessPage;
    private boolean showFailPage;
    private String colorMode;
    private String compareType;
    private String srcPhotoType;
    private String srcPhotoString;
    private String activityTypes;
    private String videoPath;
    private String picPath;
    private FaceVerifyResultForSecureListener resultListener;

    public static synchronized WbCloudFaceVerifySdk getInstance() {
        if (instance == null) {
            instance = new WbCloudFaceVerifySdk();
        }
        return instance;
    }

    /**
     * Empty here: the net type is discarded.
     */
    public static void setNetType(String type) {
    }

    public void init(Context context, Bundle data, FaceVerifyLoginListener listener) {
        this.context = context;
        inputData = (InputData) data.getSerializable("inputData");
        showSuccessPage = data.getBoolean("showSuccessPage", true);
        showFailPage = data.getBoolean("showFailPage", true);
        colorMode = data.getString("colorMode", "white");
        compareType = data.getString("compareType", "idCard");
        srcPhotoType = data.getString("srcPhotoType");
        srcPhotoString = data.getString("srcPhotoString");
        activityTypes = null;
        // Login succeeds whenever appId, orderNo, userId and sign are non-empty and mode is set;
        // no value is checked beyond that.
        if (inputData == null || TextUtils.isEmpty(inputData.appId) || TextUtils.isEmpty(inputData.orderNo)
                || TextUtils.isEmpty(inputData.userId) || TextUtils.isEmpty(inputData.sign) || inputData.mode == null) {
            listener.onLoginFailed("-1", "传入参数有误");
            return;
        }
        Param.setVersion(inputData.apiVersion);
        listener.onLoginSuccess();
    }

    public void startActivityForSecurity(FaceVerifyResultForSecureListener listener) {
        resultListener = listener;
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public FaceVerifyResultForSecureListener getFaceVerifyResultForSecureListener() {
        return resultListener;
    }

    public FaceVerifyStatus.Mode getFaceMode() {
        return inputData.mode;
    }

    public boolean isCheckVideo() {
        return inputData.isCheckVideo;
    }

    public boolean isShowSuccessPage() {
        return showSuccessPage;
    }

    public boolean isShowFailPage() {
        return showFailPage;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getCompareType() {
        return compareType;
    }

    public String getSrcPhotoType() {
        return srcPhotoType;
    }

    public String getSrcPhotoString() {
        return srcPhotoString;
    }

    public String getActivityTypes() {
        return activityTypes;
    }

    public void setActivityTypes(String activityTypes) {
        this.activityTypes = activityTypes;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Empty here: the flag is neither stored nor read.
     */
    public void setIsFinishedVerify(boolean isFinishedVerify) {
    }

    public interface FaceVerifyLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface FaceVerifyResultForSecureListener {
        void onFinish(int errorCode, boolean isTry10Times, String faceCode, String faceMsg, String sign, Bundle extras);
    }

    public static class InputData implements Serializable {
        public String orderNo;
        public String appId;
        public String apiVersion;
        public String userId;
        public String sign;
        public boolean isCheckVideo;
        public FaceVerifyStatus.Mode mode;

        /**
         * name, idType, idNo, ip, gps, nonce and licence are taken but not kept by this stub.
         */
        public InputData(String name, String idType, String idNo, String orderNo, String ip, String gps, String appId,
                         String apiVersion, String nonce, String userId, String sign, boolean isCheckVideo,
                         FaceVerifyStatus.Mode mode, String licence) {
            this.orderNo = orderNo;
            this.appId = appId;
            this.apiVersion = apiVersion;
            this.userId = userId;
            this.sign = sign;
            this.isCheckVideo = isCheckVideo;
            this.mode = mode;
        }
    }
}
