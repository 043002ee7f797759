/*
 * Runs after the auth check passes for sharing goods that are still in the warehouse. It starts
 * the face record check with 101 and the add goods scene, and success on that check puts the goods
 * on shelves.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.icenter.CheckFaceRecordTool;

class ProductOperateAddGoodsAuthCallback implements CheckAuthStateTool.CheckAuthCallback {
    final ProductOperateItemClickListener itemListener;

    ProductOperateAddGoodsAuthCallback(ProductOperateItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void execute(String recoid, String branchId, String faceScore) {
        CheckFaceRecordTool.Avenir.startActivity(itemListener.activity, 101, CheckFaceRecordTool.Avenir.getADD_GOODS_SENCE(),
                new ProductOperateFaceAuthCallback(this));
    }
}
