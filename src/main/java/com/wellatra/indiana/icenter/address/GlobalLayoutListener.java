/*
 * Sizes the ID card photo areas from the measured card width once a layout pass completes.
 */
package com.wellatra.indiana.icenter.address;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 布局完成后按宽度设置身份证照片区域的高度
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final IndianaCreateAddressActivity activity;

	GlobalLayoutListener(IndianaCreateAddressActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Removing itself first makes this run only once, so if the width is still 0 at that point
		// the heights are never set.
		activity.idCardPhotoLinLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (activity.idCardPositiveReLay.getMeasuredWidth() != 0) {
			int idCardWidth = activity.idCardPositiveReLay.getMeasuredWidth();
			int layoutMargin = 0;
			if (activity.idCardPositiveReLay.getLayoutParams() instanceof LinearLayout.LayoutParams
					&& activity.idCardNegativeReLay.getLayoutParams() instanceof LinearLayout.LayoutParams) {
				// The gap between the two cards is the front card's right margin plus the back
				// card's left margin. It is counted only when both cards use LinearLayout params.
				layoutMargin = ((LinearLayout.LayoutParams) activity.idCardPositiveReLay.getLayoutParams()).rightMargin
						+ ((LinearLayout.LayoutParams) activity.idCardNegativeReLay.getLayoutParams()).leftMargin;
			}
			// 0.72727275 is 8/11. For example, a width of 330 and margins of 10 + 10 give (330 -
			// 20) * 0.72727275 = 225.45, which truncates to 225.
			int imageHeight = (int) ((idCardWidth - layoutMargin) * 0.72727275F);
			activity.idCardPositiveImgLinLay.getLayoutParams().height = imageHeight;
			activity.idCardNegativeImgLinLay.getLayoutParams().height = imageHeight;
			activity.idCardPositiveImgReLay.getLayoutParams().height = imageHeight;
			activity.idCardNegativeImgReLay.getLayoutParams().height = imageHeight;
		}
	}
}
