/*
 * Toggles the checked state of one coupon number when its row is clicked. It keeps the adapter's
 * checked list, its per-position flag, the holder's checkbox image and the adapter's change
 * notification in step.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import com.wellatra.seltelor.R;

class CouponItemClickListener implements View.OnClickListener {
	final CouponInactivedNumberAdapter adapter;
	final CouponInactivedNumberAdapter$ViewHolder holder;
	final String number;

	CouponItemClickListener(CouponInactivedNumberAdapter adapter, CouponInactivedNumberAdapter$ViewHolder holder, String number) {
		this.adapter = adapter;
		this.holder = holder;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must carry its list position as an Integer tag, or this cast fails.
		int position = (Integer) v.getTag();
		// Membership in checkedNumList decides the new state: a number already there becomes
		// unchecked and is removed.
		boolean newStatus = !adapter.checkedNumList.contains(number);
		if (newStatus) {
			adapter.checkedNumList.add(number);
		} else {
			adapter.checkedNumList.remove(number);
		}
		adapter.setCheck(position, newStatus);
		holder.adp_iv_other_checkbox.setImageResource(newStatus ? R.drawable.coupon_number_checked : R.drawable.coupon_number_unchecked);
		adapter.notifyCheckboxStatusChange(newStatus);
	}
}
