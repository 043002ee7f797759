/*
 * When the custom keyboard is showing, a touch hides it and clears focus from the ID number field.
 */
package com.wellatra.seltelor.icenter.address;

import android.view.MotionEvent;
import android.view.View;

class EditAddressTouchListener implements View.OnTouchListener {
  final EditAddressActivity activity;

  EditAddressTouchListener(EditAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (activity.flKeybord.getVisibility() == View.VISIBLE) {//自定义键盘显示才处理
      activity.personalIdEditText.clearFocus();
      activity.flKeybord.setVisibility(View.GONE);
    }
    // Returning false leaves the touch unconsumed, so the touched view still handles it.
    return false;
  }
}
