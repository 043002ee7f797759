/*
 * Opens the edit screen for the tapped address by passing the entry at that row position, the flag
 * true and request code 1002 to EditAddressActivity.startActivityFromManage.
 */
package com.wellatra.seltelor.icenter.address;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.AddressInfo;

class ManageAddressItemClickListener implements AdapterView.OnItemClickListener {
  final AddressManagerActivity activity;

  ManageAddressItemClickListener(AddressManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    AddressInfo addressInfo = activity.addressList.get(position);
    EditAddressActivity.startActivityFromManage(activity, addressInfo, true, 1002);
  }
}
