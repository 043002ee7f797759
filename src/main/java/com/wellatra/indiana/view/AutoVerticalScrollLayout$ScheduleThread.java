/*
 * Timer loop for AutoVerticalScrollLayout. While the owner's running flag is set, it sleeps for
 * the owner's interval and then sends an empty message, and the owner's handler answers it by
 * starting one scroll animation.
 */
package com.wellatra.indiana.view;

public class AutoVerticalScrollLayout$ScheduleThread extends Thread {

	final AutoVerticalScrollLayout owner;

	public AutoVerticalScrollLayout$ScheduleThread(AutoVerticalScrollLayout autoVerticalScrollLayout) {
		super();
		owner = autoVerticalScrollLayout;
	}

	@Override
	public void run() {
		// running is checked only after each sleep and send, so clearing it ends the loop within
		// about one interval.
		while (owner.running) {
			try {
				Thread.sleep(owner.miliseconds);
			} catch (InterruptedException e) {

			}
			owner.handler.sendEmptyMessage(0);
		}
	}
}
