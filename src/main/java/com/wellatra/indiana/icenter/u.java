package com.wellatra.indiana.icenter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class u extends AnimatorListenerAdapter {
	final IndAlbumsActivity activity;

	u(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.cameraImgView.getHitRect(activity.cameraImgViewRect);
	}
}
