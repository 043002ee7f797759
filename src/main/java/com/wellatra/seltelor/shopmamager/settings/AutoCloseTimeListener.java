/*
 * Handles a pick from the auto-close-time dialog: it stores the chosen position on the settings
 * activity, closes the dialog, sends a shop edit carrying the matching close time, and logs a tap
 * statistic.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.content.DialogInterface;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;

class AutoCloseTimeListener implements DialogInterface.OnClickListener {
    final ShopManagerSettingActivity activity;

    AutoCloseTimeListener(ShopManagerSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Kept on the activity, then read back below to work out the close time.
        activity.temp_auto_close_position = which;
        if (dialog != null) {
            dialog.dismiss();
        }
        Shop shop = new Shop();
        shop.setNecessary(activity.user);
        // The position is turned into a time by the application-wide shop, not the fresh one; the
        // request object carries only the setNecessary data and this close time.
        shop.setOrder_closed_time(MdSellerApplication.getInstance().getShop().order_closed_time_int(activity.temp_auto_close_position));
        // Request code 1004 differs from the 1003 used by the receipt-days edit, which keeps the
        // two edits apart.
        ShopRestUsage.edit(1004, activity.getIdentification(), activity, shop);
        IStatistics.getInstance(activity).pageStatistic(MdSellerApplication.getInstance().getPageName(), "closesure", "tap");
    }
}
