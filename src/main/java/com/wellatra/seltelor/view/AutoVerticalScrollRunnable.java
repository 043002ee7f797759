/*
 * Runnable that calls startAutoScroll on the owning layout when run, so the automatic vertical
 * scrolling can be started from a posted task.
 */
package com.wellatra.seltelor.view;

/**
 * AutoVerticalScrollLayout
 * 启动上下自动滚动
 * 
 */
class AutoVerticalScrollRunnable implements Runnable {
	final AutoVerticalScrollLayout owner;

	AutoVerticalScrollRunnable(final AutoVerticalScrollLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.startAutoScroll();
	}
}
