/*
 * Dialog button listener that keeps the PermissionBaseFragment it was built with in a final field.
 */
package com.wellatra.seltelor.base;

import android.content.DialogInterface;

class PermissionFragmentDialogListener implements DialogInterface.OnClickListener {
	final PermissionBaseFragment fragment;

	PermissionFragmentDialogListener(PermissionBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {

	}

}
