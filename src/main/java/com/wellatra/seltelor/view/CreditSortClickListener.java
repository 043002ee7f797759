/*
 * Click handler for the credit sort column of the supplier search tab. Each click flips that
 * column between two sort menus stored as its text view's tag, updates the arrow and reports the
 * menu's label and order type to the menu listener. The sales column's tag and arrow are cleared
 * first. The text colour is switched even when no listener is set.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.httpclient.FoundRestUsage;

/**
 * SupplierGoodsSearchTabView
 * 信用排序点击监听
 * 
 */
class CreditSortClickListener implements View.OnClickListener {
	final SupplierGoodsSearchTabView owner;

	CreditSortClickListener(final SupplierGoodsSearchTabView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.onMenuSelectedListener != null) {
			owner.prioritySalesTxtView.setTag(null);
			owner.prioritySalesImageView.setImageBitmap(null);
			Object object = owner.creditSortTxtView.getTag();
			// With no tag yet, the first click always picks the DESC menu and the down arrow.
			if (object == null) {
				owner.creditSortTxtView.setTag(FoundRestUsage.GOODS_COMMISSION_DESC_GUIDE_MENU);
				owner.creditSortImageView
				.setImageResource(R.drawable.shop_index_arrow_down);
			} else {
				GuideMenuInfo guideMenuInfo = (GuideMenuInfo) object;
				// A stored order type of "desc" switches to the ASC menu and up arrow; anything
				// else returns to DESC. Successive clicks give DESC, then ASC if the DESC menu's
				// order type is "desc", then DESC again.
				if ("desc".equals(guideMenuInfo.getOrderType())) {
					owner.creditSortTxtView.setTag(FoundRestUsage.GOODS_COMMISSION_ASC_GUIDE_MENU);
					owner.creditSortImageView
					.setImageResource(R.drawable.shop_index_arrow_up);
				} else {
					owner.creditSortTxtView.setTag(FoundRestUsage.GOODS_COMMISSION_DESC_GUIDE_MENU);
					owner.creditSortImageView
					.setImageResource(R.drawable.shop_index_arrow_down);
				}
			}
			// The tag set just above is read back, so label and orderType always describe the menu
			// now shown.
			GuideMenuInfo guideMenuInfo = (GuideMenuInfo) owner.creditSortTxtView.getTag();
			owner.label = guideMenuInfo.getTypeStr();
			owner.orderType = guideMenuInfo.getOrderType();
			owner.onMenuSelectedListener.onMenuSelectedListener(owner.label, owner.orderType);
		}
		owner.switchTxtColor(owner.creditSortTxtView);
	}
}
