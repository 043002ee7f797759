/*
 * Dialog item handler that routes by the contact list of contactInfo after any pick. A single
 * number is dialed directly, several numbers open the adapter's multi-number dialog, and a null or
 * empty list falls back to callOrderWpContact with the stored index. The dialog is dismissed
 * afterwards.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.ContactInfo;

import java.util.List;

class ContactPhoneClickListener implements
		DialogInterface.OnClickListener {
	private final SellerOrderAdapter adapter;
	private final List phones;
	private final ContactInfo contactInfo;
	private final int wpContactIndex;

	ContactPhoneClickListener(SellerOrderAdapter adapter, List phones, ContactInfo contactInfo, int wpContactIndex) {
		this.adapter = adapter;
		this.phones = phones;
		this.contactInfo = contactInfo;
		this.wpContactIndex=wpContactIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This lookup runs first, so which must be a valid index into phones, or the call throws
		// before any routing happens.
		String phone=(String) phones.get(which);				
		if (contactInfo.getContact() != null && contactInfo.getContact().size()==1) {
			adapter.callPhone(contactInfo.getContact().get(0));
		} else if (contactInfo.getContact() != null && contactInfo.getContact().size()>1) {
			adapter.showMutilPhoneDialog(contactInfo.getContact());
		} else {
			adapter.callOrderWpContact(wpContactIndex);
		}
		dialog.dismiss();
	}
}
