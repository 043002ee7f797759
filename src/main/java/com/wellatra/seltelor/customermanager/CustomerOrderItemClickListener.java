/*
 * Opens the order detail screen for a tapped order row in CustomerDetailActivity. The screen is
 * started for a result with request code 1537 and the row's order number.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.adapters.CustomerDetailAdapter;
import com.wellatra.seltelor.entities.OrderListItemObject;
import com.wellatra.seltelor.ordermanager.OrderInfoDetailActivity;

class CustomerOrderItemClickListener implements
		AdapterView.OnItemClickListener {
    final CustomerDetailActivity activity;

	CustomerOrderItemClickListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the first two rows are list headers
		if (position < 2) {
			return;
		}
		// The adapter's data list holds no header rows, so the list position is shifted back by
		// two: position 2 reads item 0.
		CustomerDetailAdapter adapter = (CustomerDetailAdapter) activity.pullToRefreshListView
				.getRefreshableView().getBaseAdapter();
		OrderInfoDetailActivity.startActivityForResult(activity, 1537,
				adapter.getDataList().get(
						position - 2).getOrder_no());
	}

}
