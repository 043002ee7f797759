/*
 * Wraps Android Toast creation for plain text at a chosen gravity and for two inflated custom
 * layouts, one text-only and one with an icon and optional text. The short overloads fill in
 * duration, gravity and offsets, then forward to the two general show methods or to
 * showImageToast.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatra.indiana.library.R;

/**
 * Toast 工具类
 *
 */
public class ToastUtil {
    public static void show(Context context, String text) {
        // Duration 0 is Toast.LENGTH_SHORT.
        show(context, text, 0, Gravity.BOTTOM);
    }

    public static void showYoffset(Context context, String text, int offset) {
        // Adding the two gravity flags equals OR-ing them because they share no bits, so the toast
        // sits at the bottom edge, centred horizontally and lifted by offset pixels.
        show(context, text, 0, Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL, 0,
                offset);
    }

    public static void showCenter(Context context, String text) {
        show(context, text, 0, Gravity.CENTER);
    }

    /**
     * Posts the toast to the activity's UI thread so this can be called from a background thread;
     * a null activity shows nothing.
     */
    public static void showCenter(final Activity activity, final String text) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    show(activity, text, 0, Gravity.CENTER);
                }
            });
        }
    }

    public static void show(Context context, String text, int duration,
                            int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void show(Context context, String text, int duration,
                            int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /***
     * 自定义Toast
     */
    private static void toastCustomShow(Context context, String content, int duration, int gravity) {
        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        toast.setView(inflater.inflate(R.layout.copylink_tip_layout_indiana, null));
        // For BOTTOM, the Toast keeps its default position instead of being pinned to the bottom
        // with zero offset.
        if (gravity != Gravity.BOTTOM) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.setDuration(duration);
        TextView v = ((TextView) toast.getView().findViewById(R.id.copy_link_tip));
        v.setText(content);
        toast.show();

    }

    public static void toastCustomCenterShow(Context context, String content) {
        toastCustomShow(context, content, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    /**
     * Inflates a fresh view on each call and always centres it, since no gravity parameter is
     * taken.
     */
    public static void showImageToast(Context context, int id_img, final CharSequence text, int duration) {
        Toast toast = new Toast(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast_send_success_indiana, null);
        ((ImageView) view.findViewById(R.id.imgView)).setImageResource(id_img);
        TextView rultView = ((TextView) view.findViewById(R.id.txtView));
        // An empty text hides the label, leaving only the icon.
        if(Util.isEmpty(text)){
            rultView.setVisibility(View.GONE);
        }else {
            rultView.setVisibility(View.VISIBLE);
            rultView.setText(text);
        }

        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showImageToast(Context context, int id_img, final CharSequence text) {
        showImageToast(context, id_img, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a short, centred toast with the white OK icon.
     */
    public static void showOK(Context context, final CharSequence text) {
        showImageToast(context, R.drawable.icon_ok_white, text);
    }

}
