/*
 * Image-loader target wrapping an ImageView that runs an optional callback right before each
 * bitmap is placed into the view. The callback is set with setOnSetImageBitmapCallBack; when it is
 * null, the bitmap is simply set.
 */
package com.wellatra.indiana.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class CustomImageViewAware extends com.nostra13.universalimageloader.core.imageaware.ImageViewAware {

	private CustomImageViewAware$OnSetImageBitmapCallBack onSetImageBitmapCallBack;
	
	public CustomImageViewAware(ImageView imageView) {
		super(imageView);
	}

	public CustomImageViewAware(ImageView imageView, boolean checkActualViewSize) {
		super(imageView, checkActualViewSize);
	}

	/**
	 * The callback runs first, so at that moment the view still shows its previous image.
	 */
	@Override
	protected void setImageBitmapInto(Bitmap bitmap, View view) {
		if(onSetImageBitmapCallBack != null){
			onSetImageBitmapCallBack.onSetImageBitmapCallBack();
		}
		((ImageView) view).setImageBitmap(bitmap);
	}

	public void setOnSetImageBitmapCallBack(
			CustomImageViewAware$OnSetImageBitmapCallBack onSetImageBitmapCallBack) {
		this.onSetImageBitmapCallBack = onSetImageBitmapCallBack;
	}

}
