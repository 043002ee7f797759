/*
 * List item handler for the password-recovery choice screen: a tap records the tapped row as the
 * adapter's selected position.
 */
package com.wellatra.seltelor.icenter.settings;

import android.view.View;
import android.widget.AdapterView;

class PasswordForgetChooseItemClickListener implements AdapterView.OnItemClickListener{

	final PasswordForgetChooseActivity activity;
	PasswordForgetChooseItemClickListener(PasswordForgetChooseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.adapter.setSelectedPosition(position);
		// Without this refresh the rows would keep showing the old selection.
		activity.adapter.notifyDataSetChanged();
	}

}
