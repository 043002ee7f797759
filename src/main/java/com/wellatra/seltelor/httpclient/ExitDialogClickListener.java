/*
 * Dialog click handler that ends the session. It clears CustomResponseHandler's shared static
 * isShowingClosedShopTip flag and calls exit on the application. It then opens MainLoginActivity
 * from the handler's activity. Only for the positive button does it pass the
 * customer_service_phone string to PhoneUtil.callPhoneDial.
 */
package com.wellatra.seltelor.httpclient;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.utils.PhoneUtil;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final CustomResponseHandler handler;

    ExitDialogClickListener(CustomResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CustomResponseHandler.isShowingClosedShopTip = false;
        MdSellerApplication.getInstance().exit();
        handler.activity.startActivity(new Intent(handler.activity, MainLoginActivity.class));
        if (handler.activity != null) {
            // BUTTON1 is the older name for the positive-button constant.
            if (which == DialogInterface.BUTTON1) {
                PhoneUtil.callPhoneDial(handler.activity, handler.activity.getResources().getString(
                        R.string.customer_service_phone));
            }
        }

    }
}
