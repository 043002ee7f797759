/*
 * Fetches a new picture code each time the picture is tapped, so a hard-to-read picture can be
 * replaced.
 */
package com.wellatra.seltelor.user;

import android.view.View;

class VerifyPhotoCodeRefreshListener implements View.OnClickListener {
    VerifyPhotoCodeRefreshListener(VerifyPhotoCodeActivity verifyPhotoCodeActivity){
        this.verifyPhotoCodeActivity=verifyPhotoCodeActivity;
    }
    final VerifyPhotoCodeActivity verifyPhotoCodeActivity;

    @Override
    public void onClick(View view) {
        verifyPhotoCodeActivity.getImageCode();
    }
}
