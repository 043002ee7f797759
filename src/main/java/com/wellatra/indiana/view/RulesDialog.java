/*
 * Wraps a styled dialog that shows a title and content text with a single next action. The
 * constructor builds the dialog and finds its views, so the setters can be used before show(). A
 * tap on next is handed to the callback together with the dialog, and the callback decides whether
 * to dismiss it.
 */
package com.wellatra.indiana.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class RulesDialog implements View.OnClickListener{
	
	private Activity activity;
	private RulesDialog$CallBack callBack;
	private Dialog dialog;
	private View dialogView;
	private TextView noticeTitleTxtView;
	private EditText noticeContentTxtView;
	private TextView nextTxtView;
	
	public RulesDialog(Activity activity, RulesDialog$CallBack callBack){
		this.activity = activity;
		this.callBack = callBack;
		dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_invite_activities_style);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);//点击其他地方和按返回键都会响应

        // The width is 80% of the screen, for example 864 px on a 1080 px screen, and is set on
        // the window attributes before the dialog is shown.
        dialog.getWindow().getAttributes().width = (int) (Util.getScreenWidth(activity) * 0.8);
        
        dialogView = dialog.findViewById(R.id.dialogRootView);
        noticeTitleTxtView = (TextView) dialogView.findViewById(R.id.noticeTitleTxtView);
        noticeContentTxtView = (EditText) dialogView.findViewById(R.id.noticeContentTxtView);
        nextTxtView = (TextView) dialogView.findViewById(R.id.nextTxtView);
        nextTxtView.setOnClickListener(this);
	}
	
	public void show(){
		// show and dismiss do nothing when the dialog is already in the requested state.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
	
	public void dismiss(){
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nextTxtView) {
			callBack.next(dialog);
		}
	}
	
	public void setTitle(String title){
		noticeTitleTxtView.setText(title);
	}
	
	public void setContent(String content){
		noticeContentTxtView.setText(content);
	}
	
	public void setTitleAndContent(String title,String content){
		setTitle(title);
		setContent(content);
	}
	
}
