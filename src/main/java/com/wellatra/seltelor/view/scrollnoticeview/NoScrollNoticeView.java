/*
 * Notice bar that shows one adapter item at a time and swaps its content in place rather than
 * scrolling. setAdapter binds item 0 into a single child and calls start, which shows the bar and
 * posts a switch six seconds out. performSwitch hides the bar and advances mPosition; after a
 * random one to five second pause, NoScrollSwitchRunnable rebinds the same child to the next item
 * and calls start again. A DataSetObserver on the adapter rebuilds at once, or defers a reset to
 * that runnable, when the item count changes.
 */
package com.wellatra.seltelor.view.scrollnoticeview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;

import java.util.Random;

public class NoScrollNoticeView extends LinearLayout {
	private Context context;
	private AdapterDataObserver mDataSetObserver;
	BaseAdapter mAdapter;
	View mFirstView;
	int mPosition;
	private Paint mPaint;
	private float mAdverHeight = 0;
	private final int mGap = 6000;
	private final float TEXTSIZE = 16f;
	private final float jdAdverHeight = 30;// dp
	/**
	 * True only during the visible phase; stop clears it for the hidden pause, and start ignores
	 * calls while it is set.
	 */
	private boolean isStarted = false;
	private int tempDataCount = 0;
	/**
	 * Keeps the bar invisible across cycles, because start skips setVisibility while this is set.
	 */
	private boolean isForceGone = false;
	/**
	 * Set when the count changes during the visible phase; NoScrollSwitchRunnable then restarts
	 * from item 0.
	 */
	boolean isResetData = false;

	public NoScrollNoticeView(Context context) {
		this(context, null);
	}

	public NoScrollNoticeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NoScrollNoticeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.bg_both_half_ratio_gray);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mAdverHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, jdAdverHeight, getResources()
				.getDisplayMetrics());
	}

	public void setAdapter(BaseAdapter adapter) {
		// 观察者只注册在当前的adapter上，换adapter前先从旧的上注销
		if (mAdapter != null && mDataSetObserver != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			if (mDataSetObserver == null) {
				mDataSetObserver = new AdapterDataObserver();
			}
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		setupAdapterNoScroll();
	}

	private void setupAdapterNoScroll() {
		if (mAdapter != null && mAdapter.getCount() > 0) {
			tempDataCount = mAdapter.getCount();
			mPosition=0;
			removeAllViews();
			mFirstView = mAdapter.getView(mPosition, null, this);
			// The adapter's view must carry layout params, since its height is forced to
			// mAdverHeight here.
			mFirstView.getLayoutParams().height = (int) mAdverHeight;
			addView(mFirstView);
			// Cleared so that start does not skip when a cycle was already running; start then
			// replaces the pending switch.
			isStarted = false;
			start();
		}
	}

	final void start() {
		if (mAdapter != null && !isStarted) {
			isStarted = true;
			if (!isForceGone) {
				setVisibility(View.VISIBLE);
			}
			removeCallbacks(mRunnable);
			postDelayed(mRunnable, 6000);
		}
	}

	private void stop() {
		setVisibility(View.INVISIBLE);
		isStarted = false;
		removeCallbacks(mRunnable);
	}

	public void forceGone() {
		isForceGone = true;
		if (isStarted) {
			setVisibility(View.INVISIBLE);
		}
	}

	public void forceVisble() {
		isForceGone = false;
		if (isStarted) {
			setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getLayoutParams() != null && getLayoutParams().height != mAdverHeight) {
			getLayoutParams().height = (int) mAdverHeight;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	private class SwitchRunnable implements Runnable {
		@Override
		public void run() {
			performSwitch();
		}
	}

	private SwitchRunnable mRunnable = new SwitchRunnable();

	private void performSwitch() {
		stop();
		mPosition++;
		// nextInt(5) gives 0..4, so the hidden pause lasts 1000 to 5000 ms.
		postDelayed(new NoScrollSwitchRunnable(NoScrollNoticeView.this), (new Random().nextInt(5) + 1) * 1000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stop();
	}

	class AdapterDataObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			super.onChanged();
			resetData();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
		}
	}

	private void resetData() {
		if (mAdapter == null) {
			return;
		}
		// Only a change in item count triggers anything; an edit that keeps the count shows up at
		// the next rebind.
		if (mAdapter.getCount() != tempDataCount) {
			tempDataCount = mAdapter.getCount();
			if (!isStarted) {
				stop();
				setupAdapterNoScroll();
			} else {
				isResetData = true;
			}
		}
	}
}
