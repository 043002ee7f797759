/*
 * Extends BaseEntities with a single reward text field, which stays null until set.
 */
package com.wellatra.seltelor.entities;

public class UserProfitTask extends BaseEntities {
	private String reward;//打款提醒文字
	public String getReward() {
		return reward;
	}
	public void setReward(String reward) {
		this.reward = reward;
	}
}
