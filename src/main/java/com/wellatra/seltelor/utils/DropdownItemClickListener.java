/*
 * Handles a pick in the DropdownDialog list: it stores the index, shows the chosen entry in the
 * field, collapses the list and restores the closed spinner background.
 */
package com.wellatra.seltelor.utils;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.R;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final DropdownDialog dialog;

    DropdownItemClickListener(DropdownDialog dropdowndialog) {
        dialog = dropdowndialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        dialog.curIndex = i;
        // Each data entry is a String array whose first two elements are joined with a space; for
        // example {"A","B"} shows "A B". Entries need at least two elements.
        String as[] = dialog.data.get(i);
        dialog.dropDown.setText((new StringBuilder()).append(as[0]).append(" ").append(as[1]).toString());
        dialog.lvDropdown.setVisibility(View.GONE);
        dialog.dropDown.setBackgroundResource(R.drawable.spinner_normal);
        // Padding is reapplied after setBackgroundResource because a new background drawable can
        // replace the view's padding. The values are 9.5, 10, 16 and 10 dp, converted to pixels.
        dialog.dropDown.setPadding(Util.dpToPx(dialog.context.getResources(), 9.5F), Util.dpToPx(dialog.context.getResources(), 10F), Util.dpToPx(dialog.context.getResources(), 16F), Util.dpToPx(dialog.context.getResources(), 10F));
    }
}
