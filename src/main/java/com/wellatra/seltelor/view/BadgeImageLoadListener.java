/*
 * Image loading listener that turns a loaded bitmap into the badge view's background. The start,
 * failure and cancel callbacks do nothing, so a failed or cancelled load leaves the current
 * background in place.
 */
package com.wellatra.seltelor.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * BadgeView
 * 背景图片加载监听
 * 
 */
class BadgeImageLoadListener implements ImageLoadingListener {
	final BadgeView owner;

	BadgeImageLoadListener(final BadgeView owner) {
		this.owner = owner;
	}


	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		BitmapDrawable drawable = new BitmapDrawable(loadedImage);
		// setBackground exists from API 16 (Jelly Bean) on; older devices fall back to
		// setBackgroundDrawable. That method and the BitmapDrawable(Bitmap) constructor are
		// deprecated, which is why the warning is suppressed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.owner.setBackground(drawable);
		} else {
			this.owner.setBackgroundDrawable(drawable);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
