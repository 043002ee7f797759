/*
 * Closes the picture-code screen: any click on the view this listener is attached to finishes the
 * held VerifyPhotoCodeActivity.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class VerifyPhotoCodeCloseListener implements View.OnClickListener {
    VerifyPhotoCodeCloseListener(VerifyPhotoCodeActivity verifyPhotoCodeActivity){
        this.verifyPhotoCodeActivity=verifyPhotoCodeActivity;
    }
    final VerifyPhotoCodeActivity verifyPhotoCodeActivity;

    public void onClick(View v) {
        verifyPhotoCodeActivity.finish();
    }
}
