/*
 * One-shot layout listener. On the first global layout it measures layout_qrimage at exactly the
 * values Util returns for the activity's screen width and height. It passes the measured size to
 * setBigIcon and then unregisters itself from topTitle's observer, so it must have been added to
 * that same observer.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.wellatra.seltelor.utils.Util;

class QrCodeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ShopManagerQRCodeActivity activity;

	QrCodeLayoutListener(ShopManagerQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		int widthSize,heightSize;

		widthSize = Util.getScreenWidth(activity);
		heightSize=Util.getScreenHeight(activity);
		activity.layout_qrimage.measure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY), View.MeasureSpec
				.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY));

		activity.setBigIcon(activity.layout_qrimage.getMeasuredWidth(), activity.layout_qrimage.getMeasuredHeight());
		// removeOnGlobalLayoutListener exists only from API 16; older versions only have
		// removeGlobalOnLayoutListener.
		if (Build.VERSION.SDK_INT >= 16) {
			activity.topTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			activity.topTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}

	}
}
