/*
 * Handles the result of the face check started by FaceAuthCheckCallback: on success it reaches the
 * activity through that parent and calls directShelvesClick, and onFailed does nothing with its
 * message.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.icenter.CheckFaceRecordTool;

class FaceAuthResultCallback implements CheckFaceRecordTool.FaceAuthStateCallBack {
    final FaceAuthCheckCallback parentCallback;

    FaceAuthResultCallback(FaceAuthCheckCallback parentCallback) {
		this.parentCallback = parentCallback;
	}
	
    @Override
    public void onsuccessd() {
        this.parentCallback.activity.directShelvesClick();
    }

    @Override
    public void onFailed(String msg) {

    }
}
