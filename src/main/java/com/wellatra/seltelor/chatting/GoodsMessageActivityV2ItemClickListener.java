/*
 * Opens the page named by a tapped message's segue in GoodsMessageActivityV2. Taps on header rows,
 * taps on positions past the data, and taps on messages without a segue do nothing.
 */
package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.MDMessageInfo;
import com.wellatra.seltelor.entities.MDMessageObj;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class GoodsMessageActivityV2ItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsMessageActivityV2 activity;

	GoodsMessageActivityV2ItemClickListener(GoodsMessageActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting the header count maps the adapter position to the data index, so with one
		// header, position 3 reads list item 2.
		int index = position - activity.listView.getRefreshableView().getHeaderViewsCount();

		if ((index < 0) || (index >= activity.list.size())) {
			return;
		}

		MDMessageObj dataObj = activity.list.get(index);
		MDMessageInfo msgObj = dataObj.getMessage();

		if (msgObj.getSegue() != null) {
			WebViewNativeMethodController controller = new WebViewNativeMethodController(activity, null);
			controller.segueAppSpecifiedPage(msgObj.getSegue().toJson());
		}
	}
}
