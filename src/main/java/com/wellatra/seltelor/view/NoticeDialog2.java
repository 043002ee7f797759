/*
 * Builds a notice dialog in code: a centred title, a content text and two equal-width buttons
 * below. Either button dismisses the dialog and then reports its view id, R.id.tv_never or
 * R.id.tv_to_face, to the listener. Closing by a touch outside reports nothing.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class NoticeDialog2 implements View.OnClickListener {

    private Dialog dialog;
    private TextView titleTxtView;
    private TextView contentTxtView;
    private INeverClickListener clickListener;

    public NoticeDialog2(Activity activity) {
        // 15dp in pixels, for example 30px at density 2.
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        LinearLayout rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setPadding(padding, padding, padding, padding);
        titleTxtView = new TextView(activity);
        titleTxtView.setGravity(Gravity.CENTER);
        titleTxtView.setTextColor(Color.BLACK);
        titleTxtView.setTextSize(17);
        contentTxtView = new TextView(activity);
        contentTxtView.setPadding(0, padding, 0, padding);
        LinearLayout btnLayout = new LinearLayout(activity);
        TextView neverTxtView = createButton(activity, R.id.tv_never, "不再提示");
        TextView faceTxtView = createButton(activity, R.id.tv_to_face, "去认证");
        // Zero width with weight 1 each splits the row into two equal halves.
        btnLayout.addView(neverTxtView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnLayout.addView(faceTxtView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rootView.addView(titleTxtView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.addView(contentTxtView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.addView(btnLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(activity, R.style.Dialog);
        // The dialog is four fifths of the screen width, so 864px on a 1080px screen.
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An outside touch closes the dialog without calling onClick, so no listener callback
        // follows.
        dialog.setCanceledOnTouchOutside(true);
    }

    private TextView createButton(Context context, int id, String text) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setOnClickListener(this);
        return textView;
    }

    public void setClickListener(INeverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitle(String title) {
        titleTxtView.setText(title);
    }

    public void setContent(Context context, String content, boolean isHtml) {
        // HTML is parsed only when asked for and content is non-null; otherwise the raw string is
        // set as plain text.
        contentTxtView.setText(isHtml && content != null ? Html.fromHtml(content) : content);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so it is closed whatever the listener
        // does.
        dialog.dismiss();
        if (clickListener != null) {
            clickListener.onDialogClick(v.getId());
        }
    }

    public interface INeverClickListener {
        void onDialogClick(int resId);
    }
}
