/*
 * Loads each DragLinearView image slot through Universal Image Loader, from either a web address
 * or a local file path. The image is sized from the target view's layout params and shows a
 * placeholder while it loads.
 */
package com.wellatra.seltelor.market;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

class AddSelfRunImageAddListener implements DragLinearView.OnItemViewListener {
	final AddSelfRunActivity activity;

	AddSelfRunImageAddListener(AddSelfRunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddItem(ImageView imgView, Object fillData) {
		// When Util.isEmpty reports the fill data empty, the view is left as it is and nothing is
		// loaded.
		if (!Util.isEmpty(fillData)) {
			com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

			String url;
			if (fillData.toString().toLowerCase().startsWith("http://")
					|| fillData.toString().toLowerCase().startsWith("https://")) {
				url = fillData.toString();
				builder.cacheOnDisk(true);
			} else {
				// local paths are loaded through a file:/// uri
				url = "file:///" + (fillData.toString().startsWith("/") ? fillData.toString().replaceFirst("/", "") : fillData.toString());
			}

			// The preprocessor gets the view's layout width and height. The fade lasts 200 ms and
			// plays for images from the network and from disk, but not from the memory cache. The
			// same placeholder covers loading and an empty uri.
			com.nostra13.universalimageloader.core.DisplayImageOptions option = builder
					.preProcessor(new BitmapPreProcessor(imgView.getLayoutParams().width, imgView.getLayoutParams().height)).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
					.showImageOnLoading(R.drawable.zwtx)
					.showImageForEmptyUri(R.drawable.zwtx)
					.build();
			ImageLoaderUtil.displayImage(activity, url, imgView, option);
		}
	}

	/**
	 * Item clicks are ignored here.
	 */
	@Override
	public void onItemClick(View v, Object fillData) {
	}
}
