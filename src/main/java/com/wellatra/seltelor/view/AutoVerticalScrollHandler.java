/*
 * Handler that starts one scroll animation of the owning layout for each message it receives, but
 * only while the layout is running.
 */
package com.wellatra.seltelor.view;

import android.os.Handler;
import android.os.Message;

/**
 * AutoVerticalScrollLayout
 * 运行中时收到消息即开始滚动动画
 * 
 */
class AutoVerticalScrollHandler extends Handler {
	final AutoVerticalScrollLayout owner;
	
	AutoVerticalScrollHandler(final AutoVerticalScrollLayout owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The running flag is read when the message is handled, so clearing it cancels messages
		// already queued.
		if (this.owner.running) {
			this.owner.startAnimate();
		}
	}
}
