/*
 * Wraps an Android Dialog that shows an optional title, an optional message and up to two text
 * buttons, and reports which button was pressed through OnDialogCallBack. The constructor builds
 * the dialog and looks up its views once, so setText and setBtnColor can be called any time after
 * construction, before or after show. A button click first runs the matching callback method and
 * then dismisses the dialog, while cancelling with the back key closes it without any callback.
 */
package com.wellatra.indiana.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

/**
 * 自定义两个按钮对话框
 */
public class Prompt2BtnDialog implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private TextView loadAgainTxt;
    private TextView loadThenTxt;
    /**
     * 对话框的内容
     */
    private TextView messageTxt;
    /**
     * 对话框的标题
     */
    private TextView titleTxt;
    private OnDialogCallBack callBack;

    public Prompt2BtnDialog(Activity activity, OnDialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        init();
    }

    private void init() {
        // The layout must contain the four ids looked up below, and both button views get this
        // object as their click listener.
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_prompt);//加载布局
        // Touches outside the dialog do not close it, but the back key still cancels it, and
        // cancelling calls neither callback method.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        titleTxt = (TextView) dialog.findViewById(R.id.dialog_prompt_title);
        messageTxt = (TextView) dialog.findViewById(R.id.dialog_prompt_message);
        loadThenTxt = (TextView) dialog.findViewById(R.id.load_then);
        loadAgainTxt = (TextView) dialog.findViewById(R.id.load_again);
        loadThenTxt.setOnClickListener(this);
        loadAgainTxt.setOnClickListener(this);
    }

    /**
     * Both arguments are resource ids applied as backgrounds, for example drawables: the first
     * goes to the loadThen button and the second to loadAgain.
     */
    public void setBtnColor(int loadThene, int loadAgain) {
        loadThenTxt.setBackgroundResource(loadThene);
        loadAgainTxt.setBackgroundResource(loadAgain);
    }

    public void show() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setText(String title, String content, String loadThen, String loadAgain) {
        // Each of the four texts follows the same rule. A null or "" string hides its view with
        // GONE, so the view takes no space. Any other string is set and the view made visible
        // again, which undoes an earlier hide.
        if (null == title || "".equals(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        if (null == content || "".equals(content)) {
            messageTxt.setVisibility(View.GONE);
        } else {
            messageTxt.setText(content);
            messageTxt.setVisibility(View.VISIBLE);
        }
        if (null == loadThen || "".equals(loadThen)) {
            loadThenTxt.setVisibility(View.GONE);
        } else {
            loadThenTxt.setText(loadThen);
            loadThenTxt.setVisibility(View.VISIBLE);
        }
        if (null == loadAgain || "".equals(loadAgain)) {
            loadAgainTxt.setVisibility(View.GONE);
        } else {
            loadAgainTxt.setText(loadAgain);
            loadAgainTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.load_then) {
            callBack.loadThen();
        } else if (id == R.id.load_again) {
            callBack.loadAgain();
        }
        // Dismissal happens after the callback returns, for either button.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The caller implements this. loadThen answers the R.id.load_then button and loadAgain the
     * R.id.load_again button.
     */
    public interface OnDialogCallBack {
        void loadAgain();

        void loadThen();
    }

}
