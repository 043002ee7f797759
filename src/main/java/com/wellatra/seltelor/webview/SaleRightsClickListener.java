/*
 * Handles a click on the sale-rights control of WebViewWithNativeActivity. When rights_status is
 * on, a confirmation dialog is shown, and its SaleRightsDialogListener calls
 * shopEditRightsInfo(false). Otherwise shopEditRightsInfo(true) is called directly, but only when
 * iv_checkbox's tag is true.
 */
package com.wellatra.seltelor.webview;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.D;

import java.util.Locale;

class SaleRightsClickListener implements View.OnClickListener {

    final WebViewWithNativeActivity activity;

    SaleRightsClickListener(WebViewWithNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.saleRightsInfo.isRights_status()) {
            // The tip text is the sale_rights_tips resource formatted with the default number of
            // rights days, using the device locale.
            D.show(activity, "",
                    String.format(Locale.getDefault(), activity.getResources().getString(R.string.sale_rights_tips),
                            activity.saleRightsInfo.getDefault_rights_days()),
                    activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.ok)
                    , new SaleRightsDialogListener(this));
        } else {
            // The tag must hold a Boolean, which the cast unboxes.
            if ((boolean) activity.iv_checkbox.getTag()) {
                activity.shopEditRightsInfo(true);
            }
        }
    }

}
