/*
 * Handles a sort tab tap: it records a tap statistic for the selected menu entry, switches the
 * list fragment to that position, and then stores it as selectedIndex.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.UIComponent.SortTabView;

class SortTabItemClickListener implements SortTabView.OnItemClickListener {
    final BuyerOrderListActivity activity;

    SortTabItemClickListener(BuyerOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setOnItemClickListener(int position, Object item) {
        // position indexes BUYER_ORDER_LIST_GUIDE_MENUS, so an out-of-range tab throws here before
        // any switch happens.
        IStatistics.getInstance(activity).pageStatistic(MdSellerApplication.getInstance().getPageName(), VKConstants.BUYER_ORDER_LIST_GUIDE_MENUS[position].getElementid(), "tap");
        // 执行切换界面操作
        activity.switchFragment(position);

        // selectedIndex changes only after switchFragment returns.
        activity.selectedIndex = position;
    }
}
