/*
 * Auth-state callback that ignores the status, message and result it receives and always starts
 * the face-record check with request code 101 in the goods-adding scene, chaining to
 * BatchFaceAuthCallback.
 */
package com.wellatra.seltelor.shopmamager;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.icenter.CheckFaceRecordTool;

class BatchAuthCallback implements CheckAuthStateTool.CheckAuthCallback {
    final GoodsBatchManageActivity activity;

    BatchAuthCallback(GoodsBatchManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(String status, String msg, String result) {
        CheckFaceRecordTool.Avenir.startActivity(activity, 101, CheckFaceRecordTool.Avenir.getADD_GOODS_SENCE(), new BatchFaceAuthCallback(this));
    }
}
