/*
 * Runnable that ends any show animation in progress, clears the animating flag and hides the
 * image, then calls showBackToTopImg so the show sequence starts again from a hidden view.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * BackToTopImageView
 * 结束显示动画并隐藏后，重新显示回到顶部图片
 * 
 */
class BackToTopResetRunnable implements Runnable {
	final BackToTopImageView owner;

	BackToTopResetRunnable(final BackToTopImageView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (null != this.owner.showAlphaAnim) {
			this.owner.showAlphaAnim.end();
		}
		this.owner.isAniming = false;
		this.owner.setVisibility(View.GONE);
		this.owner.showBackToTopImg();
	}
}
