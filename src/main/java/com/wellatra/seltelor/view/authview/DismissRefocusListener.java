/*
 * When the custom keyboard pop-up closes, moves focus to the edit item's hidden field, so that
 * tapping the edit field again gains focus and reopens the keyboard.
 */
package com.wellatra.seltelor.view.authview;

import android.widget.PopupWindow;

class DismissRefocusListener implements PopupWindow.OnDismissListener {
    final AuthEditItem editItem;

    DismissRefocusListener(AuthEditItem editItem) {
        this.editItem = editItem;
    }

    @Override
    public void onDismiss() {
        editItem.mEditFocus.requestFocus();
    }
}
