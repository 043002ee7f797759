/*
 * Empties the personal ID field on the edit-address screen while it still shows a masked value.
 * The activity's cleanText flag limits this to a single time.
 */
package com.wellatra.seltelor.icenter.address;

import android.view.MotionEvent;
import android.view.View;

class PersonalIdTouchListener implements View.OnTouchListener {
    final EditAddressActivity activity;

    PersonalIdTouchListener(EditAddressActivity editAddressActivity) {
        activity = editAddressActivity;
    }

    // Clears the masked ID number once, on the first touch down.
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The field is cleared only if its text contains '*', so an ID that has no mask is left as
        // it is.
        if(!activity.cleanText && motionEvent.getAction() == MotionEvent.ACTION_DOWN && activity.personalIdEditText.getText().toString().contains("*")) {
            activity.personalIdEditText.setText("");
            activity.personalIdEditText.setSelection(0);
            activity.cleanText = true;
        }
        // Returning false leaves the touch unconsumed, so the field still handles it normally.
        return false;
    }
}
