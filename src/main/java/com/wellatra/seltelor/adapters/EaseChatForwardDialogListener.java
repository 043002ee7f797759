/*
 * Handles the forward dialog for a chat message: the first item opens contact search to forward
 * the message, and every choice dismisses the dialog.
 */
package com.wellatra.seltelor.adapters;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.home.message.ContactsSearchActivity;

class EaseChatForwardDialogListener implements DialogInterface.OnClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatForwardDialogListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only index 0 starts forwarding; any other item just closes the dialog.
		if (which == 0) {
			ContactsSearchActivity.startActivityForwards(adapter.context, obj);
		}
		dialog.dismiss();
	}
}
