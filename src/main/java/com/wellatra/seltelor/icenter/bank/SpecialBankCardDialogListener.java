/*
 * Handles a dialog on AppendSpecialBankCardActivity by the value of which. A value of 0 passes the
 * activity's segue to WebViewNativeMethodController.segueAppSpecifiedPages when mAction and its
 * segue are set. A value of 1 does nothing, and the dialog is dismissed in every case.
 */
package com.wellatra.seltelor.icenter.bank;

import android.content.DialogInterface;

import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class SpecialBankCardDialogListener implements DialogInterface.OnClickListener {

	final AppendSpecialBankCardActivity activity;
	
	SpecialBankCardDialogListener(AppendSpecialBankCardActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
			// 0 and 1 are list-item indices. The standard button values are negative, so a button
			// press only reaches the dismiss call.
			case 0:
				if(activity.mAction != null&& activity.mAction.getSegue()!=null){
					new WebViewNativeMethodController(activity, null)
					.segueAppSpecifiedPages(activity.mAction.getSegue());
				}
				break;
			case 1:
				break;
		}
		dialog.dismiss();
	}

}
