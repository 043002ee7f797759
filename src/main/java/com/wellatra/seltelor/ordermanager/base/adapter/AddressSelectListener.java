/*
 * Receives the dropdown's button and row index. On button 1 it passes that row's address id to the
 * adapter's agreeRefund, along with the handler's progress bar and position.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.utils.DropdownDialog;

import java.util.ArrayList;

class AddressSelectListener implements DropdownDialog.onBtnClick {
	final AddressListResponseHandler handler;
	final ArrayList addresses;
	AddressSelectListener(AddressListResponseHandler handler,ArrayList addresses){
		this.handler=handler;
		this.addresses=addresses;
	}

	@Override
	public void onClick(int btn, int index) {
		if (btn == 1) {
			String addressId = "";
			// An empty list, a null list or an out-of-range index leaves the id as an empty
			// string, and agreeRefund is still called with it.
			if (addresses != null && addresses.size() != 0 && addresses.size() > index) {
				addressId = ((AddressInfo) addresses.get(index)).getAddress_id();
			}
			handler.adapter.agreeRefund(handler.progressBar, handler.position, addressId);
		}
	}
}
