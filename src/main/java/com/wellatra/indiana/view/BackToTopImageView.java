/*
 * Image button that fades in and out with a 500 ms alpha animation. When released after a touch,
 * it smooth-scrolls whichever ListView or GridView is attached back to position 0. While a fade
 * runs, isAniming makes later show and hide calls do nothing instead of queuing them.
 */
package com.wellatra.indiana.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

public class BackToTopImageView extends ImageView {

	private GridView gridView;
	/**
	 * Set when a fade starts and cleared when it ends or is cancelled.
	 */
	boolean isAniming;
	private ListView listView;
	public static final int BACK_TO_TOP_DURATION = 500;

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	public BackToTopImageView(Context context) {
		super(context);
	}

	public BackToTopImageView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public BackToTopImageView(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Fades in only when the view is not VISIBLE and no fade is running. It becomes VISIBLE as the
	 * fade starts so the alpha ramp can be seen.
	 */
	public void showBackToTopImg() {
		if (!isAniming && getVisibility() != View.VISIBLE) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha",
					0.0f, 1.0f);
			animator.setDuration(BACK_TO_TOP_DURATION);
			animator.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					setVisibility(View.VISIBLE);
					isAniming = true;
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					isAniming = false;
				}

				public void onAnimationCancel(Animator animation) {
					super.onAnimationCancel(animation);
					isAniming = false;
				}

			});
			animator.start();
		}
	}

	/**
	 * Fades out only when the view is VISIBLE and idle. It stays visible during the fade and turns
	 * GONE when the fade ends.
	 */
	public void hideBackToTopImg() {

		if (!isAniming && getVisibility() != View.GONE
				&& getVisibility() != View.INVISIBLE) {

			ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha",
					1.0f, 0.0f);
			animator.setDuration(BACK_TO_TOP_DURATION);
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					isAniming = true;
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					setVisibility(View.GONE);
					isAniming = false;

				}

				public void onAnimationCancel(Animator animation) {
					super.onAnimationCancel(animation);
					isAniming = false;
				}

			});

			animator.start();
		}
	}

	/**
	 * Returns true for every event so the whole gesture stays with this view. Only ACTION_UP
	 * scrolls, and it scrolls both lists when both are set.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_UP:
			if (listView != null) {
				listView.smoothScrollToPosition(0);
			}
			if (gridView != null) {
				gridView.smoothScrollToPosition(0);
			}
			break;
		default:
			break;

		}
		return true;
	}

}
