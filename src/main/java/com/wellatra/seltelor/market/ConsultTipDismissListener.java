package com.wellatra.seltelor.market;

import android.content.DialogInterface;

/**
 * The transit screen has nothing of its own to show, so it closes with the tip unless the phone
 * list took over.
 */
class ConsultTipDismissListener implements DialogInterface.OnDismissListener {
	final ConsultTransitActivity activity;

	ConsultTipDismissListener(ConsultTransitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Any close other than 电话联系, including back or an outside touch, ends the screen.
		if (!activity.isCallPhone) {
			activity.finish();
		}
	}
}
