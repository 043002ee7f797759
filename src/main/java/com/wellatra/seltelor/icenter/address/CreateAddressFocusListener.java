/*
 * While the watched view has focus, the system soft keyboard is hidden and the activity's custom
 * keyboard is shown; losing focus hides the custom keyboard container.
 */
package com.wellatra.seltelor.icenter.address;

import android.view.View;

import com.wellatra.seltelor.utils.InputMethodUtil;

class CreateAddressFocusListener implements View.OnFocusChangeListener {
  final CreateAddressActivity activity;

  CreateAddressFocusListener(CreateAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus == true) {
      InputMethodUtil.hiddenSoftInput(activity);
      activity.flKeybord.setVisibility(View.VISIBLE);
      activity.customKeyBoardView.setVisibility(View.VISIBLE);
    } else {
      // Only the container is hidden here; customKeyBoardView keeps its visibility until the next
      // focus gain sets it again.
      activity.flKeybord.setVisibility(View.GONE);
    }
  }
}
