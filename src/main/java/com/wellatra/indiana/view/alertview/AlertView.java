/*
 * Builds a dialog entirely in code: a centred title, an initially empty vertical area for views
 * added through addExtView, and a cancel text that dismisses the dialog when tapped. addExtView
 * and setCancelable return the instance so calls chain. show and the click handler both check
 * isShowing, so repeated calls do nothing.
 */
package com.wellatra.indiana.view.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

public class AlertView implements View.OnClickListener {

    private Dialog dialog;
    /**
     * Holds the caller's extra views between the title and the cancel text, in the order they were
     * added.
     */
    private LinearLayout extLayout;

    public AlertView(Context context, String title, String cancel, boolean isAlert) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        // A size without a unit is taken as sp, so the title and cancel text follow the user's
        // font scale.
        titleView.setTextSize(17);
        titleView.setPadding(padding, padding, padding, padding);
        rootView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        extLayout = new LinearLayout(context);
        extLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(extLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView cancelView = new TextView(context);
        cancelView.setText(cancel);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextSize(16);
        cancelView.setPadding(padding, (int) (12 * density), padding, (int) (12 * density));
        cancelView.setOnClickListener(this);
        rootView.addView(cancelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(context, R.style.Dialog);
        // Content is 4/5 of the screen width, e.g. 864 px on a 1080 px screen, and as tall as its
        // rows.
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public AlertView addExtView(View extView) {
        extLayout.addView(extView);
        return this;
    }

    public AlertView setCancelable(boolean isCancelable) {
        // One flag covers both the back key and taps outside the dialog.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
