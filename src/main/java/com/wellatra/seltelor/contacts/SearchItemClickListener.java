package com.wellatra.seltelor.contacts;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped search result in the contact list and goes back to the list.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final BaseContactsActivity activity;

	SearchItemClickListener(BaseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object model = activity.searchAdapter.getItem(position);
		// A position with no result is ignored.
		if (model == null) {
			return;
		}
		activity.adapter.addSearchObject(model);
		activity.updateHeaderViewFromSearch(model, false);
		// Clearing the box makes SearchTextWatcher see empty text and switch back to the contact
		// list.
		activity.searchText.setText("");
	}
}
