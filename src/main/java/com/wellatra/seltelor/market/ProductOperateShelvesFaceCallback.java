/*
 * Face check callback for putting goods on shelves. On success it calls upShelvesClick on the
 * activity held by the auth callback, and failure is ignored.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.icenter.CheckFaceRecordTool;

class ProductOperateShelvesFaceCallback implements CheckFaceRecordTool.FaceAuthStateCallBack {
    final ProductOperateShelvesAuthCallback authCallback;

    ProductOperateShelvesFaceCallback(ProductOperateShelvesAuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void onsuccessd() {
        authCallback.activity.upShelvesClick();
    }

    @Override
    public void onFailed(String errorMsg) {

    }
}
