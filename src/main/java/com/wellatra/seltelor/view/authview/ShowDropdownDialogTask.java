/*
 * A Runnable posted with a delay from the dropdown field's focus handler; when it runs, it opens
 * that field's wheel dialog, which setData has already filled with options.
 */
package com.wellatra.seltelor.view.authview;

class ShowDropdownDialogTask implements Runnable {
    final AuthDropdownItem dropdownItem;

    ShowDropdownDialogTask(AuthDropdownItem dropdownItem) {
        this.dropdownItem = dropdownItem;
    }

    @Override
    public void run() {
        dropdownItem.mWheelDialog.showDialog();
    }
}
