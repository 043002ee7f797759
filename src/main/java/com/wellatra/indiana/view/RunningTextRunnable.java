/*
 * Counts the view's current_value up to maxValue in steps of splited_value, after an optional
 * start_delay. Each value is sent to the view's handler, with a pause of DEFAULT_RUNNING_DELAY
 * between steps. The last step is clamped and sent once more, then isRunning is cleared.
 */
package com.wellatra.indiana.view;

import android.os.Message;

class RunningTextRunnable implements Runnable {
	final RunningTextView view;

	RunningTextRunnable(RunningTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.start_delay != 0) {
			try {
				Thread.sleep(view.start_delay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		while (view.current_value <= view.maxValue) {
			Message message = new Message();
			message.what = RunningTextView.RUNNING_MESSAGE_WHAT;
			message.obj = view.current_value;
			if (view.handler != null) {
				view.handler.sendMessage(message);
			}
			try {
				Thread.sleep(RunningTextView.DEFAULT_RUNNING_DELAY);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			view.current_value = view.current_value + view.splited_value;
			if (view.current_value >= view.maxValue) {
				// Clamping keeps an uneven step from overshooting: counting to 100 in steps of 25
				// from 90, the next value 115 becomes 100.
				view.current_value = view.maxValue;
				Message last = new Message();
				last.what = RunningTextView.RUNNING_MESSAGE_WHAT;
				last.obj = view.current_value;
				if (view.handler != null) {
					view.handler.sendMessage(last);
				}
				break;
			}
		}
		view.isRunning = false;
	}
}
