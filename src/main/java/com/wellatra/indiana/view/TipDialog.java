/*
 * Builds a non-cancelable tip dialog with an image, a message, a button and a don't-remind
 * checkbox. The constructor inflates the layout and makes this object the click handler for the
 * checkbox and the button. It also attaches a dismiss listener built from this instance and the
 * supplied callback. Checkbox clicks flip isCheck, and the button closes the dialog. show and
 * dismiss act only when the dialog's showing state allows it.
 */
package com.wellatra.indiana.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class TipDialog implements View.OnClickListener {
    private ImageView image;
    private TextView txt;
    private Button btn;
    /**
     * Starts false and flips on every checkbox click, so it matches the box only while nothing
     * else changes the box's checked state.
     */
    boolean isCheck;
    private Dialog dialog;
    private TipDialog$DialogDismissListener listener;
    private Activity activity;

    public void setDialogDismissListener(TipDialog$DialogDismissListener listener) {
        this.listener = listener;
    }

    public TipDialog(Activity activity, TipDialog$DialogDismissListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_tip_menu);
        // Both outside-touch and back-key cancel are disabled, so the dialog closes only through
        // the button or dismiss().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = Util.getScreenWidth(activity);
        attributes.height = Util.getScreenHeight(activity);
        window.setWindowAnimations(R.style.common_confirm_anim_style);
        image = (ImageView) dialog.findViewById(R.id.dialog_tip_menu_img);
        txt = (TextView) dialog.findViewById(R.id.dialog_tip_menu_txt);
        btn = (Button) dialog.findViewById(R.id.dialog_tip_menu_btn);
        CheckBox check = (CheckBox) dialog.findViewById(R.id.dialog_tip_menu_check);
        check.setOnClickListener(this);
        btn.setOnClickListener(this);
        this.dialog.setOnDismissListener(new TipDialogDismissListener(this, listener));
    }

    public void setText(String text) {
        txt.setText(text);
    }

    public void setButtonText(String text) {
        btn.setText(text);
    }

    public void setImage(int res) {
        image.setImageResource(res);
    }

    public void show() {
        // The guard keeps repeated show calls from re-showing a dialog that is already visible.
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
        int i = view.getId();
        if (i == R.id.dialog_tip_menu_check) {
            isCheck = !isCheck;
        } else if (i == R.id.dialog_tip_menu_btn) {
            if (dialog != null) {
                dialog.dismiss();
            }

        }
    }
}
