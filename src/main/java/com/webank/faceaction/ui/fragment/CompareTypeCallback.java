/*
 * Handles the response of the request that fetches liveness action types. When the code is "0" and
 * a result is present, the result's activeType is stored in the SDK. Every other outcome logs a
 * warning and shows a retry dialog with code 32000 on the FaceRecordFragment. onSuccess only casts
 * the body and hands it to onCompareTypeResponse, so the body must be a
 * GetFaceCompareTypeResponse.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.R;
import com.webank.faceaction.Request.GetFaceActiveCompareType;
import com.webank.mbank.wehttp.BaseCallback;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

class CompareTypeCallback extends BaseCallback {
    final FaceRecordFragment fragment;

    CompareTypeCallback(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WeReq weReq, Object o) {
        onCompareTypeResponse(weReq, (GetFaceActiveCompareType.GetFaceCompareTypeResponse) o);
    }

    public void onCompareTypeResponse(WeReq weReq, GetFaceActiveCompareType.GetFaceCompareTypeResponse baseResponse) {
        if (baseResponse != null) {
            // code is compared with "0" as a string. A response with code "0" but no result still
            // goes to the retry dialog.
            if (baseResponse.code.equals("0")) {
                GetFaceActiveCompareType.Result result = baseResponse.result;
                if (result != null) {
                    // 设置获取到的活体动作类型
                    fragment.sdk.setActivityTypes(result.activeType);
                } else {
                    WLogger.w("FaceRecordFragment", "result is null!");
                    fragment.showRetryDialog(fragment.getResString(R.String.wbcf_network_fail),
                            fragment.getResString(R.String.wbcf_network_error),
                            32000, null, "result为空");
                }
            } else {
                WLogger.w("FaceRecordFragment", "baseResponse code:" + baseResponse.code + "; Msg: " + baseResponse.msg);
                // A non-zero code passes the server code and msg through to the retry dialog,
                // whereas the null cases pass no code.
                fragment.showRetryDialog(fragment.getResString(R.String.wbcf_network_fail),
                        fragment.getResString(R.String.wbcf_network_error),
                        32000, baseResponse.code, baseResponse.msg);
            }
        } else {
            WLogger.w("FaceRecordFragment", "baseResponse is null!");
            fragment.showRetryDialog(fragment.getResString(R.String.wbcf_network_fail),
                    fragment.getResString(R.String.wbcf_network_error),
                    32000, null, "baseResponse is null!");
        }
    }

    @Override
    public void onFailed(WeReq weReq, int i, int i1, String s, IOException e) {
        WLogger.w("FaceRecordFragment", "fail：" + s);
        // Transport failures use the request-failure text instead of the network-error text, with
        // the failure message s as the detail.
        fragment.showRetryDialog(fragment.getResString(R.String.wbcf_network_fail),
                fragment.getResString(R.String.wbcf_request_fail),
                32000, null, s);
    }
}
