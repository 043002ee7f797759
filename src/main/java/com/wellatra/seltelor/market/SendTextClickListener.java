/*
 * Forwards clicks to ShowAlbumsPhotoActivity.sendTxtView; the clicked view is not passed on.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SendTextClickListener implements View.OnClickListener {
    final ShowAlbumsPhotoActivity activity;

    SendTextClickListener(ShowAlbumsPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.sendTxtView();
	}
}
