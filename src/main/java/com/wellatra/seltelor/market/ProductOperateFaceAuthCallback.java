/*
 * Last step of the chain for sharing from the warehouse. When the face check succeeds, it reaches
 * the activity through the auth callback and the item listener and calls upShelvesClick. Failure
 * is ignored.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.icenter.CheckFaceRecordTool;

class ProductOperateFaceAuthCallback implements CheckFaceRecordTool.FaceAuthStateCallBack {
    final ProductOperateAddGoodsAuthCallback authCallback;

    ProductOperateFaceAuthCallback(ProductOperateAddGoodsAuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void onsuccessd() {
        authCallback.itemListener.activity.upShelvesClick();
    }

    @Override
    public void onFailed(String errorMsg) {

    }
}
