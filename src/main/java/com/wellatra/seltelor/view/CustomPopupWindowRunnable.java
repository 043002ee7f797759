/*
 * Runnable that calls the popup window's handleDelayed when run, so that work can be posted to run
 * later.
 */
package com.wellatra.seltelor.view;

/**
 * CustomPopupWindow
 * 自定义弹出框Runnable
 * 
 */
class CustomPopupWindowRunnable implements Runnable {
	final CustomPopupWindow owner;
	
	CustomPopupWindowRunnable(final CustomPopupWindow owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.handleDelayed();
	}
}
