/*
 * Opens a tapped message from the subscription list. The list position is first turned into an
 * adapter index. If that item is a MarketingAdvertisement whose segue has a nested segue, the
 * index is added to its link info, the tap is recorded to statistics, and the page is opened
 * through WebViewNativeMethodController.
 */
package com.wellatra.seltelor.subscription;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final SubscriptionActivity activity;

	MessageItemClickListener(SubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
		//减去列表头部视图数量，得到数据下标
		int index = position - activity.listView.getRefreshableView().getHeaderViewsCount();
		// With one header view, position 3 maps to index 2, the third data item.
		Object object = activity.adapter.getItem(index);
		if (object instanceof MarketingAdvertisement) {
			GlobalPageSegue globalPageSegue = ((MarketingAdvertisement) object).getValue().getSegue();
			WebViewNativeMethodController controller = new WebViewNativeMethodController(activity, null);
			if(globalPageSegue != null && globalPageSegue.getSegue() != null){
				//统计消息列表点击链接，列表下标从0开始
				if(globalPageSegue.getSegue().getLinkInfo() != null){
					// The index is written into the segue's own link info map before the
					// statistics call, so it is reported with the tap, and it stays in that map
					// afterwards; a segue without link info is reported without an index.
					globalPageSegue.getSegue().getLinkInfo().put("index",index);
				}
				IStatistics.getInstance(activity).pageStatisticWithSegue(MdSellerApplication.getInstance().getPageName(), "message", "tap",
						globalPageSegue.getSegue());
				controller.segueAppSpecifiedPages(globalPageSegue);
			}
		}
	}
}
