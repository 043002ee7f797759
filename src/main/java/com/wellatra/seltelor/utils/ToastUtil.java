/*
 * Static helpers that show toasts. Most plain-text overloads funnel into one of the two `show`
 * methods that take a gravity, which skip empty messages and then build, position and show a
 * system toast. The custom variants inflate a layout and fill in text or an image. The server and
 * business variants check their input first. They then route the toast through the Activity's UI
 * thread when the context is an Activity, and show it directly otherwise.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.view.CustomToast;

public class ToastUtil {
	
	public static void show(Context context, String msg) {
		show(context, msg, Toast.LENGTH_SHORT, Gravity.BOTTOM);
	}

	public static void showShort(Context context, String msg) {
		show(context, msg);
	}

	public static void showToast(String msg) {
		// Uses the application singleton as context, so callers need no Context of their own.
		show(MdSellerApplication.getInstance(), msg);
	}
	
	public static void showYoffset(Context context, String msg,int offset) {
		// With BOTTOM gravity, the y offset is measured from the bottom edge. A larger value lifts
		// the toast higher.
		show(context, msg, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
	}

	public static void showCenter(Activity act, String msg) {
		if(act != null){
			// No gravity is set here, so the toast keeps the system's default position.
			Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void show(Context context, String msg, int duration, int gravity) {
		// Nothing is shown when `Util.isEmpty` reports the message empty.
		if (!Util.isEmpty(msg)) {
			Toast toast=Toast.makeText(context, msg, duration);
			toast.setGravity(gravity, 0, 0);
			toast.show();
		}
	}
	public static void show(Context context, String msg, int duration, int gravity, int xOffset, int yOffset) {
		if (!Util.isEmpty(msg)) {
			Toast toast=Toast.makeText(context, msg, duration);
			toast.setGravity(gravity, xOffset, yOffset);
			toast.show();
		}
	}
	
	private static void toastCustomShow(Context context, String msg,int duration,int toastGravity) {
		  Toast toast = new Toast(context);
		  View view=LayoutInflater.from(context).inflate(R.layout.copylink_tip_layout, null);
		  toast.setView(view);
		  // This only takes effect after `setView` at 61, because the custom view must be attached
		  // before positioning.
		  if(toastGravity != Gravity.BOTTOM){//如果不是Toast.Gravity.BOTTOM,要设置Gravity.
			  toast.setGravity(toastGravity, 0, 0);
		  }
		  toast.setDuration(duration);
		  // The text view is found through `toast.getView()`, which is the layout inflated at 60.
		  // That layout therefore has to contain `copy_link_tip`.
		  TextView msgTv=(TextView) toast.getView().findViewById(R.id.copy_link_tip);
		  msgTv.setText(msg);
		  toast.show();
	  }
	public static void toastCustomCenterShow(Context context, String msg){
		toastCustomShow(context,msg,Toast.LENGTH_LONG,Gravity.CENTER);
	}
	
	/**
	 * @param duration Toast.LENGTH_SHORT，Toast.LENGTH_LONG
	 */
	public static void showImageToast(Context context, int resid,CharSequence msg,int duration) {
		Toast toast = new Toast(context);
		View view = LayoutInflater.from(context).inflate(R.layout.toast_send_success, null);
		ImageView okImgView = (ImageView) view.findViewById(R.id.imgView);
		okImgView.setImageResource(resid);
		TextView txtView = (TextView) view.findViewById(R.id.txtView);
		// An empty message hides the text view entirely, so the toast shows only the image.
		if(Util.isEmpty(msg)){
			txtView.setVisibility(View.GONE);
		}else{
			txtView.setVisibility(View.VISIBLE);
			txtView.setText(msg);
		}
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.show();
	}
	
	public static void showImageToast(Context context, int resid,CharSequence msg) {
		// The duration 0 equals `Toast.LENGTH_SHORT`.
		showImageToast(context, resid, msg, 0);
	}
	
	public static void showOK(Context context, CharSequence msg) {
		showImageToast(context, R.drawable.icon_ok_white, msg);
	}

	/**
	 * 根据服务器返回的MSG弹出字符提示
	 */
	public static void showCenterForServer(Context context, MSG msg){
		// Returns silently on a null context, a null MSG or empty message text.
		if(context == null || msg == null || Util.isEmpty(msg.getMsg())) return;
		// `runOnUiThread` runs the runnable at once when already on the UI thread, and posts it
		// otherwise. A non-Activity context shows the toast on the calling thread.
		if(context instanceof Activity){
			((Activity)context).runOnUiThread(new ShowMsgToastRunnable(context, msg));
		}else{
			show(context, msg.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER);
		}
	}

	/**
	 * 根据业务代码返回信息提示信息
	 */
	public static void showCenterForBusiness(Context context, String showMsg){
		if(TextUtils.isEmpty(showMsg) || context == null){
			return;
		}
		if(context instanceof Activity){
			((Activity)context).runOnUiThread(new ShowToastRunnable(context, showMsg));
		}else{
			show(context, showMsg, Toast.LENGTH_SHORT, Gravity.CENTER);
		}
	}

	public static void showCustomToast(Context context, String errorMessage) {
		CustomToast.makeText(context, errorMessage, 1000.0).show();
	}
	
}
