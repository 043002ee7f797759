/*
 * Cancel behaves exactly like the parent handler: it only dismisses the dialog.
 */
package com.wellatra.indiana.utils;

class SelectWheelCancelClickListener extends SelectWheelBgViewClickListener {

    SelectWheelCancelClickListener(SelectWheelViewDialog dialog) {
        super(dialog);
    }
}
