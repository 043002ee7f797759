/*
 * Runs a search from a tapped row of the history list view, filling the search text with that
 * entry's content.
 */
package com.wellatra.seltelor.module.search;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.SearchHistoryV4;

class HistoryListItemClickListener implements AdapterView.OnItemClickListener {

    final AbstractSearchResultActivity activity;

    HistoryListItemClickListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, so these are subtracted to index the adapter; for
        // example, with one header, tapping position 3 reads adapter item 2.
        int realPosition = position - activity.historyListView.getHeaderViewsCount();
        SearchHistoryV4 searchHistory = activity.historyV4ListAdapter.getItem(realPosition);

        if (searchHistory != null) {
            activity.setSearchTxtAndSearch(searchHistory.getContent());
        }
    }
}
