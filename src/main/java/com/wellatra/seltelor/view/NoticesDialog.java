/*
 * A single-notice dialog built in code, with a title, a content text and one confirm button. The
 * button does not dismiss the dialog; it passes the dialog to CallBack.next, leaving closing or
 * reuse to the caller. show and dismiss do nothing when the dialog is already in the requested
 * state.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DensityUtil;

public class NoticesDialog implements View.OnClickListener {

    private Dialog dialog;
    private TextView noticeTitleTxtView;
    private TextView noticeContentTxtView;
    private TextView nextTxtView;
    private CallBack callBack;

    public NoticesDialog(Activity activity, CallBack callBack) {
        this.callBack = callBack;
        // 15dp converted through DensityUtil, used for the outer padding and for the gap above and
        // below the content.
        int padding = DensityUtil.dp2px(activity, 15);
        LinearLayout dialogView = new LinearLayout(activity);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        dialogView.setBackgroundColor(Color.WHITE);
        dialogView.setPadding(padding, padding, padding, padding);
        noticeTitleTxtView = new TextView(activity);
        noticeTitleTxtView.setGravity(Gravity.CENTER);
        noticeTitleTxtView.setTextColor(Color.BLACK);
        noticeTitleTxtView.setTextSize(17);
        noticeContentTxtView = new TextView(activity);
        noticeContentTxtView.setPadding(0, padding, 0, padding);
        noticeContentTxtView.setTextSize(15);
        nextTxtView = new TextView(activity);
        nextTxtView.setGravity(Gravity.CENTER);
        nextTxtView.setTextSize(16);
        nextTxtView.setText(R.string.queding);
        // This view is the only one wired to onClick, and onClick checks for it explicitly.
        nextTxtView.setOnClickListener(this);
        dialogView.addView(noticeTitleTxtView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogView.addView(noticeContentTxtView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogView.addView(nextTxtView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The back key and outside touches both close the dialog without calling the callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // With no callback the button does nothing, and the dialog stays open.
        if (v == nextTxtView && callBack != null) {
            callBack.next(dialog);
        }
    }

    public void setTitleAndContent(String title, String content) {
        noticeTitleTxtView.setText(title);
        noticeContentTxtView.setText(content);
    }

    public interface CallBack {
        void next(Dialog dialog);
    }
}
