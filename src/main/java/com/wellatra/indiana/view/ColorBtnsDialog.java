/*
 * Wraps an Android Dialog built from a fixed layout with a title, a content text and cancel/next
 * buttons, and forwards button taps to an OnColorDialogCallBack. The constructor builds the dialog
 * and wires both buttons to this object's onClick. The text setters can then be called any time,
 * before or after show. A tap runs the matching callback first and then dismisses the dialog. show
 * and dismiss act only when the showing state would change.
 */
package com.wellatra.indiana.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class ColorBtnsDialog implements OnClickListener{
	
	private Activity activity;
	private Dialog dialog;
	private OnColorDialogCallBack callBack;
	private TextView cancelTxtView,dialogTitleTxtView,dialogContentTxtView,nextTxtView;

	public ColorBtnsDialog(Activity activity,OnColorDialogCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// Touches outside do not close the dialog, but the back key still cancels it; that path
		// calls neither callback method, since only onClick calls them.
		dialog = new Dialog( activity, R.style.Dialog);
		dialog.setContentView(R.layout.dialog_horizontal_red_grey_btns);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialogTitleTxtView = (TextView) dialog.findViewById(R.id.dialogTitleTxtView);
		dialogContentTxtView= (TextView) dialog.findViewById(R.id.dialogContentTxtView);
		cancelTxtView = (TextView) dialog.findViewById(R.id.cancelTxtView);
		nextTxtView = (TextView) dialog.findViewById(R.id.nextTxtView);
		cancelTxtView.setOnClickListener(this);
		nextTxtView.setOnClickListener(this);
	}

	public void show(){
		if(dialog != null && !dialog.isShowing()){
			dialog.show();
		}
	}
	
	public void dismiss(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	/**
	 * When Util.isEmpty reports the title empty, the title view is set GONE so it takes no space;
	 * a non-empty title makes it VISIBLE again, so repeated calls can switch between the two.
	 */
	public void setText(String title,String dialogContent,String cancelText,String
			nexText){
		if(Util.isEmpty(title)){
			dialogTitleTxtView.setVisibility(View.GONE);
		}else{
			dialogTitleTxtView.setVisibility(View.VISIBLE);
			dialogTitleTxtView.setText(title);
		}
		dialogContentTxtView.setText(dialogContent);
		cancelTxtView.setText(cancelText);
		nextTxtView.setText(nexText);
	}
	
	/**
	 * Same effect as setText but returns this, so it can be chained with show.
	 */
	public ColorBtnsDialog initText(String title,String dialogContent,String cancelText
			,String nexText){
		if(Util.isEmpty(title)){
			dialogTitleTxtView.setVisibility(View.GONE);
		}else{
			dialogTitleTxtView.setVisibility(View.VISIBLE);
			dialogTitleTxtView.setText(title);
		}
		dialogContentTxtView.setText(dialogContent);
		cancelTxtView.setText(cancelText);
		nextTxtView.setText(nexText);
		return this;
	}
	
	public void setDialogTitle(String title){
		if(Util.isEmpty(title)){
			dialogTitleTxtView.setVisibility(View.GONE);
		}else{
			dialogTitleTxtView.setVisibility(View.VISIBLE);
			dialogTitleTxtView.setText(title);
		}
	}
	
	/**
	 * Returns the wrapped Dialog rather than this wrapper.
	 */
	public Dialog initDialogTitle(String title){
		if(Util.isEmpty(title)){
			dialogTitleTxtView.setVisibility(View.GONE);
		}else{
			dialogTitleTxtView.setVisibility(View.VISIBLE);
			dialogTitleTxtView.setText(title);
		}
		return dialog;
	}
	
	public void setDialogContent(String dialogContent){
		dialogContentTxtView.setText(dialogContent);
	}
	
	public Dialog initDialogContent( String dialogContent){
		dialogContentTxtView.setText(dialogContent);
		return dialog;
	}
	
	@Override
	public void onClick(View v) {
		// callBack is used without a null check, so it must be non-null; the callback receives the
		// still-open dialog, and the dismiss below runs after it returns.
		int id = v.getId();
		if(id == R.id.cancelTxtView){
			callBack.cancel(dialog);
		}else if(id == R.id.nextTxtView){
			callBack.next(dialog);
		}
		if(dialog != null){
			dialog.dismiss();
		}
	}

	public interface OnColorDialogCallBack {
		void cancel(Dialog dialog);
		void next(Dialog dialog);

	}
}
