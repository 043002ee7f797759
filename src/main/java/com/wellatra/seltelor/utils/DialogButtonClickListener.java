/*
 * Adapts a plain View click into a DialogInterface callback. It passes the stored dialog and
 * button index, so a custom button view behaves like an AlertDialog button.
 */
package com.wellatra.seltelor.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final AlertDialog dialog;
    final int which;

    DialogButtonClickListener(DialogInterface.OnClickListener onclicklistener, AlertDialog alertdialog, int i) {
        listener = onclicklistener;
        dialog = alertdialog;
        which = i;
    }

    @Override
    public void onClick(View view) {
        // A null listener makes the click a no-op, and the dialog is not dismissed here.
        if (listener != null)
            listener.onClick(dialog, which);
    }
}
