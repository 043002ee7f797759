/*
 * Shows a sheet at the bottom of the screen with three sign-in options and reports the pick to an
 * optional OnLoginTypeListener as a LoginType. initView sends the three option rows, the cancel
 * button and the backdrop to onClick, and sizes the window to the screen width. onClick then
 * either cancels the dialog or passes on the chosen type.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

public class OtherLoginDialog extends Dialog implements View.OnClickListener {

	private OnLoginTypeListener onLoginTypeListener;
	public OtherLoginDialog(Context context) {
		super(context, R.style.MyDialog);
		initView(context);
	}

	public OtherLoginDialog(Context context, int theme) {
		super(context, R.style.MyDialog);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialogview_login, null);

		LinearLayout phoneLayout=(LinearLayout) view.findViewById(R.id.phone_layout);
		LinearLayout qqLayout=(LinearLayout) view.findViewById(R.id.qq_layout);
		LinearLayout weiboLayout = (LinearLayout) view.findViewById(R.id.weibo_layout);

		phoneLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener( this);
		
		view.findViewById(R.id.cancelbtn).setOnClickListener(this);
		
		
		
		view.findViewById(R.id.tab_pop_bm).setOnClickListener(this);
		// The backdrop's background drops to alpha 30 of 255, so it is mostly see-through, and a
		// tap on it cancels the dialog like the cancel button.
		view.findViewById(R.id.tab_pop_bm).getBackground().setAlpha(30);
		setContentView(view);
		setCanceledOnTouchOutside(true);
		// Both this lookup and the width call below cast the context to Activity, so a
		// non-Activity context throws ClassCastException here.
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Bottom gravity, a 0.3 dim behind the window and a screen-wide width turn the dialog into
		// a sheet along the lower edge.
		lp.gravity = Gravity.BOTTOM;
		lp.dimAmount=0.3f;
		lp.alpha = 1.0f;
		lp.width = Util.getScreenWidth((Activity) context);
		getWindow().setAttributes(lp);

		
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_layout:
			// Picking a sign-in option only notifies the listener and leaves the dialog open, and
			// without a listener the tap is ignored.
			if(onLoginTypeListener!=null){
				onLoginTypeListener.loginClick(LoginType.PHONE_TYPE);
			}
			break;
		case R.id.qq_layout:
			if(onLoginTypeListener!=null){
				onLoginTypeListener.loginClick(LoginType.QQ_TYPE);
			}
			break;
		case R.id.weibo_layout:
			if(onLoginTypeListener!=null){
				onLoginTypeListener.loginClick(LoginType.WEIBO_TYPE);
			}
			break;
		case R.id.tab_pop_bm:
			cancel();
			break;
		case R.id.cancelbtn:
			cancel();
		default:
			break;
		}
	}

	public enum LoginType{
		PHONE_TYPE,
		QQ_TYPE,
		WEIBO_TYPE;
	}
	public interface OnLoginTypeListener{
		void loginClick(LoginType expressCompanyId);
	}

	public OnLoginTypeListener getOnLoginTypeListener() {
		return onLoginTypeListener;
	}

	public void setOnLoginTypeListener(OnLoginTypeListener onLoginTypeListener) {
		this.onLoginTypeListener = onLoginTypeListener;
	}

}
