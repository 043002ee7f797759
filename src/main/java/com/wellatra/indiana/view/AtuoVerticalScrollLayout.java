/*
 * Holds one inflated row in a vertical LinearLayout and moves its text view upward with a
 * repeating translationY animator. The constructor starts that animator through init. It is kept
 * in a field so startSroll can restart it and stopSroll can act on it, and AutoScrollListener is
 * attached to it.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

/**
 * 自动上下滚动布局
 */
public class AtuoVerticalScrollLayout extends LinearLayout {
	private com.nineoldandroids.animation.ObjectAnimator animator;
	private String mText = "";
	TextView tag;
	/**
	 * Set from getHeight() on each measure pass, which reports the size from the most recent
	 * layout; startAnim reads it to set a travel distance of half that height.
	 */
	int totalHeight;
	private boolean isIng = true;

	public AtuoVerticalScrollLayout(Context context) {
		this(context, null);
	}

	public AtuoVerticalScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AtuoVerticalScrollLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void setText(String mText) {
		this.mText = mText;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 容器的高度
		totalHeight = getHeight();
	}

	private void init() {

		setOrientation(LinearLayout.VERTICAL);
		View view = View.inflate(getContext(),
				R.layout.ll_scroll_vertical_layout, null);
		tag = (TextView) view.findViewById(R.id.tv_winner);
		addView(view);
		startAnim();
	}

	private void startAnim() {

		// 动画保存到 animator 字段并启动
		com.nineoldandroids.animation.ObjectAnimator translation = com.nineoldandroids.animation.ObjectAnimator.ofInt(tag, "translationY", new int[] { 0, -totalHeight / 2 });
		// Each pass lasts 1.2 s, starts after a 4 s delay and repeats up to 4000 times, slowing
		// toward the end of each pass.
		translation.setDuration(1200L);
		translation.setRepeatCount(4000);
		translation.setInterpolator(new DecelerateInterpolator());
		translation.setStartDelay(4 * 1000);
		translation.addListener(new AutoScrollListener(this));
		animator = translation;
		translation.start();
	}

	public void stopSroll() {
		// animator is assigned in startAnim; stopSroll and startSroll do nothing
		// while it stays null.
		if (animator != null) {
			tag.clearAnimation();
		}
	}

	public void startSroll() {
		if (animator != null) {
			animator.start();
		}
	}

}
