/*
 * Dialog button handler that ignores which button was pressed and always finishes the name-setting
 * activity.
 */
package com.wellatra.seltelor.icenter;

import android.content.DialogInterface;

class CenterSettingNameDialogListener implements DialogInterface.OnClickListener {
	final CenterSettingNameActivity activity;

	CenterSettingNameDialogListener(CenterSettingNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
