/*
 * Thin wrappers that show and close a progress dialog and show a toast message.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class UIHelperUtil {

    public static Dialog showProgressDialog(Context context, String message) {
        return showProgressDialog(context, message, true);
    }

    public static Dialog showProgressDialog(Context context, String message, boolean cancelable) {
        // A context that is not an Activity yields null and shows nothing, so callers must expect
        // null; closeProgressDialog accepts that null.
        if (!(context instanceof Activity)) {
            return null;
        }
        Dialog dialog = D.getProgressDialog((Activity) context, message, cancelable);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    public static void closeProgressDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void doTip(Context context, String message) {
        ToastUtil.show(context, message);
    }
}
