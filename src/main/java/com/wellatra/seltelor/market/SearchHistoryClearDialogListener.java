/*
 * Handles the confirm dialog for clearing search history: it empties the stored history and the
 * shown list, or returns focus to the search box.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

class SearchHistoryClearDialogListener implements DialogInterface.OnClickListener {
	final SearchActivity activity;

	SearchHistoryClearDialogListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only BUTTON_NEGATIVE clears; any other button just gives focus back to the search field.
		if(which == DialogInterface.BUTTON_NEGATIVE) {
			// The shown list is emptied only when clearByType with type 106 reports success, so a
			// failed clear keeps the entries on screen.
			if (activity.searchHistoryV4Operation.clearByType(106)) {
				//清空列表
				activity.historyV4ListAdapter.getDataList().clear();
				activity.historyV4ListAdapter.notifyDataSetChanged();
				activity.hiddenHistroy();
			}
		} else {
			//获得焦点
			activity.searchEditTxt.requestFocus();
		}
	}
}
