/*
 * Handles the clear-history confirmation dialog by deleting stored history of the activity's
 * current history type. Only when that deletion reports success are the wrapped history view and
 * the history list adapter emptied.
 */
package com.wellatra.seltelor.module.search;

import android.content.DialogInterface;

class ClearHistoryDialogListener implements DialogInterface.OnClickListener {

    final AbstractSearchResultActivity activity;

    ClearHistoryDialogListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the negative button triggers clearing; any other button leaves history untouched.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (activity.searchHistoryV4Operation.clearByType(activity.getSearchHistoryType())) {
                activity.historyAutoWrapView.removeAllViews();
                activity.historyV4ListAdapter.getDataList().clear();
                activity.historyV4ListAdapter.notifyDataSetChanged();
            }
        }
    }
}
