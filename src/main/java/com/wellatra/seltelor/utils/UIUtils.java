package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellatra.seltelor.common.Global;

/**
 * Small screen helpers of the help and feedback screen: reaching customer service by phone, QQ or
 * the WeChat official account.
 */
public class UIUtils {

    /** Opens the dialler on the customer-service phone. */
    public static void callPhone(Activity activity) {
        if (activity == null) {
            return;
        }
        // Without a dialler app the start throws ActivityNotFoundException; a toast shows instead.
        try {
            PhoneUtil.callPhoneDial(activity, Global.CUSTOMER_PHONE_SERVICE);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showCenter(activity, "无法拨打电话");
        }
    }

    /** The id of the customer-service WeChat official account. */
    public static String getOAId() {
        return Global.CUSTOMER_SERVICE_WEIXIN_ID;
    }

    /**
     * Opens a QQ chat with the number; title, when given, is shown as a toast first. Without QQ
     * installed a toast tells so.
     */
    public static void callQQ(Activity activity, String title, String qq) {
        if (activity == null || Util.isEmpty(qq)) {
            return;
        }
        if (!Util.isEmpty(title)) {
            ToastUtil.showCenter(activity, title);
        }
        // Only an installed QQ handles this URI; otherwise startActivity throws
        // ActivityNotFoundException, caught below.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showCenter(activity, "请先安装QQ");
        }
    }

    /**
     * A two-button dialog: title (may be null) and message, a negative button (negativeResId) that
     * closes it, and a positive button (positiveResId) that calls the listener; after the listener
     * the text tipResId, when not 0, is shown as a toast.
     */
    public static AlertDialog showWarnDialog(final Activity activity, String title, String message,
            int negativeResId, int positiveResId, final int tipResId,
            final DialogInterface.OnClickListener positiveListener) {
        // A missing or finishing activity gets no dialog and null, since a dialog shown on a
        // finishing window can fail.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!Util.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setNegativeButton(negativeResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Without a listener the button only closes the dialog; the tip shows either way.
        builder.setPositiveButton(positiveResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
                // The tip comes after the listener has run.
                if (tipResId != 0) {
                    ToastUtil.showCenter(activity, activity.getString(tipResId));
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
