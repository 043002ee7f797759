/*
 * Handles the add tap on the feedback image strip. While fewer images are selected than the strip
 * allows, it opens the album picker with request code 101 and the current and maximum counts;
 * otherwise it shows a centered toast naming the limit.
 */
package com.wellatra.seltelor.icenter.aboutus;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.market.AlbumsActivity;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.DragLinearView;

class FeedbackAddClickListener implements DragLinearView.OnAddClickListener{
	
	final FeedbackActivity activity;
	
	FeedbackAddClickListener(FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAddClick() {
		int selectPicCount = activity.feedback_image.getItemCount();
		int selectPicMaxCount = activity.feedback_image.getMaxItemCount();
		if (selectPicCount >= selectPicMaxCount) {
			ToastUtil.showCenterForBusiness(activity, activity.getString(R.string.zuiduoxuanze, selectPicMaxCount));
		} else {
			AlbumsActivity.startActivityForResult(activity, 101, selectPicCount, selectPicMaxCount);
		}
	}
}
