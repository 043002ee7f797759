/*
 * Acts on a choice in the dialog opened for one text message, using the owning adapter's context
 * for each action and then dismissing the dialog.
 */
package com.wellatra.seltelor.adapters;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.home.message.ContactsSearchActivity;
import com.wellatra.seltelor.utils.ClipBoardUtil;

class EaseChatTextDialogListener implements DialogInterface.OnClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatTextDialogListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes 0 (copy the text) and 1 (forward through contact search) are the dialog's items;
		// any other value only dismisses.
		if (which == 0) {
			ClipBoardUtil.copy(obj.getTxt(), adapter.context);
		} else if (which == 1) {
			ContactsSearchActivity.startActivityForwards(adapter.context, obj);
		}
		dialog.dismiss();
	}
}
