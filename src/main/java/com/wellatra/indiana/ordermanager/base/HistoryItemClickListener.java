/*
 * Fills the search box from a tapped history row, moves the cursor to the end and starts a search.
 */
package com.wellatra.indiana.ordermanager.base;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.indiana.entities.SearchHistoryV4;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final AbstractSearchResultActivity activity;

	HistoryItemClickListener(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position counts header rows, so they are subtracted: with one header, tapping
		// position 3 reads adapter item 2.
		SearchHistoryV4 searchHistory = activity.historyV4ListAdapter.getItem(position - activity.historyListView.getHeaderViewsCount());
		if (searchHistory != null) {
			activity.searchEditTxt.setText(searchHistory.getContent());
			activity.searchEditTxt.setSelection(activity.searchEditTxt.getText().length());
			// search runs after the text is set, so it sees the chosen history entry.
			activity.search();
		}
	}
}
