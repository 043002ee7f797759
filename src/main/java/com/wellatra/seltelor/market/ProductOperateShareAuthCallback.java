/*
 * Auth check callback for goods already on shelves. On success it calls share on the activity,
 * reached through the item listener, and ignores the three values it receives.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;

class ProductOperateShareAuthCallback implements CheckAuthStateTool.CheckAuthCallback {
    final ProductOperateItemClickListener itemListener;

    ProductOperateShareAuthCallback(ProductOperateItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void execute(String recoid, String branchId, String faceScore) {
        itemListener.activity.share();
    }
}
