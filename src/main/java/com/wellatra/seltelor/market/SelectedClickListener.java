/*
 * Forwards clicks to ShowAlbumsPhotoActivity.selectedClick; the clicked view is not passed on.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SelectedClickListener implements View.OnClickListener {
    final ShowAlbumsPhotoActivity activity;

    SelectedClickListener(ShowAlbumsPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.selectedClick();
	}
}
