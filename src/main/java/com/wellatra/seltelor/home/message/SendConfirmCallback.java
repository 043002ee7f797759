package com.wellatra.seltelor.home.message;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.SearchMessageObject;

/**
 * 发送给...? : the send button forwards the message, cancel keeps the picker open.
 */
class SendConfirmCallback implements DialogInterface.OnClickListener {

	final ContactsSearchActivity activity;
	final SearchMessageObject searchMessageObject;

	SendConfirmCallback(ContactsSearchActivity activity, SearchMessageObject searchMessageObject) {
		this.activity = activity;
		this.searchMessageObject = searchMessageObject;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			activity.sendFordwards(searchMessageObject);
		}
	}
}
