/*
 * An ImageViewAware for the image loader that, when a callback is registered, fires it just before
 * each decoded bitmap is placed into the wrapped ImageView.
 */
package com.wellatra.seltelor.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class CustomImageViewAware extends com.nostra13.universalimageloader.core.imageaware.ImageViewAware {

	private OnSetImageBitmapCallBack onSetImageBitmapCallBack;

	public CustomImageViewAware(ImageView imageView) {
		super(imageView);
	}

	public CustomImageViewAware(ImageView imageView, boolean checkActualViewSize) {
		super(imageView, checkActualViewSize);
	}

	@Override
	protected void setImageBitmapInto(Bitmap bitmap, View view) {
		// The callback runs before setImageBitmap, so the view still shows its previous image when
		// it fires.
		if (onSetImageBitmapCallBack != null) onSetImageBitmapCallBack.onSetImageBitmapCallBack();
		((ImageView) view).setImageBitmap(bitmap);
	}

	public static interface OnSetImageBitmapCallBack {

		public void onSetImageBitmapCallBack();
	}

	public void setOnSetImageBitmapCallBack(OnSetImageBitmapCallBack onSetImageBitmapCallBack) {
		this.onSetImageBitmapCallBack = onSetImageBitmapCallBack;
	}

}
