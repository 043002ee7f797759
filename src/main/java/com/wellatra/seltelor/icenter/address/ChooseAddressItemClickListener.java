/*
 * Handles a tap on an address row: the tapped entry becomes the activity's result, the adapter
 * marks that row as selected and redraws, and then the activity closes.
 */
package com.wellatra.seltelor.icenter.address;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.AddressInfo;

class ChooseAddressItemClickListener implements AdapterView.OnItemClickListener {
  final ChooseAddressActivity activity;

  ChooseAddressItemClickListener(ChooseAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes addressList directly, so the list must match the adapter's rows.
    AddressInfo addressInfo = activity.addressList.get(position);
    activity.setActivityResult(addressInfo);
    activity.mAdapter.setSelectedPosition(position);
    activity.mAdapter.notifyDataSetChanged();
    activity.finish();
  }
}
