/*
 * Opens the DropdownDialog list when the drop-down field is tapped and switches the field to its
 * pressed spinner background.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.wellatra.seltelor.R;

class DropdownToggleClickListener implements View.OnClickListener {
    final DropdownDialog dialog;

    DropdownToggleClickListener(DropdownDialog dropdowndialog) {
        dialog = dropdowndialog;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the list is GONE, so a tap while it is VISIBLE does nothing;
        // DropdownItemClickListener hides it again after a pick.
        if (dialog.lvDropdown.getVisibility() == View.GONE) {
            dialog.lvDropdown.setVisibility(View.VISIBLE);
            dialog.dropDown.setBackgroundResource(R.drawable.spinner_pressed);
            // Same padding as the closed state, reapplied because the new background can reset it.
            dialog.dropDown.setPadding(Util.dpToPx(dialog.context.getResources(), 9.5F), Util.dpToPx(dialog.context.getResources(), 10F), Util.dpToPx(dialog.context.getResources(), 16F), Util.dpToPx(dialog.context.getResources(), 10F));
        }
    }
}
