/*
 * Shows a share sheet at the bottom of the screen with two share targets and a save-QR-code
 * option, and reports the choice to an optional OnShareTypeListener as a ShareType. initView
 * inflates the sheet, sends every button and the backdrop to onClick, and sizes the window to the
 * screen width. onClick then either cancels the dialog or passes on the chosen type.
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

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

public class MyQRCodeShareDialog extends Dialog implements View.OnClickListener {

	private OnShareTypeListener onShareTypeListener;
	public MyQRCodeShareDialog(Context context) {
		super(context, R.style.MyDialog);
		initView(context);
	}

	public MyQRCodeShareDialog(Context context, int theme) {
		super(context, R.style.MyDialog);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialogview_share_qrcode, null);

		View share_bm = view.findViewById(R.id.share_bm);
		share_bm.setOnClickListener(this);
		// Alpha 30 out of 255 leaves the backdrop mostly see-through, and a tap on it cancels the
		// dialog like the cancel button.
		share_bm.getBackground().setAlpha(30);
		
		view.findViewById(R.id.weixin_welchat).setOnClickListener(this);
		view.findViewById(R.id.weixin_circle_of_friends).setOnClickListener(this);
		view.findViewById(R.id.save_qrcode).setOnClickListener(this);
		view.findViewById(R.id.cancel).setOnClickListener(this);
		
		setContentView(view);
		setCanceledOnTouchOutside(true);
		// The context is cast to Activity here and again for the width, so this dialog must be
		// built with an Activity context or it throws ClassCastException.
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Bottom gravity, a 0.3 dim behind the window and a screen-wide width make the dialog a
		// full-width sheet along the lower edge.
		lp.gravity = Gravity.BOTTOM;
		lp.dimAmount=0.3f;
		lp.alpha = 1.0f;
		lp.width = Util.getScreenWidth((Activity) context);
		getWindow().setAttributes(lp);

		
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_bm:
		case R.id.cancel:
			cancel();
			break;
		case R.id.weixin_welchat:
			// Share choices only notify the listener and do not close the dialog, and with no
			// listener set the tap does nothing.
			if(onShareTypeListener!=null){
				onShareTypeListener.shareClick(ShareType.WEIXIN_FRIND_TYPE);
			}
			break;
		case R.id.weixin_circle_of_friends:
			if(onShareTypeListener!=null){
				onShareTypeListener.shareClick(ShareType.WEIXIN_CIRCLE_TYPE);
			}
			break;
		case R.id.save_qrcode:
			if(onShareTypeListener!=null){
				onShareTypeListener.shareClick(ShareType.SAVE_TYPE);
			}
			break;
		default:
			break;
		}
	}
	public enum ShareType{
		WEIXIN_FRIND_TYPE,
		WEIXIN_CIRCLE_TYPE,
		SAVE_TYPE;
	}

	
	public interface OnShareTypeListener{
		void shareClick(ShareType expressCompanyId);
	}

	public OnShareTypeListener getOnShareTypeListener() {
		return onShareTypeListener;
	}

	public void setOnShareTypeListener(OnShareTypeListener onShareTypeListener) {
		this.onShareTypeListener = onShareTypeListener;
	}

}
