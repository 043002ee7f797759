package com.wellatra.seltelor.home.message;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.utils.InputMethodUtil;

/**
 * Rows open their entries themselves; a tap on the list puts the keyboard away.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final MessageSearchActivity activity;

	SearchItemClickListener(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InputMethodUtil.hiddenSoftInput(activity);
	}
}
