/*
 * Hands clicks on the modify-password commit button to ModifyPasswordActivty.commit, which carries
 * out the actual password change request.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class ModifyPasswordCommitListener implements View.OnClickListener {
    ModifyPasswordCommitListener(ModifyPasswordActivty modifyPasswordActivity){
        this.modifyPasswordActivity=modifyPasswordActivity;
    }
    final ModifyPasswordActivty modifyPasswordActivity;

    public void onClick(View v) {
        modifyPasswordActivity.commit();
    }
}
