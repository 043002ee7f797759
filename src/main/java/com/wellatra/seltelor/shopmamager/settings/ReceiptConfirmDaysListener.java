/*
 * Handles a pick from the receipt-confirm-days dialog: it records the position on the settings
 * activity, closes the dialog, sends a shop edit with request code 1003 carrying the matching day
 * count, and logs a tap statistic.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.content.DialogInterface;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;

class ReceiptConfirmDaysListener implements DialogInterface.OnClickListener {
    final ShopManagerSettingActivity activity;

    ReceiptConfirmDaysListener(ShopManagerSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.temp_confirm_days_position = which;
        if (dialog != null) {
            dialog.dismiss();
        }
        Shop shop = new Shop();
        shop.setNecessary(activity.user);
        // Unlike the auto-close listener, the new Shop instance converts the position here rather
        // than the application's shop.
        shop.setConfirm_receipt_day(shop.confirm_receipt_day_int(activity.temp_confirm_days_position));
        ShopRestUsage.edit(1003, activity.getIdentification(), activity, shop);
        IStatistics.getInstance(activity).pageStatistic(MdSellerApplication.getInstance().getPageName(), "receiptsure", "tap");
    }
}
