/*
 * Loads each image added to the feedback strip into its ImageView with Universal Image Loader;
 * item clicks do nothing. onAddItem turns the path into a URI the loader accepts and builds fresh
 * display options for each image.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

/**
* 图片回调
* @ClassName:  FeedbackImageViewListener
*/
class FeedbackImageViewListener implements DragLinearView.OnItemViewListener{
	
	final FeedbackActivity activity;
	
	FeedbackImageViewListener(FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, Object obj) {}

	@Override
	public void onAddItem(ImageView imageView, Object path) {
		// Paths for which Util.isEmpty is true are not loaded, so the ImageView keeps whatever it
		// showed before.
		if (!Util.isEmpty(path)) {
			com.nostra13.universalimageloader.core.DisplayImageOptions.Builder memberCacheBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
			String localUrl;
			if (path.toString().toLowerCase().startsWith("http://")
					|| path.toString().toLowerCase().startsWith("https://")) {
				memberCacheBuilder.cacheOnDisk(true);
				localUrl = path.toString();
			} else {
				localUrl = path.toString().startsWith("/") ? path.toString()
						.replaceFirst("/", "") : path.toString();
				localUrl = "file:///" + localUrl;
			}
			// The bitmap is pre-processed to the ImageView's layout width and height. The same
			// placeholder drawable is passed to both showImageOnLoading() and showImageForEmptyUri().
			com.nostra13.universalimageloader.core.DisplayImageOptions options = memberCacheBuilder
					.preProcessor(new BitmapPreProcessor(imageView
							.getLayoutParams().width, imageView
							.getLayoutParams().height))
					.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true,
							false)).showImageOnLoading(R.drawable.zwtx)
					.showImageForEmptyUri(R.drawable.zwtx).build();
			
			ImageLoaderUtil.displayImage(activity, localUrl, imageView, options);
		}
	}
	
}
