/*
 * Shows a toast's standard view for a caller-chosen number of milliseconds by adding it directly
 * to the WindowManager rather than going through Toast.show. makeText builds the view and the
 * window parameters. show removes any copy already on screen, attaches the view and schedules
 * DismissRunnable. cancel and the runnable both detach the view, and isAttach records whether it
 * is currently added.
 */
package com.wellatra.seltelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

public class CustomToast {

	private View mView;
	private Handler mHandler;
	private Runnable mRun;
	
	private WindowManager windowManager;
	private WindowManager.LayoutParams params;
	private double time;
	
	private boolean isAttach = false; 

	@SuppressLint("ShowToast")
	private CustomToast(Context context, String text, double time) {
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		mHandler = new Handler();
		mRun = new DismissRunnable();
		mView = Toast.makeText(context, text, Toast.LENGTH_SHORT).getView();
		params = new WindowManager.LayoutParams();  
		params.height=WindowManager.LayoutParams.WRAP_CONTENT;  
		params.width=WindowManager.LayoutParams.WRAP_CONTENT;  
		params.format=PixelFormat.TRANSLUCENT;  
		params.windowAnimations = android.R.style.Animation_Toast;  
		params.type= WindowManager.LayoutParams.TYPE_TOAST;  
		params.setTitle("Toast");  
		// Not focusable and not touchable, so input passes through to the windows beneath.
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;  
		params.gravity = Gravity.CENTER;  
		// With CENTER gravity, y moves the toast 500 pixels down from the centre.
		params.y = 500;
		this.time = time;
	}
	
	public static CustomToast makeText(Context mContext, String text, double time) {
		CustomToast result = new CustomToast(mContext, text, time);
		return result;
	}
	
	public void show(){
		if(windowManager != null && mView != null){
			cancel();
			isAttach = true;
    		windowManager.addView(mView, params);
    		// Fractional milliseconds are dropped, e.g. 1500.9 becomes 1500.
    		mHandler.postDelayed(mRun, (long)time);
		}
	}
    
    public void cancel(){
    	//判断view是否已经存在屏幕上
    	if(isAttach && windowManager != null && mView != null){
    		windowManager.removeView(mView);
    		isAttach = false;
    	}
    	// Runs even when nothing is attached, so a pending dismissal from an earlier show is
    	// dropped.
    	mHandler.removeCallbacks(mRun);
    }
    
    class DismissRunnable implements Runnable {
        public void run() {
            // Skips removal when the view has already been detached, for example by cancel.
            if (isAttach && windowManager != null && mView != null && mView.getParent() != null) {
            	isAttach=false;
                windowManager.removeView(mView);
            }
        }
    }
    
}
