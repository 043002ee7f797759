package com.wellatra.seltelor.ordermanager;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

/**
 * from OrdersActivistActivity
 */
class OrdersActivistPhotoListener implements DragLinearView.OnItemViewListener {

	final OrdersActivistActivity activity;
	
	OrdersActivistPhotoListener(OrdersActivistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddItem(ImageView itemimage, Object obj) {
		if (!Util.isEmpty(obj)
				&& (obj.toString().toLowerCase().startsWith("http://") || obj
						.toString().toLowerCase().startsWith("https://"))) {
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.preProcessor(new BitmapPreProcessor(itemimage.getLayoutParams().width,
							itemimage.getLayoutParams().height))
							.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
							.cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.zwtx)
							.showImageForEmptyUri(R.drawable.zwtx).build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(obj.toString(), itemimage, options);
		}
	}

	@Override
	public void onItemClick(View itemimage, Object obj) {
		if (obj != null && activity.imageUrlList != null
				&& activity.imageUrlList.size() != 0) {
			int position = 0;
			for (int i = 0; i < activity.imageUrlList.size(); i++) {
				if (activity.imageUrlList.get(i).equals(obj.toString())) {
					position = i;
					break;
				}
			}
			ShowPhotoActivity.startActivity(activity, activity.imageUrlList,
					position);
		}
	}
}
