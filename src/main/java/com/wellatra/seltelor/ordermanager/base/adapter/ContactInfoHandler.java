/*
 * Handles the contact-info request for one order row. On success the parsed ContactInfo and the
 * stored position go to adapter.showContactTipDialog; on any failure the adapter falls back to
 * contactVendorPhone for the same row.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.ContactInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;

class ContactInfoHandler extends GsonHttpResponseHandler<ContactInfo> {

    final SellerOrderAdapter adapter;
    final int position;

    ContactInfoHandler(SellerOrderAdapter adapter, Object userTag, Class<ContactInfo> clazz, int position) {
        super(userTag, clazz);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object userTag, ContactInfo o) {
        ContactInfo contactInfo = o;
        adapter.showContactTipDialog(contactInfo, position);
    }

    @Override
    public void onFailure(Object userTag, String errorMsg) {
        adapter.contactVendorPhone(position);
    }
}
