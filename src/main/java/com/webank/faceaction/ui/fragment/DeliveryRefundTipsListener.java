/*
 * Callback for the face-compare upload. It copies the reply's face code, message, sign, live rate,
 * similarity and retry flag into the shared UploadVideoFragment, then calls goToResultPage with
 * the outcome.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.Request.GetFaceCompareResultMidMode;
import com.webank.mbank.wehttp.BaseCallback;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

/**
 * Upload result: a reply with code "0" and faceCode "0" is a passed verification (0); any other
 * verification answer is 10000 with its scores; a failed request is 32000.
 */
class DeliveryRefundTipsListener extends BaseCallback {
    final UploadVideoFragment fragment;

    DeliveryRefundTipsListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WeReq weReq, Object o) {
        GetFaceCompareResultMidMode.GetResultMidModeResponse baseResponse = (GetFaceCompareResultMidMode.GetResultMidModeResponse) o;
        // The null check runs first, so the field reads below never see a null reply. A reply with
        // code "0" but no result also lands here: code "0" with a null result stores faceCode "0"
        // and goes to 32000.
        if (baseResponse == null || !"0".equals(baseResponse.code) || baseResponse.result == null) {
            WLogger.w("UploadVideoFragment", "upload response failed!");
            if (baseResponse != null) {
                fragment.faceCode = baseResponse.code;
                fragment.faceMsg = baseResponse.msg;
            }
            fragment.goToResultPage(32000, false);
            return;
        }
        GetFaceCompareResultMidMode.Result result = baseResponse.result;
        fragment.faceCode = result.faceCode;
        fragment.faceMsg = result.faceMsg;
        fragment.sign = result.sign;
        fragment.liveRate = result.liveRate;
        fragment.similarity = result.similarity;
        // retry is copied only when present, so a missing value keeps whatever isRetry already
        // held.
        if (result.retry != null) {
            fragment.isRetry = result.retry;
        }
        if ("0".equals(result.faceCode)) {
            fragment.goToResultPage(0, true);
        } else {
            fragment.goToResultPage(10000, false);
        }
    }

    @Override
    public void onFailed(WeReq weReq, int type, int code, String msg, IOException e) {
        WLogger.w("UploadVideoFragment", "upload fail：" + msg);
        // A failed request carries no reply code, so the fixed "-200" is stored together with the
        // failure message.
        fragment.faceCode = "-200";
        fragment.faceMsg = msg;
        fragment.goToResultPage(32000, false);
    }
}
