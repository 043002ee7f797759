/*
 * Wraps a styled Dialog that shows a rules title and body with a single next button and is 80
 * percent of the screen wide. A click on that button goes to a CallBack, which receives the dialog
 * so the caller decides whether to dismiss it. The second constructor adapts a simpler
 * DialogCallBack that only learns the button was pressed.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

 public class RulesDialog implements View.OnClickListener {

	private CallBack callBack;
	private Activity activity;
	private Dialog dialog;
	private View dialogView;
	private TextView noticeTitleTxtView;/**标题*/
	private EditText noticeContentTxtView;/**内容*/
	private TextView nextTxtView;

	public RulesDialog(Activity activity, CallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		dialog = new Dialog(activity, R.style.MyDialogStyle_lottery);
		dialog.setContentView(R.layout.dialog_lottery_rules);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Writes the width into the window's attributes object, for example 864 px on a screen
		// 1080 px wide.
		params.width = (int) (Util.getScreenWidth(activity)*0.8);
		// Views are looked up under this container, so the layout must hold the title, body and
		// button ids inside it.
		dialogView = dialog.findViewById(R.id.inflate_dialog_container);

		noticeTitleTxtView = (TextView) dialogView.findViewById(R.id.tv_notice_title);
		noticeContentTxtView = (EditText) dialogView.findViewById(R.id.et_notice_content);
		nextTxtView = (TextView) dialogView.findViewById(R.id.tvDialogNext);
		nextTxtView.setOnClickListener(this);
	}

	public void show() {
		// Both show and dismiss check the current state first, so repeated calls do nothing.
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
		switch (v.getId()) {
			case R.id.tvDialogNext:
				callBack.next(dialog);
				break;
			default:
				break;
		}
	}

	//设置标题
	public void setTitle(String title) {
		noticeTitleTxtView.setText(title);
	}

	//设置活动内容
	public void setContent(String content) {
		noticeContentTxtView.setText(content);
	}

	//设置标题和活动内容
	public void setTitleAndContent(String title, String content) {
		setTitle(title);
		setContent(content);
	}

	public RulesDialog(Activity activity, DialogCallBack dialogCallBack) {
		this(activity, new DialogCallBackAdapter(dialogCallBack));
	}

	public interface CallBack {
		void next(Dialog dialog);
	}

	public interface DialogCallBack {
		void onClickOK();
	}

	/**
	 * Ignores the dialog it receives, which leaves dismissing to whoever owns the DialogCallBack.
	 */
	static class DialogCallBackAdapter implements CallBack {
		final DialogCallBack dialogCallBack;

		DialogCallBackAdapter(DialogCallBack dialogCallBack) {
			this.dialogCallBack = dialogCallBack;
		}

		@Override
		public void next(Dialog dialog) {
			dialogCallBack.onClickOK();
		}
	}
}
