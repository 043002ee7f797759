/*
 * Handles a tap on the home search entry. It first records a statistic for the tap, then opens the
 * search screen from the fragment's activity.
 */
package com.wellatra.indiana.module.home;

import android.view.View;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.module.search.IndSearchActivity;

class SearchClickListener implements View.OnClickListener {
    final AllIndGoodsFragment fragment;

    SearchClickListener(AllIndGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is filed under the page name the application holds at tap time, with the
        // values "search" and "tap".
        IStatistics.getInstance(fragment.getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "search", "tap");
        IndSearchActivity.startActivity(fragment.getActivity());
    }
}
