/*
 * Two-page vertical container that stacks a top page above a bottom web view and slides between
 * them by dragging or by a timed animation. mMoveLen is the shared offset: onLayout places the top
 * page at that offset and the bottom view right beneath it, so 0 shows the top page and minus the
 * top page height shows the bottom one. dispatchTouchEvent moves the offset during a drag and on
 * release picks an animation state. The handler then steps the offset on each MyTimer message. The
 * first onMeasure must run before any touch or layout, because it looks up the children.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ScrollViewContainerNew extends RelativeLayout {

	private ViewGroup topView;
	TextWebView topWebView;
	TextWebView bottomWebView;

	/** header view current mMoveLen */
	float mMoveLen;
	/**
	 * Pixels moved per unit of a handler message's arg1; an arg1 of -2 moves the offset by -13.
	 */
	public static final float SPEED=(float) 6.5;
	private float mLastY;
	boolean canPullDown = true;
	boolean canPullUp;
	boolean isHaveBottomView=true;
	/** 0是看到头视图，1是看到底部视图 **/
	int mCurrentViewIndex = 0;
	/** scroller的滚动状态 **/
	int state = 3;
	public static final int AUTO_DOWN = 1;
	public static final int AUTO_UP = 0;
	public static final int AUTO_GOTO_TOP = 2;
	public static final int DONE = 3;
	/** 定时滑动timer **/
	MyTimer mTimer;
	/**
	 * Count of move events in the current gesture that were not used for dragging; once it is
	 * nonzero, dragging stays off until the next down event.
	 */
	private int mEvents;
	ScrollViewContainerNew.OnMoveChangedListenre onMoveChangedListenre;
	/**
	 * Set to the container height on the first measure, then replaced by the top page height on
	 * each layout; this is the offset at which the bottom view is fully shown.
	 */
	int mViewHeight;
	private int mViewWidth;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each message moves the offset by arg1 times SPEED. The branches below bring it back
			// toward the range from 0 to minus the page height and record which page is current.
			mMoveLen += (msg.arg1 * SPEED);
			mLastY = msg.arg2;
			int height=mViewHeight;
			if(!isHaveBottomView)
				height=0;
			if (mMoveLen >0) {
				if(mMoveLen>800)
					mMoveLen+=SPEED;
				mMoveLen = 0;
				mCurrentViewIndex=0;
				mTimer.stop();
			} else if (mMoveLen <-mViewHeight) {
				mCurrentViewIndex = 1;
				if (mMoveLen <-( mViewHeight + SPEED * 2)) {
					mMoveLen -= (float) SPEED;
				} else
					mMoveLen = -mViewHeight;
			} else {
				if (msg.arg1 == 1 || msg.arg1 == 0)
					mEvents = 0;
			}

			requestLayout();
			switch (msg.what) {
			case AUTO_DOWN:
				if (mMoveLen > -height
						|| mMoveLen < height) {
					mMoveLen = 0;
					mCurrentViewIndex=0;
					mTimer.stop();
				}
				break;
			case AUTO_UP:
				if (mMoveLen <= -mViewHeight) {
					mMoveLen = -mViewHeight;
					mCurrentViewIndex = 1;
					mTimer.stop();
				}
				break;
			case AUTO_GOTO_TOP:
				// Stops the timer and reports 1 to the listener only when the offset lands exactly
				// on the bottom page.
				if (mMoveLen == -mViewHeight ) {
					mTimer.stop();
					if (onMoveChangedListenre != null) {
						onMoveChangedListenre.onChanged(1);
					}
				}
				break;
			case DONE:
				break;
			}
		}
	};

	public void setHaveBottomView(boolean isHaveBottomView) {
		this.isHaveBottomView = isHaveBottomView;
	}

	public void setTopWebViewContentHeight(float contentHeight) {
		// Dragging up to the bottom view is allowed only when a bottom view exists and the top
		// content fits within the top page height.
		canPullUp=topView !=null && contentHeight<=topView.getMeasuredHeight() && isHaveBottomView;
	}
	public void setBottomWebViewContentHeight(float contentHeight) {
		if(topView !=null && contentHeight<=topView.getMeasuredHeight())//只有在不能拉动的情况下 才设置允许拉下
			canPullDown=true;
	}
	public void setCanPullDown(boolean canPullDown) {
		this.canPullDown = canPullDown;
	}

	public ScrollViewContainerNew(Context context) {
		super(context);
		init();
	}

	public ScrollViewContainerNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollViewContainerNew(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	int mTouchSlop;
	private VelocityTracker vt;
	private void init() {
		mTimer = new MyTimer(this, handler);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (vt == null) {
					vt = VelocityTracker.obtain();
				} else {
					vt.clear();
				}
				mLastY = ev.getY();
				vt.addMovement(ev);
				mEvents = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				vt.addMovement(ev);
				// The drag follows the finger within the page range. Once the offset passes -8 px,
				// the event is turned into a cancel so the children stop acting on the gesture.
				if (canPullUp && mCurrentViewIndex == 0 && mEvents == 0) {
					mMoveLen += (ev.getY() - mLastY) ;
					if (mMoveLen>0) {
						mMoveLen = 0;
						mCurrentViewIndex = 0;
					} else if (mMoveLen <-mViewHeight) {
						mMoveLen = -mViewHeight;
						mCurrentViewIndex = 1;
					}
					if (mMoveLen < -8) {
						ev.setAction(MotionEvent.ACTION_CANCEL);
					}
				} else if (canPullDown && mCurrentViewIndex == 1 && mEvents == 0) {
					mMoveLen += (ev.getY() - mLastY);
					if (mMoveLen <-mViewHeight) {
						mMoveLen = -mViewHeight;
						mCurrentViewIndex = 1;
					} else if (mMoveLen > 0) {
						mMoveLen = 0;
						mCurrentViewIndex=0;
					}
					if (mMoveLen > 8-mViewHeight) {
						ev.setAction(MotionEvent.ACTION_CANCEL);
					}
				} else
					mEvents++;
				mLastY = ev.getY();
				requestLayout();
				break;
			case MotionEvent.ACTION_UP:
			{
				mLastY = ev.getY();
				vt.addMovement(ev);
				// Velocity is in pixels per 700 ms. Slow releases settle by distance and fast ones
				// by direction, with upward flings going to the bottom page.
				vt.computeCurrentVelocity(700);
				float xv = vt.getYVelocity();
				if (mMoveLen != 0&&mMoveLen!=-mViewHeight) {
					if(Math.abs(xv)<500)
					{
						if (mCurrentViewIndex == 0) {
							// With a 1600 px page, releasing the top page at -450 passes the
							// quarter mark of -400 and animates up. From the bottom page, a
							// release at -1350 is above -1400 and animates down.
							if (mMoveLen <= -mViewHeight / 4)
								state = AUTO_UP;
							else
								state = AUTO_DOWN;
						} else {
							if (mMoveLen > 200-mViewHeight)
								state = AUTO_DOWN;
							else
								state = AUTO_UP;
						}
					} else
					{
						if(xv<0)
							state=AUTO_UP;
						else
							state=AUTO_DOWN;
					}
					mTimer.schedule(2);
					try {
						if (vt != null) {
							vt.recycle();
							vt = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
				break;
			default:
				break;
		}
		// Children still get the event, possibly rewritten as a cancel, and returning true keeps
		// the rest of the gesture coming here.
		super.dispatchTouchEvent(ev);
		return true;
	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		topView.layout(0, (int) mMoveLen, mViewWidth,
				(int) mMoveLen + topView.getMeasuredHeight());
		bottomWebView.layout(0, (int) mMoveLen
				+ topView.getMeasuredHeight(), mViewWidth, (int) mMoveLen
				+ topView.getMeasuredHeight() + bottomWebView.getMeasuredHeight());
		mViewHeight=topView.getMeasuredHeight();
	}

	private boolean isMeasured = false;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children are fetched only on the first measure: child 0 must be a ViewGroup whose second
		// child is a TextWebView, and child 1 must be a TextWebView.
		if (!isMeasured) {
			isMeasured = true;
			mViewHeight=getMeasuredHeight();
			mViewWidth=getMeasuredWidth();
			topView = (ViewGroup) getChildAt(0);
			topWebView = (TextWebView) topView.getChildAt(1);
			bottomWebView=(TextWebView) getChildAt(1);
			// The top web view reports its vertical scroll position, while the bottom one always
			// reports 3.
			topWebView.setOnCustomScroolChangeListener(new TextWebView.ScrollInterface() {
				@Override
				public void onSChanged(int l, int t, int oldl, int oldt) {
					if (onMoveChangedListenre != null)
						onMoveChangedListenre.onChanged(t);
				}
			});
			bottomWebView.setOnCustomScroolChangeListener(new TextWebView.ScrollInterface() {
				@Override
				public void onSChanged(int l, int t, int oldl, int oldt) {
					if (onMoveChangedListenre != null)
						onMoveChangedListenre.onChanged(3);
				}
			});
		}
	}


	public void setOnMoveChangedListenre(ScrollViewContainerNew.OnMoveChangedListenre onMoveChangedListenre) {
		this.onMoveChangedListenre = onMoveChangedListenre;
	}

	public interface OnMoveChangedListenre {
		void onChanged(int value);
	}
}
