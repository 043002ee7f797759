package com.wellatra.seltelor.market;

import android.app.Dialog;
import android.view.View;

/**
 * "No customer service" dialog: closes it and leaves the transit screen.
 */
class NoCusServiceCancelClickListener implements View.OnClickListener {
	final ConsultTransitActivity activity;
	final Dialog dialog;

	NoCusServiceCancelClickListener(ConsultTransitActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The transit screen has nothing else to show, so closing the dialog also leaves it.
		activity.finish();
	}
}
