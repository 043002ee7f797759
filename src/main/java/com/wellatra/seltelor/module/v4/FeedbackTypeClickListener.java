/*
 * Applies a choice from the feedback-type popup list. The tapped adapter item's title goes into
 * the type field, its index becomes the activity's feedbackType, and the popup closes. The
 * "selecttype" tap statistic is recorded on every click, even when the item is null.
 */
package com.wellatra.seltelor.module.v4;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.resp.XPictureInfo;
import com.wellatra.seltelor.istatistics.IStatistics;

class FeedbackTypeClickListener implements AdapterView.OnItemClickListener {
    final CFeedbackActivity activity;

    FeedbackTypeClickListener(CFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XPictureInfo info = activity.feedbackTypeListAdapter.getItem(position);
        if (info != null) {
            activity.feedback_type.setText(info.getTitle());
            activity.feedbackType = info.getIndex();
            activity.dismissPopupLayout();
        }
        IStatistics.getInstance(activity).pageStatistic(MdSellerApplication.getInstance().getPageName(),
                "selecttype", "tap");
    }
}
