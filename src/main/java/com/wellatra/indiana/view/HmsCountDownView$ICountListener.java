/*
 * Callback that the hosting context receives when the countdown reaches zero.
 */
package com.wellatra.indiana.view;

public interface HmsCountDownView$ICountListener {
    void onFinish();
}
