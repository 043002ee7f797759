/*
 * Opens CustomerDetailActivity for a tapped customer row, passing the user id read from the
 * adapter's data list. The tapped position is used directly as the list index, with no header
 * offset.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.ShopUserObject;
import com.wellatra.seltelor.utils.L;

class CustomerItemClickListener implements
		AdapterView.OnItemClickListener {
    final CustomerManagerActivity activity;

	CustomerItemClickListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		L.d("position:" + position);
		String uid = activity.adapter
                .getDataList().get(position).getUser_id();
		CustomerDetailActivity.startActivity(activity, uid);
	}

}
