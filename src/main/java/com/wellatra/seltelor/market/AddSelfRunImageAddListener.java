package com.wellatra.seltelor.market;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

/**
 * Loads each added image from a web URL or a local file path.
 */
class AddSelfRunImageAddListener implements DragLinearView.OnItemViewListener {
	final AddSelfRunActivity activity;

	AddSelfRunImageAddListener(AddSelfRunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddItem(ImageView imgView, Object fillData) {
		// Empty fill data leaves the view unchanged.
		if (!Util.isEmpty(fillData)) {
			com.d.a.b.c_2.a_2 builder = new com.d.a.b.c_2.a_2();

			String url;
			// Scheme test is case-insensitive; anything else counts as a local path.
			if (fillData.toString().toLowerCase().startsWith("http://")
					|| fillData.toString().toLowerCase().startsWith("https://")) {
				url = fillData.toString();
				builder.c(true);
			} else {
				// local paths are loaded through a file:/// uri
				url = "file:///" + (fillData.toString().startsWith("/") ? fillData.toString().replaceFirst("/", "") : fillData.toString());
			}

			// Image is scaled to the view's layout size with the zwtx drawable as the placeholder.
			com.d.a.b.c_2 option = builder
					.a(new BitmapPreProcessor(imgView.getLayoutParams().width, imgView.getLayoutParams().height)).a(new com.d.a.b.c.b_2(200, true, true, false))
					.a(R.drawable.zwtx)
					.b(R.drawable.zwtx)
					.a();
			ImageLoaderUtil.displayImage(activity, url, imgView, option);
		}
	}

	@Override
	public void onItemClick(View v, Object fillData) {
	}
}
