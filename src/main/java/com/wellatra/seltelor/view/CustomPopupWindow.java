/*
 * A PopupWindow whose dismiss can notify a listener first and then close after a delay. Without an
 * OnDismissBeforeListener it closes at once. With one, onDismissBefore runs, and the actual close
 * is posted on the content view after delayDismiss milliseconds; if there is no content view, it
 * closes immediately instead.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow{

	private OnDismissBeforeListener onDismissBeforeListener;
	private long delayDismiss;

	public CustomPopupWindow(Context context) {
		super(context);
	}

	public CustomPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

	public CustomPopupWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}
	
	@Override
	public void dismiss() {
		if (onDismissBeforeListener != null) {
			onDismissBeforeListener.onDismissBefore();
			if (getContentView() != null) {
				// Even with the default delay of 0 the close is posted, so it happens after
				// dismiss returns.
				getContentView().postDelayed(new CustomPopupWindowRunnable(this), delayDismiss);
			} else {
				super.dismiss();
			}
		} else {
			super.dismiss();
		}
	}

	/**
	 * 获取关闭监听
	 * @return
	 */
	final void handleDelayed() {
		// Calls the base dismiss directly, bypassing the listener and the delay in the overridden
		// dismiss.
		super.dismiss();
	}

	public OnDismissBeforeListener getOnDismissBeforeListener() {
		return onDismissBeforeListener;
	}

	/**
	 * 设置关闭监听
	 * @param onDismissBeforeListener
	 */
	public void setOnDismissBeforeListener(OnDismissBeforeListener onDismissBeforeListener) {
		this.onDismissBeforeListener = onDismissBeforeListener;
	}
	
	/**
	 * 设置延时关闭
	 * @param delayDismiss
	 */
	public void setDelayDismiss(long delayDismiss){
		// Milliseconds; only used when an OnDismissBeforeListener is set.
		this.delayDismiss=delayDismiss;
	}
	
	/**
	 * 获取延时关闭时间
	 * @return
	 */
	public long getDelayDismiss(){
		return delayDismiss;
	}

	/**
	 * 关闭监听
	 */
	public static interface OnDismissBeforeListener {

		public void onDismissBefore();

	}

}
