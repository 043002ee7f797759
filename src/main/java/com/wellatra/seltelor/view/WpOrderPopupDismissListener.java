/*
 * Dismiss listener for the sort drop-down. If an item was picked, the popup's selected position is
 * looked up in LABELS_GOODS_WP, and that entry's label and order type are stored and sent to the
 * menu listener. Closing without a pick sends nothing.
 */
package com.wellatra.seltelor.view;

import android.widget.PopupWindow;

import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.httpclient.FoundRestUsage;

/**
 * WpGoodsSearchTabView
 * 排序下拉菜单pop的Dismiss监听
 * 
 */
class WpOrderPopupDismissListener implements PopupWindow.OnDismissListener {
	final WpGoodsSearchTabView owner;

	WpOrderPopupDismissListener(final WpGoodsSearchTabView owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		if (owner.isOrderBySelectClick) {
			int position = owner.orderMenuListPopWindow.getSelectedPosition();
			if (owner.onMenuSelectedListener != null) {
				// Positions outside the array, such as -1 or the array length, are skipped.
				if (position >= 0 && position < FoundRestUsage.LABELS_GOODS_WP.length) {
					GuideMenuInfo guideMenuInfo = FoundRestUsage.LABELS_GOODS_WP[position];
					owner.label = guideMenuInfo.getTypeStr();
					owner.orderType = guideMenuInfo.getOrderType();
					owner.onMenuSelectedListener.onMenuSelectedListener(owner.label, owner.orderType);
				}
			}
		}
		// The flag is reset on every dismiss, so a later close reports only if a new item was
		// picked.
		owner.isOrderBySelectClick = false;
	}
}
