/*
 * Wraps a Dialog built from dialog_oneconfirm that has a title, a message and one confirm button,
 * and reports the confirm tap to an OnOneBtnDialogCallBack. The text setters return the underlying
 * Dialog, and show and dismiss act only when the showing state would change.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class OneBtnDialog implements View.OnClickListener {
	private Activity activity;
	private TextView dialogTitleTxtView;
	private TextView dialogContentTxtView;
	private TextView confirmTxtView;
	private Dialog dialog; // 对话框
	private OnOneBtnDialogCallBack callBack;

	public OneBtnDialog(Activity activity, OnOneBtnDialogCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_oneconfirm);

		// Touches outside the dialog do not close it, but the back key still cancels it without
		// calling the callback.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);

		dialogTitleTxtView = (TextView) dialog.findViewById(R.id.dialog_title);
		dialogContentTxtView = (TextView) dialog
				.findViewById(R.id.dialog_content);
		confirmTxtView = (TextView) dialog.findViewById(R.id.confirm);
		confirmTxtView.setOnClickListener(this);
	}

	/**
	 * 显示对话框
	 */
	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * 隐藏对话框
	 */
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Returns the wrapped Dialog, not this object, so any chained calls continue on the Dialog.
	 */
	public Dialog setText(String title, String content, String confirm) {
		setDialogTitle(title);
		setDialogContent(content);
		setDialogConfirm(confirm);
		return dialog;
	}

	public Dialog setText(String title, String content) {
		setDialogTitle(title);
		setDialogContent(content);
		return dialog;
	}

	public Dialog setDialogTitle(String title) {
		dialogTitleTxtView.setText(title);
		return dialog;
	}

	public Dialog setDialogContent(String content) {

		dialogContentTxtView.setText(content);
		return dialog;

	}

	public Dialog setDialogConfirm(String confirm) {

		confirmTxtView.setText(confirm);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			// The callback given to the constructor must not be null when confirm is tapped. It
			// receives the dialog before the dismiss below runs.
			callBack.confirm(dialog);
			break;
		default:
			break;
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public interface OnOneBtnDialogCallBack {
		void confirm(Dialog dialog);
	}
}
