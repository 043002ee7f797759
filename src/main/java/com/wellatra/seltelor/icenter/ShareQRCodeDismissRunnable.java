/*
 * Runnable that hides the QR-code share activity's progress dialog when it runs.
 */
package com.wellatra.seltelor.icenter;

class ShareQRCodeDismissRunnable implements Runnable {
    final ShareQRCodeTypesActivity activity;

    ShareQRCodeDismissRunnable(ShareQRCodeTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
    }
}
