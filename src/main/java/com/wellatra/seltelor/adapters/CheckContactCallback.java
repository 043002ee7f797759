/*
 * Handles the reply to a contact lookup for one order row: on success the adapter shows a contact
 * tip dialog for the returned ContactInfo, and on failure it falls back to the vendor phone for
 * the same position.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.ContactInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;

class CheckContactCallback extends GsonHttpResponseHandler<ContactInfo> {
	final OrderAdapter adapter;
	final int position;

	CheckContactCallback(OrderAdapter adapter, Object tag, Class<ContactInfo> clazz, int position) {
		super(tag, clazz);
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSuccess(Object tag, ContactInfo response) {
		adapter.showContactTipDialog(response, position);
	}

	@Override
	public void onFailure(Object tag, String msg) {
		adapter.contactVendorPhone(position);
	}
}
