/*
 * Handles the forced-update dialog. The negative button calls updatemust with the activity's
 * download_url, with no empty check. The positive button exits the whole application. Every button
 * press dismisses the dialog.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.content.DialogInterface;

class UpdateMustClickListener implements DialogInterface.OnClickListener {
    final AboutUsActivity aboutUsActivity;

    UpdateMustClickListener(AboutUsActivity aboutUsActivity) {
        this.aboutUsActivity = aboutUsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            aboutUsActivity.updatemust(aboutUsActivity.download_url);
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            aboutUsActivity.application.exit();
        }
        dialog.dismiss();
    }
}
