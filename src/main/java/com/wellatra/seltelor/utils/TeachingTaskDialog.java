/*
 * Shows a single reusable dialog that cannot be cancelled; its title, button label and layout
 * depend on one of four char type codes. The first showTaskDialog call builds the Dialog and wires
 * its two buttons. Every call then resets the shared view settings, applies the type's texts,
 * fills in the content and tip, and shows the dialog. The cancel button runs the optional
 * OnCloseCallback before dismissing, while the ok button only dismisses.
 */
package com.wellatra.seltelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class TeachingTaskDialog {
    /**
     * These are char codes with numeric values 1 to 4, not the characters '1' to '4'.
     */
    public static final char TYPE_XINSHOUZHUAN = 1;
    public static final char TYPE_FENGXIANGZHUAN = 2;
    public static final char TYPE_KAIDIANDAIXIAOZHUAN = 3;
    public static final char TYPE_NO_TASK_DATA = 4;
    private Dialog dialog;
    char currentType = TYPE_XINSHOUZHUAN;
    OnCloseCallback onCloseCallback;
    Context context;

    public TeachingTaskDialog(Context context) {
        this.context = context;
    }

    public void showTaskDialog(char taskType, String title, String content, String tip, String btnText) {
        currentType = taskType;
        // The dialog and its click listeners are created once and reused on later calls, so the
        // view settings below must be reset on every call.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.style_dialog);
            dialog.setCanceledOnTouchOutside(false);
            // Back and outside touches cannot close the dialog, so only the two buttons dismiss
            // it.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.task_dialog);
            window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback field is read at click time, so setOnCloseCallback works
                    // whether it is called before or after the dialog is shown.
                    if (onCloseCallback != null) {
                        onCloseCallback.onClose();
                    }
                    dismissTeachingTaskDialog();
                }
            });
            window.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ok button dismisses without calling onCloseCallback.
                    dismissTeachingTaskDialog();
                }
            });
        }

        Window window = dialog.getWindow();
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
        TextView tvTip = (TextView) window.findViewById(R.id.tv_tip);
        Button btnOk = (Button) window.findViewById(R.id.tv_ok);
        View line = window.findViewById(R.id.v_line);

        // These values are reset on every call because TYPE_NO_TASK_DATA hides the line and
        // centres the content; without the reset, a later call of another type would keep that
        // layout.
        tvTitle.setTextSize(18);
        tvContent.setTextSize(15);
        tvTip.setTextSize(15);
        tvContent.setLineSpacing(10, 1.2F);
        tvTip.setLineSpacing(5, 1.2F);
        line.setVisibility(View.VISIBLE);
        tvContent.setGravity(Gravity.LEFT);
        // A taskType outside the four codes leaves the title and button label from the previous
        // call, or the layout's defaults on the first call.
        switch (currentType) {
            case TYPE_XINSHOUZHUAN:
                // Only this type uses the title and btnText arguments, falling back to string
                // resources when they are empty; the other types ignore both.
                if (!Util.isEmpty(title)) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText(context.getString(R.string.t_xinshouzhuan));
                }
                if (!Util.isEmpty(btnText)) {
                    btnOk.setText(btnText);
                } else {
                    btnOk.setText(context.getString(R.string.dialog_ok));
                }
                break;
            case TYPE_FENGXIANGZHUAN:
                tvTitle.setText(context.getString(R.string.t_fenxiangzhuan));
                btnOk.setText(context.getString(R.string.dialog_do_it));
                break;
            case TYPE_KAIDIANDAIXIAOZHUAN:
                tvTitle.setText(context.getString(R.string.t_kaidiandaixiao));
                btnOk.setText(context.getString(R.string.t_kaidiandaixiao_descr));
                break;
            case TYPE_NO_TASK_DATA:
                tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                tvTitle.setText(context.getString(R.string.task_dialog_no_data_title));
                line.setVisibility(View.GONE);
                btnOk.setText(context.getString(R.string.sell_good_ok_btn_text));
                break;
        }
        // Content and tip are set for every type, including when they are null.
        tvContent.setText(content);
        tvTip.setText(tip);
        dialog.show();
    }

    /**
     * Does nothing if no dialog was ever shown; otherwise the dialog is hidden but kept for the
     * next showTaskDialog call.
     */
    public void dismissTeachingTaskDialog() {
        if (this.dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns this so the callback can be set in the same expression as the constructor.
     */
    public TeachingTaskDialog setOnCloseCallback(OnCloseCallback onCloseCallback) {
        this.onCloseCallback = onCloseCallback;
        return this;
    }

    /**
     * 关闭回调接口
     */
    public interface OnCloseCallback {
        void onClose();
    }
}
