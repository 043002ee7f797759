package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from RefuseActivity
 */
class RefuseSaveClickListener implements View.OnClickListener {

	final RefuseActivity activity;
	
	RefuseSaveClickListener(RefuseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveClick();
	}
}
