/*
 * Popup window that can run a listener before closing and then delay the real close. With no
 * listener, dismiss closes at once; with one, the listener runs first and the close is posted to
 * the content view after delayDismiss milliseconds (default 0, which still waits for the next pass
 * of the message loop).
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow{

	private CustomPopupWindow$OnDismissBeforeListener onDismissBeforeListener;
	
	private long delayDismiss;
	
	public CustomPopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomPopupWindow(Context context) {
		super(context);
	}

	public CustomPopupWindow(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public CustomPopupWindow(View contentView) {
		super(contentView);
	}

	public CustomPopupWindow(int width, int height) {
		super(width, height);
	}

	public CustomPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}

	public CustomPopupWindow(View contentView, int width, int height,
			boolean focusable) {
		super(contentView, width, height, focusable);
	}
	
	
	@Override
	public void dismiss() {
		if(onDismissBeforeListener != null){
			onDismissBeforeListener.onDismissBefore();
			// Without a content view there is nothing to post on, so the window closes right after
			// the listener.
			if(getContentView() != null){
				getContentView().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Calls PopupWindow's own dismiss, skipping this override so the listener
						// does not run a second time.
						CustomPopupWindow.super.dismiss();
					}
				}, delayDismiss);
			}else{
				super.dismiss();
			}
		}else{
			super.dismiss();
		}
	}

	/**
	 * Same path as dismiss; the delay comes from the delayDismiss field.
	 */
	public void delayDismiss() {
		dismiss();
	}

	public CustomPopupWindow$OnDismissBeforeListener getOnDismissBeforeListener() {
		return onDismissBeforeListener;
	}

	public void setOnDismissBeforeListener(
			CustomPopupWindow$OnDismissBeforeListener onDismissBeforeListener) {
		this.onDismissBeforeListener = onDismissBeforeListener;
	}

	public long getDelayDismiss() {
		return delayDismiss;
	}

	public void setDelayDismiss(long delayDismiss) {
		this.delayDismiss = delayDismiss;
	}
	
	
}
