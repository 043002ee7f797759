/*
 * Handles taps on history chips in the wrap view by logging a historical-search statistic and then
 * searching with the entry's text.
 */
package com.wellatra.seltelor.module.search;

import android.view.View;

import com.wellatra.seltelor.entities.SearchHistoryV4;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.view.AutoWrapView;

class HistorySearchItemClickListener implements AutoWrapView.OnItemClickListener {

    final AbstractSearchResultActivity activity;

    HistorySearchItemClickListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object data) {
        SearchHistoryV4 searchHistory = (SearchHistoryV4) data;
        if (searchHistory == null) {
            return;
        }

        // A null content is logged as an empty keyword, while the search itself still receives the
        // raw, possibly null, content.
        String keyword = searchHistory.getContent() == null ? "" : searchHistory.getContent();
        IStatistics.getInstance(activity).pageStatisticWithSearch(keyword, "historicalsearch");
        activity.setSearchTxtAndSearch(searchHistory.getContent());
    }
}
