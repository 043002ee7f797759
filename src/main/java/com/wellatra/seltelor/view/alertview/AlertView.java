/*
 * Builds a dialog in code: a centred title, an extension area that starts empty and takes caller
 * views, then a vertical stack of text buttons. Each button's tag is its index in others, or -1
 * for the cancel button. A tap dismisses the dialog and then reports that index to
 * OnItemClickListener, and cancelling the dialog reports -1. The dialog is four fifths of the
 * screen wide.
 */
package com.wellatra.seltelor.view.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class AlertView implements View.OnClickListener, DialogInterface.OnCancelListener {

    private Dialog dialog;
    private LinearLayout extLayout;
    private OnItemClickListener onItemClickListener;

    public AlertView(Context context, String title, String cancel, boolean isAlert) {
        // Title plus a single button tagged -1, so tapping it and cancelling the dialog look the
        // same to the listener.
        this(context, title, new String[0], isAlert);
        addButton(context, cancel, -1);
    }

    public AlertView(Context context, String title, String[] others, boolean isAlert) {
        // 15dp converted to pixels and truncated; at density 3 this gives 45px.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        titleView.setPadding(padding, padding, padding, padding);
        rootView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        extLayout = new LinearLayout(context);
        extLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(extLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOnCancelListener(this);
        // Buttons are added in array order, each below the extension area and the earlier buttons,
        // so positions match the indexes in others.
        for (int i = 0; i < others.length; i++) {
            addButton(context, others[i], i);
        }
    }

    /**
     * Buttons go into extLayout's parent, the root layout, not into extLayout. Views added later
     * with addExtView therefore still appear above every button.
     */
    private void addButton(Context context, String text, int position) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(position);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(this);
        ((ViewGroup) extLayout.getParent()).addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public AlertView addExtView(View extView) {
        extLayout.addView(extView);
        return this;
    }

    /**
     * Sets the back key and outside touches together.
     */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public AlertView setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // dismiss, unlike a cancel, does not trigger onCancel, so a tap reports exactly one
        // position.
        dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, (Integer) v.getTag());
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, -1);
        }
    }

    public interface OnItemClickListener {
        /**
         * o is the AlertView that raised the event.
         */
        void onItemClick(Object o, int position);
    }
}
