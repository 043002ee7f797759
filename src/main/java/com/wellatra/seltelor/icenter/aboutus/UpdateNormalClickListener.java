/*
 * Handles the optional-update dialog. The negative button starts update only when download_url is
 * non-empty. Every other case just dismisses the dialog and changes nothing.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.Util;

class UpdateNormalClickListener implements DialogInterface.OnClickListener {
    final AboutUsActivity aboutUsActivity;

    UpdateNormalClickListener(AboutUsActivity aboutUsActivity) {
        this.aboutUsActivity = aboutUsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (!Util.isEmpty(aboutUsActivity.download_url)) {
                aboutUsActivity.update(aboutUsActivity.download_url);
            }
        }
        dialog.dismiss();
    }
}
