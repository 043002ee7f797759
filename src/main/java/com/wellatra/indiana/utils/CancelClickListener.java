package com.wellatra.indiana.utils;

/**
 * Closes the area picker without reporting a choice.
 */
class CancelClickListener extends BgViewClickListener {

    /**
     * Behaves exactly like a tap on the background.
     */
    CancelClickListener(SelectProvinceCityWheelViewDialog dialog) {
        super(dialog);
    }
}
