/*
 * After the auth-state check calls back, requests putting the product on shelves with task id
 * 1001, using the activity's identification and the product's item id. The type, code and msg
 * arguments are not read.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;

class UpShelvesAuthCallback implements CheckAuthStateTool.CheckAuthCallback {
    final AddEditProductResultActivity activity;

    UpShelvesAuthCallback(final AddEditProductResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void execute(String type, String code, String msg) {
        GoodsRestUsage.upShelves(1001, activity.getIdentification(), activity, activity.marketProduct.getWk_itemid());
    }
}
