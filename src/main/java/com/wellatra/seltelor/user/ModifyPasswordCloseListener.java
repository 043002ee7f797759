/*
 * Closes the modify-password screen: any click on the view this listener is attached to finishes
 * the held ModifyPasswordActivty.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class ModifyPasswordCloseListener implements View.OnClickListener {
    ModifyPasswordCloseListener(ModifyPasswordActivty modifyPasswordActivity){
        this.modifyPasswordActivity=modifyPasswordActivity;
    }
    final ModifyPasswordActivty modifyPasswordActivity;

    public void onClick(View v) {
        modifyPasswordActivity.finish();
    }
}
