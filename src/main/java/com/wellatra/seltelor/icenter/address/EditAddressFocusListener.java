/*
 * While the watched view has focus, the system soft keyboard is hidden and the activity's custom
 * keyboard is shown; losing focus hides only the custom keyboard container.
 */
package com.wellatra.seltelor.icenter.address;

import android.view.View;

import com.wellatra.seltelor.utils.InputMethodUtil;

class EditAddressFocusListener implements View.OnFocusChangeListener {
  final EditAddressActivity activity;

  EditAddressFocusListener(EditAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus == true) {
      InputMethodUtil.hiddenSoftInput(activity);
      activity.flKeybord.setVisibility(View.VISIBLE);
      activity.customKeyBoardView.setVisibility(View.VISIBLE);
    } else {
      activity.flKeybord.setVisibility(View.GONE);
    }
  }
}
