/*
 * When the auth state check calls back, it starts the face record check with request code 101 and
 * the add-goods scene, whatever method, result or error was reported; FaceAuthResultCallback then
 * handles the outcome.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.icenter.CheckFaceRecordTool;

class FaceAuthCheckCallback implements CheckAuthStateTool.CheckAuthCallback {
    final AddSelfRunActivity activity;

    FaceAuthCheckCallback(AddSelfRunActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void execute(String method, String result, String errorMsg) {
        CheckFaceRecordTool.Avenir.startActivity(activity, 101, CheckFaceRecordTool.
                Avenir.getADD_GOODS_SENCE(), new FaceAuthResultCallback(this));
    }
}
