/*
 * Runnable that holds a bitmap and a data item and starts the drag view's add animation with them
 * when run, for example after being posted.
 */
package com.wellatra.seltelor.view;

import android.graphics.Bitmap;

/**
 * DragLinearView
 * 添加动画
 * 
 */
class DragLinearAddRunnable implements Runnable {
	final DragLinearView view;
	final Bitmap bitmap;
	final Object data;
	
	DragLinearAddRunnable(final DragLinearView view, final Bitmap bitmap, final Object data) {
		this.view = view;
		this.bitmap = bitmap;
		this.data = data;
	}
	
	@Override
	public void run() {
		view.startAddAnim(bitmap, data);
	}
}
