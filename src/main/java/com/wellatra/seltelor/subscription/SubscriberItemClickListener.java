/*
 * Opens the message list for the subscriber tapped in the list page, passing that subscriber's aid
 * in a fresh segue and logging the tap.
 */
package com.wellatra.seltelor.subscription;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Model.marketing.SubscriberInfo;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

/*
* item项单击事件
* */
class SubscriberItemClickListener implements AdapterView.OnItemClickListener{
	final SubscriberListActivity activity;

	SubscriberItemClickListener(SubscriberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
		// The position is used directly as an index into the activity's adapter, so it assumes the
		// list has no header rows.
		SubscriberInfo info = activity.adapter.getItem(position);

		// Only the aid is set; SubscriptionActivity closes itself if the aid is empty.
		BaseSegueParams params = new BaseSegueParams();
		params.setAid(info.getAid());
		IStatistics.getInstance(activity).pageStatisticWithSegue(MdSellerApplication.getInstance().getPageName(), "gwh", "view", params);
		BaseActivity.startActivity(activity, SubscriptionActivity.class, params);
	}
}
