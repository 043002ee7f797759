/*
 * Button handler for the risk-tip dialog on the personal home screen, shelving or opening
 * verification through the activity it holds.
 */
package com.wellatra.seltelor.homepage;

import android.content.DialogInterface;

import com.wellatra.seltelor.icenter.settings.AuthTypeActivity;

/**
 * 继续上架 shelves the master's goods without the special ones; 实名认证 opens verification.
 */
class RiskTipCallback implements DialogInterface.OnClickListener {

	final PersonalHomeActivity activity;

	RiskTipCallback(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed before either action; any other button, such as neutral, only closes the
		// dialog.
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			activity.requestContinueShelvesAllGoods();
		} else if (which == DialogInterface.BUTTON_POSITIVE) {
			// The result returns to the activity's onActivityResult under NAME_AUTH_REQUEST_CODE,
			// which tells this return apart from others.
			AuthTypeActivity.startActivityForResult(activity, PersonalHomeActivity.NAME_AUTH_REQUEST_CODE);
		}
	}
}
