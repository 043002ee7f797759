/*
 * Opens the edit-address screen for the tapped row, passing the matching AddressInfo, true and
 * REQUEST_CODE_EDIT_ADDRESS_ACT.
 */
package com.wellatra.indiana.icenter.address;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.indiana.entities.AddressInfo;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final IndianaAddressManagerActivity activity;

    AddressItemClickListener(IndianaAddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes addressList directly, so the list rows must line up one-to-one with
        // that list.
        AddressInfo addressInfo = activity.addressList.get(position);
        IndianaEditAddressActivity.startActivityFromManage(activity, addressInfo, true, IndianaAddressManagerActivity.REQUEST_CODE_EDIT_ADDRESS_ACT);
    }
}
