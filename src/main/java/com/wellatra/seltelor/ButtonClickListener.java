/*
 * Reads the tapped view's ButtonStyle tag, passes its segue to the dialog and then closes the
 * dialog.
 */
package com.wellatra.seltelor;

import android.view.View;

import com.seltelor.library.net.bean.model.Dialog.ButtonStyle;

/**
 * Follows the tapped button's segue and closes the dialog.
 */
class ButtonClickListener implements View.OnClickListener {
    final CommandDialog dialog;

    ButtonClickListener(CommandDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A view without a tag only closes the dialog.
        ButtonStyle style = (ButtonStyle) v.getTag();
        if (style != null) {
            dialog.segue(style.getSegue());
        }
        dialog.finish();
    }
}
