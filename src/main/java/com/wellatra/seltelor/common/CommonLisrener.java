/*
 * Callbacks for Home key presses, long presses and network status changes.
 */
package com.wellatra.seltelor.common;

public interface CommonLisrener {
    public void onHomeKeyPressed();

    public void onHomeKeyLongPressed();

    public void onNetworkChaged(NetStatus netStatus);
}
