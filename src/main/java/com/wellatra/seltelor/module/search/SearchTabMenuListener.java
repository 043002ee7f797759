/*
 * Reacts to the result tab bar. Filter tabs only log a screen statistic, while other tabs show the
 * top layout, apply the selection and then replace the result fragment.
 */
package com.wellatra.seltelor.module.search;

import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.view.search.SearchTabView;

class SearchTabMenuListener implements SearchTabView.OnMenuSelectedListener {

    final AbstractSearchResultActivity activity;

    SearchTabMenuListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuSelectedListener(SearchTabView.SearchTab searchTab, String key, String value) {
        if (searchTab.isFilter()) {
            IStatistics.getInstance(activity).pageStatisticWithSearch(null, "screen");
        } else {
            activity.showTopLayout();
            // The selection is applied before the fragment is replaced, so the new fragment is
            // created after the tab's key and value are set.
            activity.searchTabViewItemClick(searchTab, key, value);
            activity.replaceResultFragment();
        }
    }

    @Override
    public void onSwitchListGrid(final String listGridType) {
        // The activity switches layout without receiving listGridType.
        activity.switchListGrid();
    }
}
