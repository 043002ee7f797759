/*
 * Dialog button listener that closes the dialog whichever button was pressed, with no other
 * action.
 */
package com.wellatra.indiana.icenter;

import android.content.DialogInterface;

class CameraTipDismissListener implements DialogInterface.OnClickListener {
	final IndAlbumsActivity activity;

	CameraTipDismissListener(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
