/*
 * Applies the feedback type picked from the popup list: it copies the item's title into the type
 * label, stores its index in the activity's feedbackType and closes the popup.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.resp.XPictureInfo;
import com.wellatra.seltelor.istatistics.IStatistics;

/**意见反馈*/
class FeedbackTypeClickListener implements AdapterView.OnItemClickListener{
	
	final FeedbackActivity activity;
	
	FeedbackTypeClickListener(FeedbackActivity activity){
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		XPictureInfo feedbackType = activity.feedbackTypeListAdapter.getItem(position);
		// A null item leaves the current type and popup unchanged, but the tap is still recorded
		// as a selecttype statistic.
		if (feedbackType != null) {
			activity.feedback_type.setText(feedbackType.getTitle());
			activity.feedbackType = feedbackType.getIndex();
			activity.dismissPopupLayout();
		}
		
		IStatistics.getInstance(activity).pageStatistic(MdSellerApplication.getInstance().getPageName(),"selecttype","tap");

	}
}
