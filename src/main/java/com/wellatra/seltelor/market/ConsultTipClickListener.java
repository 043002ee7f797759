package com.wellatra.seltelor.market;

import android.content.DialogInterface;

/**
 * "Supplier has no customer service" tip: "电话联系" (the negative button of D.show) offers the
 * supplier's phone numbers; "知道了" just closes the tip.
 */
class ConsultTipClickListener implements DialogInterface.OnClickListener {
	final ConsultTransitActivity activity;

	ConsultTipClickListener(ConsultTransitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			// Set before the dismiss, so ConsultTipDismissListener sees it and keeps the screen
			// open for the phone list.
			activity.isCallPhone = true;
			activity.showMutilPhoneDialog();
		}
		dialog.dismiss();
	}
}
