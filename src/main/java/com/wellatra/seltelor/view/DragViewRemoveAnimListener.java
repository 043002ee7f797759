/*
 * Completes an item's removal once its animation ends. The child view is taken out, an add button
 * is appended if the new last child is not one, and isAniming is cleared.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.view.animation.Animation;

class DragViewRemoveAnimListener implements Animation.AnimationListener {
	final View childView;
	final DragLinearView dragView;

	DragViewRemoveAnimListener(DragLinearView dragView, View childView){
		this.dragView = dragView;
		this.childView = childView;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		dragView.removeView(childView);
		
		// Read after removeView, so the check sees only the children that remain.
		View lastView = dragView.getChildAt(dragView.getChildCount() - 1);
		if (!dragView.isAddChildView(lastView)) {
			dragView.addAddImageView();
		}
		dragView.isAniming = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
