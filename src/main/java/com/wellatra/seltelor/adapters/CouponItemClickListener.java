package com.wellatra.seltelor.adapters;

import android.view.View;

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
		int position = (Integer) v.getTag();
		boolean newStatus = !adapter.checkedNumList.contains(number);
		if (newStatus) {
			adapter.checkedNumList.add(number);
		} else {
			adapter.checkedNumList.remove(number);
		}
		adapter.setCheck(position, newStatus);
		holder.adp_iv_other_checkbox.setImageResource(newStatus ? 2130837755 : 2130837781);
		adapter.notifyCheckboxStatusChange(newStatus);
	}
}
