/*
 * Runnable whose run calls startAutoScroll on the owning layout; its body matches
 * AutoVerticalScrollRunnable.
 */
package com.wellatra.seltelor.view;

/**
 * AutoVerticalScrollLayout
 * 启动上下自动滚动
 * 
 */
class AutoVerticalScrollStarter implements Runnable {
	final AutoVerticalScrollLayout owner;

	AutoVerticalScrollStarter(final AutoVerticalScrollLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.startAutoScroll();
	}
}
