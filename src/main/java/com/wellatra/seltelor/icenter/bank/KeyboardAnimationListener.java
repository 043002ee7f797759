/*
 * Turns customKeyBoardView's availability off when an animation starts and back on when it ends,
 * so the keyboard is unavailable for the animation's length. Repeats change nothing.
 */
package com.wellatra.seltelor.icenter.bank;

import android.view.animation.Animation;

class KeyboardAnimationListener implements Animation.AnimationListener {

	final PayPasswordSettingActivity activity;
	
	KeyboardAnimationListener(PayPasswordSettingActivity activity){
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

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
