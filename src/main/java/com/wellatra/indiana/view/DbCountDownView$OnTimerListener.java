/*
 * Notified when a DbCountDownView's countdown finishes.
 */
package com.wellatra.indiana.view;

public interface DbCountDownView$OnTimerListener{
	void onTimerFinish();
}
