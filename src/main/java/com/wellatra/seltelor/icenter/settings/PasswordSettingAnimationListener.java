/*
 * Marks the password setting screen's custom keyboard unavailable while an animation runs and
 * available again when it ends.
 */
package com.wellatra.seltelor.icenter.settings;

import android.view.animation.Animation;

class PasswordSettingAnimationListener implements Animation.AnimationListener {

	final PasswordSettingActivity activity;

	PasswordSettingAnimationListener(PasswordSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.customKeyBoardView.setAvailable(false);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.customKeyBoardView.setAvailable(true);
	}

	/**
	 * Repeats leave the keyboard's availability as it is.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
