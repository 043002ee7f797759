/*
 * Builds a modal tip dialog in code with an image, a message, a checkbox and a confirm button, and
 * reports the checkbox state when it closes. Neither back nor a touch outside can cancel it, so it
 * closes only through the button or dismiss(). On dismissal, a TipDialogDismissListener built from
 * this object and the caller's listener is notified.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class TipDialog implements View.OnClickListener {
    private ImageView image;
    private TextView txt;
    private Button btn;
    private CheckBox check;
    /**
     * Flipped on each checkbox click; package-private, so classes in this package can read it.
     */
    boolean isCheck;
    private Dialog dialog;

    public TipDialog(Activity activity, DialogDismissListener listener) {
        // 15 dp of padding (45 px at density 3) around the content and above and below the
        // message.
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        LinearLayout rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        rootView.setPadding(padding, padding, padding, padding);
        image = new ImageView(activity);
        txt = new TextView(activity);
        txt.setTextColor(Color.WHITE);
        txt.setGravity(Gravity.CENTER);
        txt.setPadding(0, padding, 0, padding);
        check = new CheckBox(activity);
        check.setText("不再提示");
        check.setTextColor(Color.WHITE);
        btn = new Button(activity);
        btn.setText("我知道了");
        rootView.addView(image, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.addView(txt, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.addView(check, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.addView(btn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        check.setOnClickListener(this);
        btn.setOnClickListener(this);
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new TipDialogDismissListener(this, listener));
    }

    public void setText(String text) {
        txt.setText(text);
    }

    public void setImage(int res) {
        image.setImageResource(res);
    }

    public void show() {
        // The showing check makes a repeated show, or a dismiss while hidden, a no-op.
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
    public void onClick(View view) {
        // The checkbox is tracked by toggling isCheck on each click rather than by reading the
        // checkbox's own state.
        if (view == check) {
            isCheck = !isCheck;
        } else if (view == btn) {
            dismiss();
        }
    }

    public interface DialogDismissListener {
        void dismiss(boolean isCheck);
    }
}
