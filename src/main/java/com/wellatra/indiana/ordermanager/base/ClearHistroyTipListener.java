/*
 * Handles the clear-history confirmation dialog by deleting stored history of the activity's type
 * and emptying the shown list.
 */
package com.wellatra.indiana.ordermanager.base;

import android.content.DialogInterface;

class ClearHistroyTipListener implements DialogInterface.OnClickListener {
	final AbstractSearchResultActivity activity;

	ClearHistroyTipListener(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The shown list is emptied only when clearByType returns true, so a failed delete
			// leaves the entries visible.
			if (activity.searchHistoryV4Operation.clearByType(activity.getSearchHistoryType())) {
				activity.historyV4ListAdapter.getDataList().clear();
				activity.historyV4ListAdapter.notifyDataSetChanged();
			}
		}
		// Any button, positive or not, closes the dialog.
		dialog.dismiss();
	}
}
