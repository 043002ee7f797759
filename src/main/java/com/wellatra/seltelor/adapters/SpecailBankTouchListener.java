/*
 * On finger up, marks this row's fields through the adapter's check method, then focuses the row's
 * input and makes its cursor visible.
 */
package com.wellatra.seltelor.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.wellatra.seltelor.entities.BaseItemFields;

class SpecailBankTouchListener implements View.OnTouchListener {
	final SpecailBankAdapter          adapter;
	final BaseItemFields              fields;
	final SpecailBankAdapter.ViewHolder holder;

	SpecailBankTouchListener(SpecailBankAdapter adapter, BaseItemFields fields, SpecailBankAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.fields = fields;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.check(fields);
			if (!holder.input.isFocused()) {
				holder.input.requestFocus();
			}
			holder.input.setCursorVisible(true);
		}
		// Returning false leaves the touch unconsumed, so the view still gets its normal touch
		// handling.
		return false;
	}
}
