package com.wellatra.seltelor.interfaces;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Listener of the two-button dialogs (utils.D.showCustomHorizontal ...): the positive (right) and
 * the negative (left) button, each with the button's view.
 */
public abstract class CommonDialogBtnClickLintener implements DialogInterface.OnClickListener {

    public abstract void onBtnPositiveClick(View v);

    public abstract void onBtnNegativeClick(View v);

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only an AlertDialog exposes its buttons; for any other dialog the view passed on is
        // null.
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onBtnPositiveClick(button);
        } else {
            onBtnNegativeClick(button);
        }
    }
}
