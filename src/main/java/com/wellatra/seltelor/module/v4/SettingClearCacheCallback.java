/*
 * Confirm-dialog callback for clearing the cache on the settings page. Only the second button
 * acts, calling clearCacheAction; first and dismiss do nothing.
 */
package com.wellatra.seltelor.module.v4;

import com.wellatra.seltelor.view.ConfirmDialog;

class SettingClearCacheCallback
implements ConfirmDialog.ConfirmCallback {

    final CSettingActivity activity;

    SettingClearCacheCallback(final CSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void frist() {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void second() {
        activity.clearCacheAction();
    }
}
