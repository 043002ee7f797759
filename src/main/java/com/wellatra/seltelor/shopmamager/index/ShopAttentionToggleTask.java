/*
 * When run, sends a request to add or remove the supplier, chosen by the outer activity's
 * isCollect flag. A tap statistic is logged first. The activity's aid is then wrapped in a
 * one-element CollectShopParam list, and that list fills one of two lists in a single
 * CollectShopCancel body. The activity and its identification go along with the request.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.entities.Model.CollectShopCancel;
import com.wellatra.seltelor.entities.Model.CollectShopParam;
import com.wellatra.seltelor.httpclient.CollectRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;

import java.util.ArrayList;

class ShopAttentionToggleTask implements Runnable {

    final ShopIndexLoginClickListener sup;

    ShopAttentionToggleTask(ShopIndexLoginClickListener sup) {
        this.sup = sup;
    }

    @Override
    public void run() {
        IStatistics.getInstance(sup.outerActivity).pageStatisticWithSupplier("supply_home", "watching", "tap", sup.outerActivity.aid, null, -1);

        // The same body type serves both requests, and only one of its two lists is filled.
        CollectShopCancel collectShopCancel = new CollectShopCancel();
        ArrayList<CollectShopParam> list = new ArrayList<CollectShopParam>();
        CollectShopParam csp = new CollectShopParam();
        csp.setSupplier_id(sup.outerActivity.aid);
        list.add(csp);

        //如果收藏了店铺
        if (sup.outerActivity.isCollect) {
            // When already collected, the list goes into the delete data and the cancel request is
            // sent with 1005.
            collectShopCancel.setDel_data(list);
            CollectRestUsage.cancelShopAttention(1005, sup.outerActivity.getIdentification(), sup.outerActivity, collectShopCancel);
        } else {
            // When not collected, the same list goes into the collect data and the add request is
            // sent with 1004.
            collectShopCancel.setCollect_data(list);
            CollectRestUsage.collectShopAttention(1004, sup.outerActivity.getIdentification(), sup.outerActivity, collectShopCancel);
        }
    }
}
