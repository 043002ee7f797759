/*
 * Dialog subclass that is cancelable and themed with default_dialog unless another theme is given,
 * and that can be shown with a chosen gravity and width.
 */
package com.wellatra.indiana.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.wellatra.indiana.library.R;

/**
 * 自定义对话框 
 */
public class CustomDialog extends Dialog {
	
	Context context;
	
	public CustomDialog(Context context) {
		this(context, R.style.default_dialog); 
	}
	
	public CustomDialog(Context context, int theme){
		super(context, theme);
		this.context = context;
		init();
	}
	
	private void init(){
		this.setCancelable(true);
	}
	
	public void show(int gravity){
		// Width defaults to 80% of the display width truncated to int, e.g. 1080 pixels gives 864.
		show(gravity, (int)(context.getResources().getDisplayMetrics().widthPixels*0.8));
	}
	
	public void show(int gravity, int width){
		// Gravity and size are applied after super.show() on each call, with the height wrapping
		// the content.
		super.show();
		Window window = getWindow();
		window.setGravity(gravity);
		window.setLayout(width, LayoutParams.WRAP_CONTENT);
	}
	
	public void setGravity(int gravity){
		getWindow().setGravity(gravity);
	}
	
	public void setLayout(int width, int height){
		getWindow().setLayout(width, height);
	}
	
	public void setWindowAnimations(int resId){
		getWindow().setWindowAnimations(resId);
	}
	
}
