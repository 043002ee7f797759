/*
 * Auth check callback for putting goods on shelves. It starts the face record check with 0 and the
 * add goods scene, and the face callback then calls upShelvesClick.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.icenter.CheckFaceRecordTool;

class ProductOperateShelvesAuthCallback implements CheckAuthStateTool.CheckAuthCallback {
    final ProductOperateActivity activity;

    ProductOperateShelvesAuthCallback(ProductOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(String recoid, String branchId, String faceScore) {
        CheckFaceRecordTool.Avenir.startActivity(activity, 0, CheckFaceRecordTool.Avenir.getADD_GOODS_SENCE(),
                new ProductOperateShelvesFaceCallback(this));
    }
}
