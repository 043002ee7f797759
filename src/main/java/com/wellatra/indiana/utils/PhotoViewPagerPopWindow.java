/*
 * Shows a list of image URIs in a centered popup pager, with one dot per image when there is more
 * than one, and fades a content view in on show and out before dismissal. The first showMenu call
 * builds the window, pager and adapter around that call's list; later calls reuse them and only
 * reshow the window, move to the given page and replay the fade. Page changes recolor the dots
 * through onPageChangeListener, and releasing a touch on the pager closes the window. isAniming is
 * shared by the two fades so they do not overlap.
 */
package com.wellatra.indiana.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellatra.indiana.entities.FilterTag;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.CustomPopupWindow;
import com.wellatra.indiana.view.CustomPopupWindow$OnDismissBeforeListener;

import java.util.List;
import java.util.Map;

/**
 * 图片浏览弹出窗口
 */
public class PhotoViewPagerPopWindow {

	/** 动画是否正在执行 */
	boolean isAniming;

	/**
	 * Used as the duration of both the fade-in and the fade-out.
	 */
	private final long SHOW_ANIM_DURATION = 500;
	private final long HIDE_ANIM_DURATION = 400;

	/** 图片浏览弹出对话框 */
	CustomPopupWindow orderFieldPopupWindow;

	/*** 底部导航viewpager上面的小圆圈 **/
	ImageView[] indicators;

	Context context;

	/**
	 * Applied to the window only when it is built, so it must be set before the first showMenu
	 * call.
	 */
	private PopupWindow.OnDismissListener onDismissListener;

	public PhotoViewPagerPopWindow(Context context) {
		this.context = context;
	}


	public void showMenu(View dropView, int currentItem, final List<String> photoList) {
		// The adapter keeps this call's photoList, so lists passed on later calls are not shown.
		if (null == orderFieldPopupWindow) {
			final View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_view_pager_menu, null);
			// 设置底部viewpager
			final ViewPager viewpager = (ViewPager) view.findViewById(R.id.viewPager);
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.viewpager_ind);
			// A single image gets no dots, and indicators stays null.
			if (photoList.size() > 1) {
				indicators = new ImageView[photoList.size()];
				for (int i = 0; i < indicators.length; i++) {
					ImageView btn = new ImageView(context);
					FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(10, 10);//定义按钮的宽度高度
					btn.setLayoutParams(pp);
					indicators[i] = btn;
					// The first dot starts focused, matching page 0 before setCurrentItem runs.
					if (i == 0) {
						indicators[i].setBackgroundResource(R.drawable.pager_indicator_focused);
					} else {
						indicators[i].setBackgroundResource(R.drawable.pager_indicator_unfocused);
					}
					LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					localLayoutParams.leftMargin = 5;
					localLayoutParams.rightMargin = 5;
					ll.addView(btn, localLayoutParams);
				}
			}
			PagerAdapter viewModelAdapter = new PagerAdapter() {
				@Override
				public boolean isViewFromObject(View arg0, Object arg1) {
					return arg0 == arg1;
				}
				@Override
				public int getCount() {
					return photoList.size();
				}
				@Override
				public void destroyItem(ViewGroup container, int position, Object object) {
					container.removeView((View) object);
				}

				@Override
				public Object instantiateItem(ViewGroup container, final int position) {
					SimpleDraweeView drawee = new SimpleDraweeView(container.getContext());
					drawee.setImageURI(Uri.parse(photoList.get(position)));
					container.addView(drawee);
					//设置容器监听容器触摸事件
					container.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View view, MotionEvent motionEvent) {
							switch (motionEvent.getAction()) {
								case MotionEvent.ACTION_CANCEL:
									return true;
								case MotionEvent.ACTION_UP:
									dismissPopWin();
									return true;
							}
							return false;
						}
					});
					// The returned view is the key that isViewFromObject compares by identity.
					return drawee;
				}
			};

			viewpager.setAdapter(viewModelAdapter);
			viewpager.setOnPageChangeListener(onPageChangeListener);
			viewModelAdapter.notifyDataSetChanged();
			orderFieldPopupWindow = new CustomPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			orderFieldPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
			orderFieldPopupWindow.setOutsideTouchable(true);
			orderFieldPopupWindow.setFocusable(true);
			orderFieldPopupWindow.setOnDismissListener(onDismissListener);
		}
		// Centered in the window that holds dropView, with zero offsets; it runs before the pager
		// is read so the content is attached.
		orderFieldPopupWindow.showAtLocation(dropView, Gravity.CENTER, 0, 0);

		//显示当前位置
		ViewPager viewpager = (ViewPager) orderFieldPopupWindow.getContentView().findViewById(R.id.viewPager);
		// If this changes the page, the pager reports it to onPageChangeListener, which recolors
		// the dots.
		viewpager.setCurrentItem(currentItem);
		//必须要测量，才知道高度
		if (viewpager.getMeasuredHeight() <= 0) {
			ViewUtils.measureView(orderFieldPopupWindow.getContentView());
		}
		//需在窗口消失之前执行隐藏动画
		orderFieldPopupWindow.setOnDismissBeforeListener(new CustomPopupWindow$OnDismissBeforeListener() {
			@Override
			public void onDismissBefore() {
				hiddenTopMenuAnim(orderFieldPopupWindow.getContentView().findViewById(R.id.dialog_menu));
			}
		});
		showTopMenuAnim(orderFieldPopupWindow.getContentView().findViewById(R.id.dialog_menu));
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int i, float v, int i2) {
		}
		@Override
		public void onPageSelected(int position) {
			setIndicatorBackground(position);
		}
		@Override
		public void onPageScrollStateChanged(int i) {
		}
	};

	/**
	 * 弹出动画
	 * @param dropView
	 */
	private void showTopMenuAnim(final View dropView) {
		// Unlike the hide path this does not check visibility, so every reshow replays the fade
		// from alpha 0 over 500 ms.
		if (!isAniming) {
			com.nineoldandroids.animation.ObjectAnimator alphaAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(dropView, "alpha", 0f, 1f);
			alphaAnim.setDuration(SHOW_ANIM_DURATION);
			alphaAnim.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
					isAniming = true;
					dropView.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
					isAniming = false;
				}
				@Override
				public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
					isAniming = true;
				}
				@Override
				public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
				}
			});
			alphaAnim.start();
		}
	}

	/**
	 * 隐藏动画
	 * @param menuList
	 */
	final void hiddenTopMenuAnim(final View menuList) {
		// Skipped while a fade runs or when the view is already INVISIBLE; the view becomes
		// INVISIBLE in onAnimationEnd, and showTopMenuAnim makes it visible again when its fade
		// starts.
		if (!isAniming && menuList.getVisibility() != View.INVISIBLE) {
			com.nineoldandroids.animation.ObjectAnimator alphaAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(menuList, "alpha", 1f, 0f);
			alphaAnim.setDuration(SHOW_ANIM_DURATION);
			alphaAnim.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
				@Override
				public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
					isAniming = false;
				}
				@Override
				public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
					isAniming = false;
					menuList.setVisibility(View.INVISIBLE);
				}
				@Override
				public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
				}
				@Override
				public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
					isAniming = true;
				}
			});
			alphaAnim.start();
		}
	}

	/**
	 * Reads indicators, which exists only when the list has more than one image. Example: with 4
	 * dots and selectItem 2, dot 2 gets the focused drawable and dots 0, 1 and 3 the unfocused
	 * one.
	 */
	final void setIndicatorBackground(int selectItem) {
		for (int i = 0; i < indicators.length; i++) {
			if (i == selectItem) {
				indicators[i].setBackgroundResource(R.drawable.pager_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.pager_indicator_unfocused);
			}
		}
	}

	/**
	 * 关闭弹出窗口
	 *
	 */
	public void dismissPopWin() {
		if (null != orderFieldPopupWindow) {
			orderFieldPopupWindow.dismiss();
		}
	}

	public boolean isShowing() {
		if (null != orderFieldPopupWindow) {
			return orderFieldPopupWindow.isShowing();
		} else {
			return false;
		}
	}


	public PopupWindow.OnDismissListener getOnDismissListener() {
		return onDismissListener;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	public interface OnBtnClickListener {
		
		public void onBtnClick(Map<String, FilterTag> filterTags);
		
	}

	public interface OnLongClickListener {

	    void onLongClick(String url);
	}
}
