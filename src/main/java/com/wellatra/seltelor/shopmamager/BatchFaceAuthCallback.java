/*
 * Face-auth result handler reached from BatchAuthCallback: on success it calls
 * requestAddShelvesMutil through the stored callback's activity, and on failure it does nothing.
 */
package com.wellatra.seltelor.shopmamager;

import com.wellatra.seltelor.icenter.CheckFaceRecordTool;

class BatchFaceAuthCallback implements CheckFaceRecordTool.FaceAuthStateCallBack {
    final BatchAuthCallback authCallback;

    BatchFaceAuthCallback(BatchAuthCallback callback) {
        this.authCallback = callback;
    }

    @Override
    public void onsuccessd() {
        authCallback.activity.requestAddShelvesMutil();
    }

    @Override
    public void onFailed(String message) {
    }
}
