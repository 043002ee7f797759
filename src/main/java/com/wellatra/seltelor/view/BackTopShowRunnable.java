/*
 * Runnable that calls the owner's showBackToTopAnim when run, so the show animation can be posted
 * with a delay.
 */
package com.wellatra.seltelor.view;

/**
 * BackTopAndCounterView
 * 延时显示回到顶部动画
 * 
 */
class BackTopShowRunnable implements Runnable {
	final BackTopAndCounterView owner;

	BackTopShowRunnable(final BackTopAndCounterView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.showBackToTopAnim();
	}
}
