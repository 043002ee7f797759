/*
 * Finishes the modify-password screen whichever dialog button is pressed, because the which
 * argument is never checked.
 */
package com.wellatra.seltelor.user;

import android.content.DialogInterface;

class ModifyPasswordDialogListener implements DialogInterface.OnClickListener {
    ModifyPasswordDialogListener(ModifyPasswordActivty modifyPasswordActivty){
        this.modifyPasswordActivity=modifyPasswordActivty;
    }
    final ModifyPasswordActivty modifyPasswordActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        modifyPasswordActivity.finish();
    }
}
