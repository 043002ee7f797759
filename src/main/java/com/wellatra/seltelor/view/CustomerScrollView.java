/*
 * Adds a stretch effect at the edges of a ScrollView. When the content is already at the top or
 * bottom, vertical drags move the single child by a quarter of the finger travel, and lifting the
 * finger animates it back. onFinishInflate captures the child, and onTouchEvent routes each event
 * through commOnTouchEvent before normal scrolling. The Rect normal holds the child's resting
 * bounds from the first edge drag until release.
 */
package com.wellatra.seltelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {
	/**
	 * Divisor for finger travel: with 4 the child moves a quarter of the distance the finger
	 * moves.
	 */
	private final int size = 4;
	private View inner;
	private float y;
	/**
	 * Empty means no edge drag is in progress; otherwise it holds the child bounds that animation
	 * restores.
	 */
	private Rect normal = new Rect();

	public CustomerScrollView(Context context) {
		super(context);
	}

	public CustomerScrollView(Context context,
                              AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	@SuppressLint("MissingSuperCall")
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			inner = getChildAt(0);// 子View
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (null == inner) {// ScrollView中没有子元素时
			return super.onTouchEvent(ev);
		} else {
			commOnTouchEvent(ev);// 需要特别处理的事件处理
		}
		// Super still runs after the custom handling, so ordinary scrolling keeps working
		// alongside the stretch.
		return super.onTouchEvent(ev);
	}

	public void commOnTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				y = ev.getY(); // 存储当前的MotionEvent事件触摸的y坐标
				break;
			case MotionEvent.ACTION_MOVE:
				float preY = y;
				float currentY = ev.getY();
				// The cast binds before the division, and the division is on ints, so the result
				// truncates: a finger going from y=100 to y=60 gives 40/4 = 10, and the child
				// moves up 10 px.
				int dy = (int) (preY - currentY) / size;
				y = currentY;

				if (!isNeedMove()) {// 判断是否需要移动视图
					return;
				} else {
					// The first move at an edge only records the resting bounds and returns, so
					// movement starts with the next move event.
					if (normal.isEmpty()) {// 判断是否要产生回弹动画，记录当前矩形的位置
						// 保存正常的布局位置,顶，左，右，底边界
						normal.set(inner.getLeft(),
								inner.getTop(), inner.getRight(),
								inner.getBottom());
						return;
					}
					// 移动布局，上下移动
					inner.layout(inner.getLeft(),
							inner.getTop() - dy, inner.getRight(),
							inner.getBottom() - dy);
				}
				break;
			// There is no break here, so this case falls through to default, which only breaks.
			case MotionEvent.ACTION_UP:
				if (isNeedAnimation()) {// 判断是否要进行回弹动画
					animation();
				}
			default:
				break;
		}
	}

	// 回弹动画，和Y坐标的移动是对应的
	public void animation() {
		// 移动到开始的位置
		TranslateAnimation anim = new TranslateAnimation(0, 0,
				inner.getTop(),
				normal.top);
		anim.setDuration(200);// 产生位移动画
		inner.startAnimation(anim);
		// 设置回到正常的位置
		inner.layout(normal.left, normal.top, normal.right,
				normal.bottom);
		// Clearing makes isNeedAnimation false and lets the next edge drag record fresh bounds.
		normal.setEmpty();// 清空保存的位置
	}

	// 是否需要开启动画
	public boolean isNeedAnimation() {
		return !normal.isEmpty();
	}

	/**
	 * 判断当前是否已经滚动到顶部或底部，此时才可以移动子视图。
	 * @return true, if is need move
	 */
	public boolean isNeedMove() {
		// offset is the scrollY reached at the bottom. If the child is shorter than the view,
		// offset is negative and only scrollY 0 matches.
		int offset = inner.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		// 0是顶部，后面那个是底部
		if (scrollY == 0 || scrollY == offset) {
			return true;
		}
		return false;
	}
}
