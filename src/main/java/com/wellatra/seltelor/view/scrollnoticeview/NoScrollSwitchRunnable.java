/*
 * Ends the hidden pause: it restarts from item 0 after a deferred reset, rebinds the existing
 * child to item mPosition modulo the count, then restarts the cycle.
 */
package com.wellatra.seltelor.view.scrollnoticeview;

class NoScrollSwitchRunnable implements Runnable {
	final NoScrollNoticeView view;

	NoScrollSwitchRunnable(NoScrollNoticeView noticeView) {
		this.view = noticeView;
	}

	@Override
	public void run() {
		if (view.isResetData) {
			view.mPosition = 0;
			view.isResetData = false;
		}
		if (view.mAdapter.getCount() > 0) {
			view.mAdapter.getView(view.mPosition % view.mAdapter.getCount(), view.mFirstView, view);
			view.start();
		}
	}
}
