/*
 * Resizes a chat image view once its bitmap has loaded, so the picture fits the adapter's maximum
 * width and height while keeping its aspect ratio.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class EaseChatImageLoadingListener extends SimpleImageLoadingListener {
	final EaseChatAdapter adapter;
	final ImageView imageView;

	EaseChatImageLoadingListener(EaseChatAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A missing or zero-sized bitmap leaves the view as it is, which also keeps the divisions
		// below from dividing by zero.
		if (loadedImage == null || loadedImage.getWidth() <= 0 || loadedImage.getHeight() <= 0) {
			return;
		}
		// The smaller ratio bounds both sides: with limits 600x400 and a 1200x400 bitmap, scale is
		// min(0.5, 1.0) = 0.5, giving 600x200; small images are scaled up the same way.
		float scale = Math.min(adapter.maxLayoutWidth * 1.0f / loadedImage.getWidth(),
				adapter.imgMaxLayoutHeight * 1.0f / loadedImage.getHeight());
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = (int) (loadedImage.getWidth() * scale);
		params.height = (int) (loadedImage.getHeight() * scale);
		imageView.setLayoutParams(params);
	}
}
