/*
 * Handles taps on the price-sort tab as a two-state toggle kept in prioritySalesTxtView's tag. The
 * first tap after a reset sorts descending, and each later tap flips between descending and
 * ascending. The credit sort tag and arrow are cleared, the arrow image follows the new state, and
 * the label and order type are sent to onMenuSelectedListener. Without a listener, only the text
 * colour changes.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.httpclient.FoundRestUsage;

class PrioritySalesClickListener implements View.OnClickListener {

    final SupplierGoodsSearchTabView tabView;

    PrioritySalesClickListener(SupplierGoodsSearchTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        if (tabView.onMenuSelectedListener != null) {
            //重置排序
            tabView.creditSortTxtView.setTag(null);
            tabView.creditSortImageView.setImageBitmap(null);
            Object priceOrderObj = tabView.prioritySalesTxtView.getTag();
            // A null tag means no price order is active, for example right after
            // OrderItemSelectListener cleared it, so the toggle starts with descending.
            if (priceOrderObj == null) {
                tabView.prioritySalesTxtView.setTag(FoundRestUsage.GOODS_PRICE_DESC_GUIDE_MENU);
                tabView.prioritySalesImageView.setImageResource(R.drawable.shop_index_arrow_down);
            } else {
                GuideMenuInfo orderTypeGuideInfo = (GuideMenuInfo) priceOrderObj;
                // The tag is judged by its order type string: "desc" turns into ascending, and any
                // other value goes back to descending.
                if ("desc".equals(orderTypeGuideInfo.getOrderType())) {
                    tabView.prioritySalesTxtView.setTag(FoundRestUsage.GOODS_PRICE_ASC_GUIDE_MENU);
                    tabView.prioritySalesImageView.setImageResource(R.drawable.shop_index_arrow_up);
                } else {
                    tabView.prioritySalesTxtView.setTag(FoundRestUsage.GOODS_PRICE_DESC_GUIDE_MENU);
                    tabView.prioritySalesImageView.setImageResource(R.drawable.shop_index_arrow_down);
                }
            }

            // label and orderType are read back from the tag just set, so they always match the
            // arrow shown.
            GuideMenuInfo guideMenuInfo = (GuideMenuInfo) tabView.prioritySalesTxtView.getTag();
            tabView.label = guideMenuInfo.getTypeStr();
            tabView.orderType = guideMenuInfo.getOrderType();
            tabView.onMenuSelectedListener.onMenuSelectedListener(tabView.label, tabView.orderType);
        }
        // This runs even without a listener, so the tab is highlighted either way.
        tabView.switchTxtColor(tabView.prioritySalesTxtView);
    }

}
