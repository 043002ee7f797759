/*
 * Handles a pick in the search-type popup: marks the row selected, updates the type label and the
 * search hint, then closes the popup.
 */
package com.wellatra.indiana.ordermanager.base;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.indiana.adapter.SearchTypeAdapter;
import com.wellatra.indiana.entities.SearchType;

class TypeMenuItemClickListener implements AdapterView.OnItemClickListener {
	final AbstractSearchResultActivity activity;

	TypeMenuItemClickListener(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchTypeAdapter adapter = (SearchTypeAdapter) activity.menuSearchTypeListView.getAdapter();
		// Selection is stored before notifyDataSetChanged so the redrawn rows show the new pick.
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
		SearchType searchType = adapter.getItem(position);
		// A null item leaves label and hint as they were, but the row is still marked selected.
		if (searchType != null) {
			activity.histroyTypeTxtView.setText(searchType.getTypeName());
			activity.searchEditTxt.setHint(searchType.getHitTxt());
		}
		// The popup is closed only if it exists.
		if (activity.searchTypePopupWindow != null) {
			activity.searchTypePopupWindow.dismiss();
		}
	}
}
