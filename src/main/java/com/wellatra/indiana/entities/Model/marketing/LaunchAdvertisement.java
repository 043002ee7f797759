/*
 * Adds an int delay time, default 0 with no unit fixed here, to an advertisement.
 */
package com.wellatra.indiana.entities.Model.marketing;

public class LaunchAdvertisement extends MarketingAdvertisement {

    private int delay_time = 0;

    public int getDelay_time() {
        return delay_time;
    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }
}
