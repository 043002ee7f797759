/*
 * Wraps a full-screen Dialog from dialog_colorbtns with a title, a message and cancel/next
 * buttons. The setters and init methods fill those views, and an empty title hides the title view.
 * The init variants return either this wrapper or the Dialog for chaining. A button click calls
 * the matching callback method and then always dismisses the dialog.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

/**
 * 有取消/下一步button的dialog，适用于选择性确认对话框
 *
 */
public class ColorBtnsDialog implements View.OnClickListener {
	private Activity activity;
	private Dialog dialog;
	private TextView dialogTitleTxtView;
	private TextView dialogContentTxtView;
	private TextView cancelTxtView;// 取消按钮
	private TextView nextTxtView;// 下一步
	/**
	 * Dereferenced on every button click without a null check, so the constructor expects a
	 * non-null callback.
	 */
	private ColorBtnsDialog$OnColorDialogCallBack callBack;

	public ColorBtnsDialog(Activity activity, ColorBtnsDialog$OnColorDialogCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		dialog = new Dialog(activity, R.style.Dialog_Fullscreen);
		dialog.setContentView(R.layout.dialog_colorbtns);
		// Touching outside never closes the dialog, but the back key can, and that path calls
		// neither callback method.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);

		dialogTitleTxtView = (TextView) dialog
				.findViewById(R.id.tv_dialog_title);
		dialogContentTxtView = (TextView) dialog
				.findViewById(R.id.tv_dialog_content);
		cancelTxtView = (TextView) dialog.findViewById(R.id.tv_cancel_btn);
		nextTxtView = (TextView) dialog.findViewById(R.id.tv_next_btn);

		cancelTxtView.setOnClickListener(this);
		nextTxtView.setOnClickListener(this);
	}

	public void show() {
		// The isShowing check makes a second show a no-op; dismiss is guarded the same way.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void setText(String msg, String contentMsg, String cancelmMsg,
			String nextMsg) {
		// Util.isEmpty on the title decides whether the title view is shown; content and button
		// texts are set as given.
		if (Util.isEmpty(msg)) {
			dialogTitleTxtView.setVisibility(View.GONE);
		} else {
			dialogTitleTxtView.setVisibility(View.VISIBLE);
			dialogTitleTxtView.setText(msg);
		}
		dialogContentTxtView.setText(contentMsg);
		cancelTxtView.setText(cancelmMsg);
		nextTxtView.setText(nextMsg);
	}

	/**
	 * Same as setText but returns this, so the call can be chained with show.
	 */
	public ColorBtnsDialog initText(String msg, String contentMsg,
			String cancelmMsg, String nextMsg) {
		if (Util.isEmpty(msg)) {
			dialogTitleTxtView.setVisibility(View.GONE);
		} else {
			dialogTitleTxtView.setVisibility(View.VISIBLE);
			dialogTitleTxtView.setText(msg);
		}
		dialogContentTxtView.setText(contentMsg);
		cancelTxtView.setText(cancelmMsg);
		nextTxtView.setText(nextMsg);
		return this;
	}

	public void setDialogTitle(String msg) {
		if (Util.isEmpty(msg)) {
			dialogTitleTxtView.setVisibility(View.GONE);
		} else {
			dialogTitleTxtView.setVisibility(View.VISIBLE);
			dialogTitleTxtView.setText(msg);
		}
	}

	/**
	 * Returns the platform Dialog itself rather than this wrapper, so further chained calls go to
	 * the Dialog.
	 */
	public Dialog initDialogTitle(String msg) {
		if (Util.isEmpty(msg)) {
			dialogTitleTxtView.setVisibility(View.GONE);
		} else {
			dialogTitleTxtView.setVisibility(View.VISIBLE);
			dialogTitleTxtView.setText(msg);
		}
		return dialog;
	}

	public void setDialogContent(String msg) {
		dialogContentTxtView.setText(msg);
	}

	public Dialog initDialogContent(String msg) {
		dialogContentTxtView.setText(msg);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel_btn:
			callBack.cancel(dialog);
			break;
		case R.id.tv_next_btn:
			callBack.next(dialog);
			break;
		}
		// Runs after the callback returns, so the dialog closes whatever the callback does; a
		// click from any other view id also dismisses it.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
