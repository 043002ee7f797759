/*
 * Extends the marketing advertisement model with a single integer delay value, which stays zero
 * until set.
 */
package com.wellatra.seltelor.entities.Model.marketing;

/**
 * 启动广告 实体
 */
public class LaunchAdvertisement extends MarketingAdvertisement{

	private int delay_time = 0;

	public int getDelay_time() {
		return delay_time;
	}

	public void setDelay_time(int delay_time) {
		this.delay_time = delay_time;
	}
	
    
}
