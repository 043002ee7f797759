package com.wellatra.seltelor.market;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.PhoneUtil;

/**
 * Dials the chosen number; the last item is "取消". The transit screen closes either way.
 */
class PhoneItemClickListener implements DialogInterface.OnClickListener {
	final ConsultTransitActivity activity;
	final String[] items;

	PhoneItemClickListener(ConsultTransitActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The last item is 取消, so only indexes 0 to length-2 dial. With three items, 0 and 1 dial
		// and 2 cancels; negative button values never dial.
		if (which >= 0 && which < items.length - 1) {
			PhoneUtil.callPhoneDial(activity, items[which]);
		}
		dialog.dismiss();
		activity.finish();
	}
}
