/*
 * Product detail scroll container that combines a pull-down header effect with an auto-rotating
 * image pager. onFinishInflate binds the header, pager and indicator strip, and measures the
 * header after its first layout to fix range. setImgList then builds the adapter and dot
 * indicators and starts a ScrollHandler loop that advances the page every DEFAULT_INTERVAL ms,
 * which dragging pauses. A downward drag at the top becomes a negative scroll; onScrollChanged
 * turns scrolling into header parallax, indicator fading and an alpha value for the listener, and
 * on release reset animates the pull back to zero. currentIndex is shared by the page listener and
 * the handler so manual and automatic paging stay in step.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.PhotoViewPagerPopWindow;

import java.util.List;

public class GoodsDetailScrollView extends ScrollView {

	/**
	 * Image URLs read directly by the adapter, the indicator builder and ScrollHandler; null or
	 * empty means no pages and no rotation.
	 */
	List<String> imgList;
	/**
	 * Message code for the rotation loop; ScrollHandler matches the literal 101, so the two must
	 * stay equal.
	 */
	public final int MSG_WHAT = 101;
	public final int DEFAULT_INTERVAL = 3000; // 图片切换时间间隔
	private com.nineoldandroids.animation.ObjectAnimator animator;
	private boolean isAutoScroll; // 是否自动滚动
	private ViewGroup mPagerInd;
	private final float MAX_ALPHA = 255; // 滑动header透明最大值

	/**
	 * One dot per image, built only when there are at least two images; each index matches a pager
	 * position.
	 */
	private ImageView[] indicators;

	View mHeaderView;
	ViewPager mViewPager;
	private int mTouchSlop;
	/**
	 * deltaTranslationY is the scroll change since the previous in-range onScrollChanged call, and
	 * lastTranslationY holds that previous t.
	 */
	private int deltaTranslationY;
	private int lastTranslationY;
	/**
	 * lastY is where the current gesture started or was last reset; deltaY is the drag distance
	 * from it, kept after release so reset knows where to animate from.
	 */
	private float lastY = -1;
	private float deltaY = -1;
	private OnTouchEventMoveListenre mOnTouchEventMoveListenre;

	/**
	 * range is the header's measured height minus 100dp, set once after the first layout and 0
	 * until then; mHeaderHeight starts equal to it and is shifted by each scroll step.
	 */
	int range;
	int mHeaderHeight;
	/**
	 * Shared by onPageSelected and ScrollHandler.
	 */
	int currentIndex = 0;

	PhotoViewPagerPopWindow photoViewPagerPopWindow;
	PagerAdapter pagerAdapter;

	ScrollHandler handler;
	Context mContext;

	public GoodsDetailScrollView(Context context, AttributeSet attrs,
                                 int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public GoodsDetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public GoodsDetailScrollView(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setVerticalScrollBarEnabled(false);
		// Children exist only once inflation finishes, so the view lookups in initView cannot run
		// from a constructor.
		initView();
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
		// A null or empty list only replaces the stored reference; the existing adapter and
		// indicators are left as they were.
		if (imgList != null && imgList.size() > 0) {
			initPagerAdapter();
			initIndicatorView();
			startAutoScroll();
		}
	}

	private void initIndicatorView() {
		// A single image gets no dots, leaving indicators null.
		if (imgList != null && imgList.size() > 1) {
			indicators = new ImageView[imgList.size()];
			mPagerInd.removeAllViews();

			for (int i = 0; i < indicators.length; i++) {
				ImageView imageView = new ImageView(this.mContext);
				imageView
						.setLayoutParams(new LayoutParams(10, 10));
				indicators[i] = imageView;
				if (i == 0) {
					// 第一个页面需要设置为选中状态
					indicators[i]
							.setBackgroundResource(R.drawable.goods_indicator_focused);
				} else {
					indicators[i]
							.setBackgroundResource(R.drawable.goods_indicator_normal);
				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				// 5px on each side of every dot.
				layoutParams.leftMargin = 5;
				layoutParams.rightMargin = 5;
				mPagerInd.addView(imageView, layoutParams);
			}
		}
	}

	private void initPagerAdapter() {
		pagerAdapter = new PagerAdapter() {

			@Override
			public void finishUpdate(View container) {

			}

			@Override
			public int getCount() {
				// Reads the list on every call, so a null list yields zero pages.
				return imgList != null ? imgList.size() : 0;
			}

			@Override
			public Object instantiateItem(View container, final int position) {

				ImageView imageView = new ImageView(mContext);
				LayoutParams params = new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.MATCH_PARENT);
				imageView.setLayoutParams(params);
				imageView
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);

				// replaceAll treats "m.jpg" as a regular expression and rewrites its matches to
				// "l.jpg" before loading; an empty URL leaves the view blank.
				String url = imgList.get(position);
				if (!TextUtils.isEmpty(url)) {
					url = url.replaceAll("m.jpg", "l.jpg");
					ImageLoaderUtil.displayImage(mContext, url, imageView);
				}
				imageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Needs an Activity context; the popup receives the whole list and the
						// tapped position, anchored to that Activity's R.id.page view.
						Activity activity = (Activity) mContext;
						View contentView = activity.findViewById(R.id.page);
						photoViewPagerPopWindow.setData(imgList, position);
						photoViewPagerPopWindow.show(contentView, 0, Gravity.TOP);
					}
				});

				((ViewPager) container).addView(imageView);

				return imageView;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Pages are the ImageViews themselves, as returned by instantiateItem.
				return view == object;
			}

			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {

			}

			@Override
			public Parcelable saveState() {
				return null;
			}

			@Override
			public void startUpdate(View container) {

			}
		};
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOnPageChangeListener(onPageChangeListener);
		pagerAdapter.notifyDataSetChanged();
	}

	private void initView() {
		handler = new ScrollHandler(this);
		photoViewPagerPopWindow = new PhotoViewPagerPopWindow(getContext());
		mViewPager = (ViewPager) findViewById(R.id.view_photo_pager);
		mPagerInd = (ViewGroup) findViewById(R.id.view_photo_indicate);
		mHeaderView = findViewById(R.id.detail_header);
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						mHeaderView.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
						// One-shot: the listener removes itself, so range comes from the first
						// measured height. Example: a 600px header with 100dp = 200px gives range
						// and mHeaderHeight 400.
						mHeaderHeight = range = mHeaderView.getMeasuredHeight()
								- DensityUtil.dp2px(getContext(), 100);
					}
				});
	}

	/**
	 * 开启自动轮播
	 */
	public void startAutoScroll() {
		// Needs at least two pages; the isAutoScroll flag keeps later idle callbacks from
		// restarting the timer.
		if (pagerAdapter != null && pagerAdapter.getCount() > 1
				&& !isAutoScroll) {
			this.isAutoScroll = true;
			sendScrollMessage(DEFAULT_INTERVAL);
		}
	}

	/**
	 * 停止图片轮播
	 */
	public void stopAutoScroll() {
		this.isAutoScroll = false;
		// Removing pending messages ends the loop, because ScrollHandler only reschedules from
		// inside a delivered message.
		handler.removeMessages(MSG_WHAT);
	}

	private void sendScrollMessage(long delayTimeInMills) {
		/** remove messages before, keeps one message is running at most **/
		handler.removeMessages(MSG_WHAT);
		handler.sendEmptyMessageDelayed(MSG_WHAT, delayTimeInMills);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recording the down Y here catches it even when a child such as the pager consumes
			// the down event, giving onTouchEvent a start point.
			lastY = ev.getY();
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Away from the top, the start point follows the finger and deltaY is zeroed, so a
			// pull only begins at scrollY 0 and reset is skipped on release.
			if (getScrollY() != 0) {
				deltaY = 0;
				lastY = e.getY();
				break;
			} else {
				deltaY = e.getY() - lastY;
			}
			// Only a downward drag beyond touch slop pulls, damped to a fifth. Example: a 100px
			// drag gives t = -20, scrolls to -20 and consumes the event so ScrollView does not
			// also handle it.
			if ((int) Math.abs(deltaY) > mTouchSlop && deltaY > 0) {
				int t = (int) -deltaY / 5;
				setT(t);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Released within the header zone after a pull, so reset animates back to 0.
			if (getScrollY() < range) {
				if (deltaY != 0) {
					reset();
				}
			}
			break;

		}
		return super.onTouchEvent(e);
	}

	private void scrollListen(float offset, int t) {

		// Tracks the header's remaining height by subtracting each scroll step; when it is back at
		// range, the fade offset is forced to 0.
		mHeaderHeight -= deltaTranslationY;
		if (mOnTouchEventMoveListenre != null) {

			if (mHeaderHeight == range) {
				offset = 0;
			}

			if (offset > 1)
				offset = 1;

			if (offset < 0)
				offset = 0;

			// Dots fade out as offset goes from 0 to 1.
			mPagerInd.setAlpha(1 - offset);

			float alpha = calAlphaByHeaderView(t);
			mOnTouchEventMoveListenre.onSlide(alpha);

		}
	}

	/**
	 * 根据HeaderView的scrollY计算alpha
	 */
	private float calAlphaByHeaderView(int scrollY) {
		// Linear alpha: 1 at scrollY 0 and 0 when scrollY equals header height minus 150dp, with
		// no clamping. Example: with a 300px span, scrollY 150 gives 0.5, and a negative pull
		// gives more than 1.
		return (-1 / (float) (mHeaderView.getMeasuredHeight() - DensityUtil
				.dp2px(getContext(), 150))) * scrollY + 1;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Runs only while t is within range and at least touch slop away from the bottom scroll
		// limit, so bottom overscroll does not move the header.
		if ((t <= range)
				&& (Math.abs(t
						- (getChildAt(0).getMeasuredHeight() - getMeasuredHeight())) >= mTouchSlop)) {// 边界转弹值（滚动到最底部有弹值）
			float offset = animateScroll(t);
			deltaTranslationY = t - lastTranslationY;
			lastTranslationY = t;
			scrollListen(offset, t);
		}
	}

	/**
	 * Also the setter the reset animator drives through the "t" property name; only negative
	 * values shift the header by a pull.
	 */
	public void setT(int t) {
		scrollTo(0, t);
		if (t < 0) {
			animatePull(t);
		}
	}

	private float animateScroll(int scrollY) {
		// Example: range 400 and scrollY 200 give offset 0.5 and a 150px header shift; a negative
		// scrollY gives a negative offset, which scrollListen clamps.
		float offset = (float) scrollY / (float) range;
		if (offset > 1) {
			offset = 1;
		}
		com.nineoldandroids.view.ViewHelper.setTranslationY(mHeaderView, (float) 3 * scrollY / 4);
		return offset;
	}

	private Handler mAnimatePullHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int i = msg.arg1;
			// Integer math: t = -20 sets the header scrollY to 1, and pulls under 20px give 0.
			com.nineoldandroids.view.ViewHelper.setScrollY(mHeaderView, -1 * i / 20);
		}
	};

	private Handler mAnimateUpSlideHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int i = msg.arg1;
			com.nineoldandroids.view.ViewHelper.setTranslationY(mHeaderView, i);
		}
	};

	private void animatePull(int t) {
		// Posting defers the header change to a later message-loop pass.
		Message msg = mAnimatePullHandler.obtainMessage();
		msg.arg1 = t;
		mAnimatePullHandler.sendMessage(msg);
	}

	@SuppressWarnings("unused")
	private void animateUpSlide(int t) {
		Message msg = mAnimateUpSlideHandler.obtainMessage();
		msg.arg1 = t;
		mAnimateUpSlideHandler.sendMessage(msg);
	}

	private void reset() {
		if (animator == null || !animator.isRunning()) {
			// Animates the "t" property through setT, from -deltaY/5 back to 0 over 150 ms; a new
			// animator is only made when the previous one is absent or reports false from isRunning().
			animator = com.nineoldandroids.animation.ObjectAnimator.ofInt(GoodsDetailScrollView.this, "t",
					new int[] { (int) -deltaY / 5, 0 });
			animator.setDuration(150);
			animator.start();
		}
	}

	public void setOnTouchEventMoveListenre(
			OnTouchEventMoveListenre onTouchEventMoveListenre) {
		this.mOnTouchEventMoveListenre = onTouchEventMoveListenre;
	}

	private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Shared with ScrollHandler so rotation continues from a manually chosen page.
			currentIndex = position;
			setIndicatorBackground(currentIndex);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			// Dragging pauses rotation; returning to idle, including after each automatic page
			// change, restarts it.
			case ViewPager.SCROLL_STATE_DRAGGING:
				if (isAutoScroll)
					stopAutoScroll();
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				startAutoScroll();
				break;
			default:
				break;
			}
		}
	};

	final void setIndicatorBackground(int selectItems) {

		// Needs indicators to be built; a selected index outside the array leaves every dot
		// normal.
		for (int i = 0; i < indicators.length; i++) {
			if (i == selectItems) {
				indicators[i].setBackgroundResource(R.drawable.goods_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.goods_indicator_normal);
			}
		}
	}

	public interface OnTouchEventMoveListenre {
		void onSlide(float alpha);
	}

	/**
	 * A static class that holds the view explicitly; each delivered 101 message advances one page
	 * and schedules the next.
	 */
	public static class ScrollHandler extends Handler {

		final GoodsDetailScrollView scrollView;

		public ScrollHandler(GoodsDetailScrollView scrollView) {
			this.scrollView = scrollView;
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case 101:
				if (scrollView.mViewPager == null || scrollView.imgList == null
						|| scrollView.imgList.size() == 0) {
					break;
				}
				// Wraps around: with 3 images, index 2 goes to 0.
				if (scrollView.currentIndex < scrollView.imgList.size() - 1) {
					scrollView.currentIndex += 1;
				} else {
					scrollView.currentIndex = 0;
				}

				scrollView.mViewPager.setCurrentItem(scrollView.currentIndex, true);
				scrollView.setIndicatorBackground(scrollView.currentIndex
						% scrollView.imgList.size());
				// Posts directly rather than through sendScrollMessage, so the loop keeps itself
				// going until stopAutoScroll removes the message.
				scrollView.handler.sendEmptyMessageDelayed(101,
						scrollView.DEFAULT_INTERVAL);
				break;

			}
		}
	}

}
