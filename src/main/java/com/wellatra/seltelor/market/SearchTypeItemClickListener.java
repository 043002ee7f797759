/*
 * Applies a picked search type: it marks the type in the adapter, shows its name and hint in the
 * search bar and closes the type popup.
 */
package com.wellatra.seltelor.market;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.adapters.SearchTypeAdapter;
import com.wellatra.seltelor.entities.SearchType;

class SearchTypeItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchTypeItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The cast requires the list's adapter to be a SearchTypeAdapter. notifyDataSetChanged
		// redraws the rows so the new selection is marked.
		SearchTypeAdapter adapter = (SearchTypeAdapter) activity.menuSearchTypeListView
				.getAdapter();
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();

		SearchType type = adapter.getItem(position);
		activity.typeTxtView.setText(type.getTypeName());
		activity.searchEditTxt.setHint(type.getHitTxt());

		// The popup is dismissed only when it has been created.
		if (null != activity.searchTypePopupWindow)
			activity.searchTypePopupWindow.dismiss();
	}
}
