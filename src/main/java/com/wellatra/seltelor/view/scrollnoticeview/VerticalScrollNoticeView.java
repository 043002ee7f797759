/*
 * Notice bar that scrolls adapter items upward one row at a time with two recycled child views.
 * setAdapter(adapter, true) binds items 0 and 1 and sets mPosition to 1; start then posts
 * ScrollRunnable, which every two seconds animates both children up by one row over one second.
 * When that animation ends, VerticalAnimEndListener moves the child that left view to the slot
 * below and rebinds it to the next item. The other setAdapter paths add a single child, so start
 * leaves them still.
 */
package com.wellatra.seltelor.view.scrollnoticeview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;

/**
 * 上下滚动的公告视图
 *
 */
public class VerticalScrollNoticeView extends LinearLayout {
	BaseAdapter mAdapter;
	View mFirstView;
	View mSecondView;
	/**
	 * Index of the most recently bound item; the end listener increments it before binding, so
	 * with 3 items the bindings run 2, 0, 1 and so on.
	 */
	int mPosition;
	private Paint mPaint;
	float mAdverHeight = 0;
	private final int mGap = 2000;
	private final int mAnimDuration = 1000;
	private final float TEXTSIZE = 16f;
	private final float jdAdverHeight = 30;// dp

	private boolean isStarted;

	public VerticalScrollNoticeView(Context context) {
		this(context, null);
	}

	public VerticalScrollNoticeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerticalScrollNoticeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.bg_both_half_ratio_gray);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mAdverHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, jdAdverHeight, getResources()
				.getDisplayMetrics());

	}

	public void setAdapter(BaseAdapter adapter) {
		mAdapter = adapter;
		setupAdapterNoScroll();
	}

	/**
	 * Only isStartTurn true adds two children; start must still be called separately to begin
	 * scrolling.
	 */
	public void setAdapter(BaseAdapter adapter, boolean isStartTurn) {
		mAdapter = adapter;
		if (isStartTurn) {
			setupAdapter();
		} else {
			setupAdapterNoScroll();
		}
	}

	private void setupAdapterNoScroll() {
		if (mAdapter != null) {
			stop();
			removeAllViews();
			mFirstView = mAdapter.getView(0, null, this);
			mFirstView.getLayoutParams().height = (int) mAdverHeight;
			addView(mFirstView);
			switchItem();
		}
	}

	private void switchItem() {
	}

	public void start() {
		// With one item, or with only the first item set up by setAdapter without rolling, there is
		// nothing to roll, and start does nothing.
		if (mAdapter != null && !isStarted && mAdapter.getCount() > 1 && getChildCount() > 1) {
			isStarted = true;
			postDelayed(mRunnable, mGap);
		}
	}

	/**
	 * end() jumps a running animation to its final offsets and fires the end listener, so the
	 * children are recycled before anything else touches them.
	 */
	public void stop() {
		removeCallbacks(mRunnable);
		isStarted = false;
		if (set != null) {
			set.end();
		}
	}

	private void setupAdapter() {
		if (mAdapter != null) {
			stop();
			removeAllViews();
			// With zero items the bar is left empty and mPosition keeps its old value.
			if (mAdapter.getCount() == 1) {
				mFirstView = mAdapter.getView(0, null, this);
				mFirstView.getLayoutParams().height = (int) mAdverHeight;
				addView(mFirstView);
			} else if (mAdapter.getCount() > 1) {
				mFirstView = mAdapter.getView(0, null, this);
				mSecondView = mAdapter.getView(1, null, this);
				mFirstView.getLayoutParams().height = (int) mAdverHeight;
				mSecondView.getLayoutParams().height = (int) mAdverHeight;
				addView(mFirstView);
				addView(mSecondView);
				mPosition = 1;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Pins the bar's height to one row, mAdverHeight (30 dp, 90 px at density 3), so only one
		// row shows at a time.
		if (getLayoutParams() != null && getLayoutParams().height != mAdverHeight) {
			getLayoutParams().height = (int) mAdverHeight;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	private class ScrollRunnable implements Runnable {
		@Override
		public void run() {
			performSwitch();
			// Reschedules itself, so scrolling continues until stop removes the callback.
			postDelayed(this, mGap);
		}
	}

	private ScrollRunnable mRunnable = new ScrollRunnable();
	private AnimatorSet set;

	/**
	 * Each animator runs from the child's current offset to one row higher, so offsets accumulate
	 * until the end listener resets them.
	 */
	private void performSwitch() {
		ObjectAnimator animatorFirst = ObjectAnimator.ofFloat(mFirstView, "translationY", new float[] {
				mFirstView.getTranslationY(), mFirstView.getTranslationY() - mAdverHeight });
		ObjectAnimator animatorSecond = ObjectAnimator.ofFloat(mSecondView, "translationY", new float[] {
				mSecondView.getTranslationY(), mSecondView.getTranslationY() - mAdverHeight });
		set = new AnimatorSet();
		set.playTogether(animatorFirst, animatorSecond);
		set.addListener(new VerticalAnimEndListener(VerticalScrollNoticeView.this));
		set.setDuration(mAnimDuration);
		set.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onFinishTemporaryDetach() {
		super.onFinishTemporaryDetach();
	}

	@Override
	public void onStartTemporaryDetach() {
		super.onStartTemporaryDetach();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the self-posting runnable and ends any animation once the view leaves the window.
		stop();
	}

}
