/*
 * On click, passes this row's fields to the adapter's selectListener. The listener is called
 * without a null check, so it must be set before any click.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.BaseItemFields;

class SpecailBankClickListener implements View.OnClickListener {
	final SpecailBankAdapter adapter;
	final BaseItemFields           fields;

	SpecailBankClickListener(SpecailBankAdapter adapter, BaseItemFields fields) {
		this.adapter = adapter;
		this.fields = fields;
	}

	@Override
	public void onClick(View v) {
		adapter.selectListener.selectItem(fields);
	}
}
