/*
 * Handles a choice in the contact tip dialog for one order row. Any option other than the cancel
 * label dials the contact. A single number is called directly, several open a picker dialog, and
 * none falls back to the order's contact lookup by position. The dialog is dismissed in every
 * case.
 */
package com.wellatra.seltelor.adapters;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.ContactInfo;
import com.wellatra.seltelor.entities.OrderInfo;

import java.util.List;

class ContactTipListener implements DialogInterface.OnClickListener {
	final OrderAdapter adapter;
	final List<String> options;
	final OrderInfo orderInfo;
	final ContactInfo contactInfo;
	final int position;

	ContactTipListener(OrderAdapter adapter, List<String> options, OrderInfo orderInfo, ContactInfo contactInfo, int position) {
		this.adapter = adapter;
		this.options = options;
		this.orderInfo = orderInfo;
		this.contactInfo = contactInfo;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Options are compared by their text, so the cancel entry must carry exactly this label.
		if (!"取消".equals(options.get(which))) {
			// A null contact list is handled like an empty one and reaches the last branch.
			if (contactInfo.getContact() != null && contactInfo.getContact().size() == 1) {
				adapter.callPhone(contactInfo.getContact().get(0));
			} else if (contactInfo.getContact() != null && contactInfo.getContact().size() > 1) {
				adapter.showMutilPhoneDialog(contactInfo.getContact());
			} else {
				adapter.callOrderWpContact(position);
			}
		}
		dialog.dismiss();
	}
}
