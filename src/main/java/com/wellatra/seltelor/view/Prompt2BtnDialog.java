/*
 * Wraps a Dialog built from dialog_prompt_2btn that has a title, a message and two buttons. A tap
 * on either button goes to an OnDialogCallBack, and then the dialog closes. setText decides for
 * each part whether it is shown, and show and dismiss act only when the showing state would
 * change.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class Prompt2BtnDialog implements View.OnClickListener {

	private Activity activity;
	private Dialog dialog; // 对话框
	private TextView titleTxt;
	private TextView messageTxt;
	private TextView loadThenTxt;
	private TextView loadAgainTxt;
	private OnDialogCallBack callBack;

	public Prompt2BtnDialog(Activity activity, OnDialogCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		init();
	}

	private void init() {
		dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_prompt_2btn);

		// Touches outside the dialog are ignored, but the back key still cancels it without any
		// callback.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);

		titleTxt = (TextView) dialog.findViewById(R.id.prompt_title);
		messageTxt = (TextView) dialog.findViewById(R.id.prompt_message);
		loadThenTxt = (TextView) dialog.findViewById(R.id.then);
		loadAgainTxt = (TextView) dialog.findViewById(R.id.again);
		loadThenTxt.setOnClickListener(this);
		loadAgainTxt.setOnClickListener(this);
	}

	/**
	 * Both arguments go to setBackgroundResource, so they must be resource ids, not ARGB color
	 * values.
	 */
	public void setBtnColor(int color1, int color2) {
		loadThenTxt.setBackgroundResource(color1);
		loadAgainTxt.setBackgroundResource(color2);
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

	public void setText(String titleTxtStr, String messageTxtStr,
			String loadThenTxtStr, String loadAgainTxtStr) {
		// All four strings follow the same rule: a non-null, non-empty string sets the text and
		// shows the view, and anything else hides it. For example, setText(null, "msg", "Later",
		// "") shows only the message and the first button.
		if (null != titleTxtStr && !"".equals(titleTxtStr)) {
			titleTxt.setText(titleTxtStr);
			titleTxt.setVisibility(View.VISIBLE);
		} else {
			titleTxt.setVisibility(View.GONE);
		}

		if (null != messageTxtStr && !"".equals(messageTxtStr)) {
			messageTxt.setText(messageTxtStr);
			messageTxt.setVisibility(View.VISIBLE);
		} else {
			messageTxt.setVisibility(View.GONE);
		}

		if (null != loadThenTxtStr && !"".equals(loadThenTxtStr)) {
			loadThenTxt.setText(loadThenTxtStr);
			loadThenTxt.setVisibility(View.VISIBLE);
		} else {
			loadThenTxt.setVisibility(View.GONE);
		}

		if (null != loadAgainTxtStr && !"".equals(loadAgainTxtStr)) {
			loadAgainTxt.setText(loadAgainTxtStr);
			loadAgainTxt.setVisibility(View.VISIBLE);
		} else {
			loadAgainTxt.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The constructor's callback must be non-null for either button tap, and it runs before
		// the dismiss below.
		switch (v.getId()) {
		case R.id.then:
			callBack.loadThen();
			break;
		case R.id.again:
			callBack.loadAgain();
			break;
		default:
			break;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public interface OnDialogCallBack {
		void loadThen();

		void loadAgain();
	}

}
