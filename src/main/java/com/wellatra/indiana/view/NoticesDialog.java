/*
 * Wraps a Dialog built from a fixed layout holding a title, a content field and a "next" view. The
 * constructor finds all three views, so the text setters work before or after show. Tapping "next"
 * hands the dialog to the CallBack, which decides what happens next. The dialog can also be closed
 * with back or an outside tap without the callback running.
 */
package com.wellatra.indiana.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

/**
 * 描述:公告对话框
 */
public class NoticesDialog implements View.OnClickListener {

    private Dialog dialog;
    private Activity activity;

    private TextView noticeTitleTxtView;//标题
    private EditText noticeContentTxtView;//内容
    private TextView nextTxtView;//下一步

    private View dialogView;

    private CallBack callBack;

    public NoticesDialog(Activity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_notices_two_style);
        // Outside taps and back close the dialog without calling the CallBack.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Child views are looked up under the root view of the layout, which must contain all
        // three ids.
        dialogView = dialog.findViewById(R.id.dialogRootView);
        noticeTitleTxtView = (TextView) dialogView.findViewById(R.id.noticeTitleTxtView);
        noticeContentTxtView = (EditText) dialogView.findViewById(R.id.noticeContentTxtView);
        nextTxtView = (TextView) dialogView.findViewById(R.id.nextTxtView);
        nextTxtView.setOnClickListener(this);
    }

    public void show() {
        // The isShowing checks make repeated show or dismiss calls harmless.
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
        if (v.getId() == R.id.nextTxtView) {
            // The dialog is not dismissed here; the callback receives it and must close it itself
            // if needed.
            callBack.next(dialog);
        }
    }

    public void setTitle(String title) {
        noticeTitleTxtView.setText(title);
    }

    public void setContent(String content) {
        noticeContentTxtView.setText(content);
    }

    public void setTitleAndContent(String title,String content) {
        setTitle(title);
        setContent(content);
    }

    public interface CallBack {
        void next(Dialog dialog);
    }
}
