/*
 * Shows a page's progress bar while the image loader fetches its photo, and hides it once loading
 * ends in any way: success, failure or cancellation. Each instance drives the one ProgressBar it
 * was built with, and AlbumsPhotoPagerAdapter creates one for each page it fills.
 */
package com.wellatra.indiana.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AlbumsPhotoLoadingListener implements ImageLoadingListener {
	final AlbumsPhotoPagerAdapter adapter;
	final ProgressBar             progressBar;

	AlbumsPhotoLoadingListener(AlbumsPhotoPagerAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
		progressBar.setVisibility(View.GONE);
	}
}
