/*
 * Calls the list's onTop when run, which lets a handler schedule or cancel that call as a posted
 * task.
 */
package com.wellatra.indiana.view;

/**
 * TopLoadMoreLisView
 * 自定义顶部刷新的ListView中调用onTop方法的Runnable
 * 
 */
class TopLoadMoreRunnable implements Runnable {
	final TopLoadMoreLisView owner;

	TopLoadMoreRunnable(final TopLoadMoreLisView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.onTop();
	}
}
