/*
 * Callback for the end of a CountDownTimerView countdown.
 */
package com.wellatra.seltelor.view;

public interface CountDownTimerView$OnTimerListener{
    void onTimerFinish();
}
