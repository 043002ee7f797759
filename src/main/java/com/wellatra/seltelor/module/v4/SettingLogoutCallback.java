/*
 * Confirm-dialog callback for logging out on the settings page. The second button calls
 * requestLogOut, the first does nothing, and dismiss records a "signout_cancel" tap statistic.
 */
package com.wellatra.seltelor.module.v4;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.view.ConfirmDialog;

class SettingLogoutCallback implements ConfirmDialog.ConfirmCallback {

    final CSettingActivity activity;

    SettingLogoutCallback(final CSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void second() {
        activity.requestLogOut();
    }

    @Override
    public void frist() {
    }

    @Override
    public void dismiss() {
        // The application instance supplies both the context for IStatistics and the page name the
        // statistic is filed under.
        MdSellerApplication mIns = MdSellerApplication.getInstance();
        IStatistics.getInstance(mIns).pageStatistic(mIns.getPageName(),
                "signout_cancel",
                "tap", null);
    }

};
