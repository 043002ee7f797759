/*
 * Forwards clicks to ShowAlbumsPhotoActivity.checkboxView; the clicked view is not passed on.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class CheckboxClickListener implements View.OnClickListener {
    final ShowAlbumsPhotoActivity activity;

    CheckboxClickListener(ShowAlbumsPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.checkboxView();
	}
}
