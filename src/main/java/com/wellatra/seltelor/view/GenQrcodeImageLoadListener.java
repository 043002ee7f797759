/*
 * Waits for an image load to finish and then passes the loaded bitmap to the QR code view's
 * setSmall, together with a canvas fixed at construction. Start, failure and cancellation
 * callbacks do nothing, so a failed load never reaches setSmall.
 */
package com.wellatra.seltelor.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GenQrcodeImageLoadListener implements ImageLoadingListener {
	final GenQrcodeView qrcodeView;
	/**
	 * Captured when the listener is built; setSmall later receives this same instance on
	 * completion.
	 */
	final Canvas canvas;
	
	GenQrcodeImageLoadListener(GenQrcodeView qrcodeView, Canvas canvas){
		this.qrcodeView = qrcodeView;
		this.canvas = canvas;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		qrcodeView.setSmall(canvas, loadedImage);		
	}
	
}
