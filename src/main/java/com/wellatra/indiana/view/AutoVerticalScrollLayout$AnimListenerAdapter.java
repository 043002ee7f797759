/*
 * Finishes one scroll step of AutoVerticalScrollLayout. It puts both text blocks back at their
 * laid-out spots and rewinds the shared text index. Then refreshNotice refills the blocks with the
 * next items.
 */
package com.wellatra.indiana.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AutoVerticalScrollLayout$AnimListenerAdapter extends AnimatorListenerAdapter{

	final AutoVerticalScrollLayout owner;

	public AutoVerticalScrollLayout$AnimListenerAdapter(AutoVerticalScrollLayout autoVerticalScrollLayout){
		super();
		owner = autoVerticalScrollLayout;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		for (int i = 0; i < owner.infoLayout.length; i++) {
			owner.infoLayout[i].clearAnimation();
			// getY already includes the -totalHeight translation left by the slide, so this puts
			// translationY back to 0.
			owner.infoLayout[i].setY(owner.infoLayout[i].getY() + owner.totalHeight);
		}

		if (owner.datalist != null && owner.datalist.size() > 0) {
			owner.listIndex = ((owner.listIndex - owner.lines) % owner.datalist.size() + owner.datalist.size()) % (owner.datalist.size());
		}
		owner.refreshNotice();
	}
}
