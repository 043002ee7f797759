/*
 * Permission dialogs use this as their button listener. It keeps the PermissionBaseActivity it was
 * built with in a final field.
 */
package com.wellatra.seltelor.base;

import android.content.DialogInterface;

class PermissionActivityDialogListener implements DialogInterface.OnClickListener {
	final PermissionBaseActivity activity;

	PermissionActivityDialogListener(PermissionBaseActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

	}

}
