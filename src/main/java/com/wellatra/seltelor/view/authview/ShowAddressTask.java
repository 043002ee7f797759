/*
 * A Runnable posted with a delay from the address field's focus handler; when it runs, it opens
 * the province/city/area dialog, preselected from the current text.
 */
package com.wellatra.seltelor.view.authview;

class ShowAddressTask implements Runnable {
    final AuthAddressItem addressItem;

    ShowAddressTask(AuthAddressItem addressItem) {
        this.addressItem = addressItem;
    }

    @Override
    public void run() {
        addressItem.showAddress();
    }
}
