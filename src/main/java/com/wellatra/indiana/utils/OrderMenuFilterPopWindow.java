/*
 * Drop-down filter panel for an order list, holding four mutually exclusive order-type tags, two
 * independent attribute tags, a category tag list, a reset button and a confirm button. The
 * constructors inflate the layout and look up the views, but the popup window itself is built on
 * the first showDrawDownMenu call. A dismiss listener set after that call, and categories passed
 * on later calls, are therefore ignored. Opening and closing slide the scroll area and rotate an
 * arrow over 300 ms, and isAniming blocks a second animation while one runs. Callers read the
 * selection through the getters; the confirm button notifies OnBtnClickListener and then dismisses
 * the panel.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.indiana.entities.Category;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.ArrowChangeListLayout;
import com.wellatra.indiana.view.CustomPopupWindow;
import com.wellatra.indiana.view.CustomPopupWindow$OnDismissBeforeListener;
import com.wellatra.indiana.view.tagView.TagTextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OrderMenuFilterPopWindow implements android.view.View.OnClickListener {
	private Context context;
	private View contentView;

	private TagTextView filter_type_proxy_txt;// 订单类型为：平台
	private TagTextView filter_type_self_txt; // 订单类型为：自营
	private TagTextView filter_type_distribution_txt; // 订单类型为：分销
	private TagTextView filter_type_source_txt; // 订单类型为：微店
	private TagTextView filter_attr_recommend_txt;// 属性为：推荐
	private TagTextView filter_attr_top_txt; // 属性为：置顶
	private ArrowChangeListLayout arrowChangeListLayout;
	/**
	 * In milliseconds; used by both animations and passed to the window's delayed dismiss.
	 */
	private final long ANIM_DURATION = 300;
	/**
	 * Set only by the two-argument constructor. When true, the window is made non-touch-modal
	 * instead of outside-touchable.
	 */
	private boolean isOutSideClick;

	/**
	 * Read only when the popup is created, so it must be set before the first showDrawDownMenu.
	 */
	private PopupWindow.OnDismissListener onDismissListener;
	private OnBtnClickListener onBtnClickListener;

	public OrderMenuFilterPopWindow(Context cnt) {
		this.context = cnt;
		init();
	}

	/**
	 *
	 * @param cnt
	 * @param isOutSideDismiss 点击是否隐藏
	 */
	public OrderMenuFilterPopWindow(Context cnt ,boolean isOutSideDismiss){
		this.context = cnt ;
		this.isOutSideClick = isOutSideDismiss ;
		init() ;
	}

	private void init() {
		// Inflated without a parent; the popup created later supplies the layout params.
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_menu, null);

		arrowChangeListLayout = (ArrowChangeListLayout) contentView.findViewById(R.id.arrowChangeListLayout);

		filter_type_proxy_txt = (TagTextView) contentView.findViewById(R.id.filter_type_proxy_txt);

		filter_type_self_txt = (TagTextView) contentView.findViewById(R.id.filter_type_self_txt);

		filter_type_distribution_txt = (TagTextView) contentView.findViewById(R.id.filter_type_distribution_txt);

		filter_type_source_txt = (TagTextView) contentView.findViewById(R.id.filter_type_source_txt);

		filter_attr_recommend_txt = (TagTextView) contentView.findViewById(R.id.filter_attr_recommend_txt);

		filter_attr_top_txt = (TagTextView) contentView.findViewById(R.id.filter_attr_top_txt);
	}

	/**
	 * True from the start to the end of either animation. While it is set, both show and hide
	 * requests return without acting, so a hide requested mid-show is dropped.
	 */
	boolean isAniming;
	/**
	 * Created lazily by showDrawDownMenu and reused for every later show.
	 */
	CustomPopupWindow orderFieldPopupWindow;

	/**
	 *
	 * desc:下拉菜单
	 * @param anchor
	 * @param arrow
	 * @param categories
	 */
	public void showDrawDownMenu(final View anchor, final ImageView arrow, List<Category> categories) {

		if (contentView == null)
			return;

		// This block runs once per instance; later calls only re-show the existing window.
		if (orderFieldPopupWindow == null) {
			int marginBottom = 0 ;
			// Only when the context is an Activity on a device with a navigation bar is that bar's
			// height added as bottom padding, keeping the scroll content above it. Otherwise the
			// padding is 0.
			if (context instanceof Activity && Util.checkDeviceHasNavigationBar(context)) {
				int navigationH = Util.getNavigationBarHeight(context);
				marginBottom = navigationH;
			}
			contentView.findViewById(R.id.filter_scroll_view).setPadding(0,0,0,marginBottom);

			// With no categories, the category list is hidden entirely rather than shown empty.
			if(categories!=null&&categories.size()>0) {
				arrowChangeListLayout.loadView(categories);
			}else{
				arrowChangeListLayout.setVisibility(View.GONE);
			}

			filter_type_proxy_txt.setOnClickListener(OrderMenuFilterPopWindow.this);

			filter_type_self_txt.setOnClickListener(OrderMenuFilterPopWindow.this);

			filter_type_distribution_txt.setOnClickListener(OrderMenuFilterPopWindow.this);

			filter_type_source_txt.setOnClickListener(OrderMenuFilterPopWindow.this);

			filter_attr_recommend_txt.setOnClickListener(OrderMenuFilterPopWindow.this);

			filter_attr_top_txt.setOnClickListener(OrderMenuFilterPopWindow.this);

			View rest_btn = contentView.findViewById(R.id.filter_rest_btn);
			rest_btn.setOnClickListener(this);
			View back_btn = contentView.findViewById(R.id.filter_btn_view);
			back_btn.setOnClickListener(this);

			orderFieldPopupWindow = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// Passes the animation length to setDelayDismiss. Animation style 0 turns off the
			// window's own transition, so only the slide below is seen.
			orderFieldPopupWindow.setDelayDismiss(ANIM_DURATION);
			orderFieldPopupWindow.setAnimationStyle(0);

			// A bitmap drawable with no bitmap gives the window a background that draws nothing.
			orderFieldPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

			// Touch modal false lets touches outside the popup reach the windows below. The other
			// path makes outside touches count, so PopupWindow dismisses on them.
			if (isOutSideClick) {
				setPopupWindowTouchModal(orderFieldPopupWindow, false);
			}else{
				orderFieldPopupWindow.setOutsideTouchable(true);
			}
			orderFieldPopupWindow.setFocusable(true);
			orderFieldPopupWindow.setOnDismissListener(onDismissListener);

		}


		// Full width, shown 2 px below the anchor.
		orderFieldPopupWindow.showAsDropDown(anchor, 0, 2);

		// If the category layout has not been measured yet, the whole content is measured so the
		// slide animation reads a real height for its start offset.
		if (arrowChangeListLayout.getMeasuredHeight() <= 0) {
			ViewUtils.measureView(orderFieldPopupWindow.getContentView());
		}

		// Replaced on every show, so the hide animation uses the arrow passed this time. The hide
		// is skipped when no arrow was given.
		orderFieldPopupWindow.setOnDismissBeforeListener(new CustomPopupWindow$OnDismissBeforeListener() {
			@Override
			public void onDismissBefore() {
				if (arrow != null) {
					hiddenTopMenuAnim(orderFieldPopupWindow.getContentView().findViewById(R.id.filter_scroll_view), arrow);
				}
			}
		});

		// Runs after showAsDropDown so the view is attached. The slide only starts if the scroll
		// area is not already visible.
		showTopMenuAnim(orderFieldPopupWindow.getContentView().findViewById(R.id.filter_scroll_view), arrow);
	}		
	
	private void showTopMenuAnim(final View view, ImageView mBtnArrow) {
		if (isAniming)
			return;

		// A visible panel is already open. After a hide it is INVISIBLE, so the next show animates
		// again.
		if (view.getVisibility() == View.VISIBLE)
			return;

		AnimatorSet animSet = new AnimatorSet();
		// Moves the panel from its own height above its resting place down to 0 while turning the
		// arrow from 0 to 180 degrees. For a 400 px panel, translationY runs from -400 to 0.
		animSet.playTogether(
				ObjectAnimator.ofFloat(view, "translationY", -view.getMeasuredHeight(), 0F)
				, ObjectAnimator.ofFloat(mBtnArrow, "rotation", 0F, 180F));
		animSet.setDuration(ANIM_DURATION);
		animSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				isAniming = true;
				// Made visible at the start so the slide-in is seen from its first frame.
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isAniming = false;
			}
		});

		animSet.start();
	}

	final void hiddenTopMenuAnim(final View view, ImageView mBtnArrow) {
		if (isAniming)
			return;

		if (view.getVisibility() == View.INVISIBLE)
			return;

		AnimatorSet animSet = new AnimatorSet();
		// Reverse of the show animation: slides up by the panel's height and turns the arrow back
		// to 0.
		animSet.playTogether(
				ObjectAnimator.ofFloat(view, "translationY", 0F, -view.getMeasuredHeight())
				, ObjectAnimator.ofFloat(mBtnArrow, "rotation", 180F, 0F));
		animSet.setDuration(ANIM_DURATION);
		animSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				isAniming = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isAniming = false;
				// Hidden only at the end, so the slide-out stays visible and the next show passes
				// its VISIBLE check.
				view.setVisibility(View.INVISIBLE);
			}
		});

		animSet.start();
	}

	public void dismissPopWin() {
		if (orderFieldPopupWindow != null) {
			orderFieldPopupWindow.dismiss();
		}
	}

	// 选择的分类
	public List<String> getCategoryIds() {
		// The category layout is null only if the inflated layout lacks that view; an empty list
		// is returned then, not null.
		if(arrowChangeListLayout!=null){
			return arrowChangeListLayout.getCategoryIds();
		}else{
			return new ArrayList<String>();
		}
	}

	// 判断订单类型是否选中：平台
	public boolean isFilterTypeProxy() {
		return filter_type_proxy_txt.isChecked();
	}

	// 判断订单类型是否选中：自营
	public boolean isFilterTypeSelf() {
		return filter_type_self_txt.isChecked();
	}

	// 判断订单类型是否选中：分销
	public boolean isFilterTypeDistribution() {
		return filter_type_distribution_txt.isChecked();
	}

	// 判断订单类型是否选中：微店
	public boolean isFilterTypeSource() {
		return filter_type_source_txt.isChecked();
	}

	public boolean isRecommend() {

		return filter_attr_recommend_txt.isChecked();
	}

	public boolean isTop() {

		return filter_attr_top_txt.isChecked();
	}

	public boolean isShowing() {
		if (orderFieldPopupWindow != null) {
			return orderFieldPopupWindow.isShowing();
		}
		return false;
	}

	public void setOnBtnClickListener(OnBtnClickListener listener){
		this.onBtnClickListener = listener;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
		this.onDismissListener = onDismissListener;
	}

	@Override
	public void onClick(View v) {

		int resId = v.getId();
		// The four type tags act like radio buttons that can also be cleared. Tapping a checked
		// tag unchecks it; tapping an unchecked one checks it and unchecks the other three.
		if (resId == R.id.filter_type_proxy_txt) {
			L.wd("---filter_type_proxy_txt--");
			if (filter_type_proxy_txt.isChecked()) {
				filter_type_proxy_txt.setChecked(false);
			} else {
				filter_type_proxy_txt.setChecked(true);
				filter_type_self_txt.setChecked(false);
				filter_type_distribution_txt.setChecked(false);
				filter_type_source_txt.setChecked(false);
			}
		} else if (resId == R.id.filter_type_self_txt) {
			if (filter_type_self_txt.isChecked()) {
				filter_type_self_txt.setChecked(false);
			} else {
				filter_type_self_txt.setChecked(true);
				filter_type_proxy_txt.setChecked(false);
				filter_type_distribution_txt.setChecked(false);
				filter_type_source_txt.setChecked(false);
			}
		} else if (resId == R.id.filter_type_distribution_txt) {
			if (filter_type_distribution_txt.isChecked()) {
				filter_type_distribution_txt.setChecked(false);
			} else {
				filter_type_distribution_txt.setChecked(true);
				filter_type_self_txt.setChecked(false);
				filter_type_proxy_txt.setChecked(false);
				filter_type_source_txt.setChecked(false);
			}
		}  else if (resId == R.id.filter_type_source_txt) {
			if (filter_type_source_txt.isChecked()) {
				filter_type_source_txt.setChecked(false);
			} else {
				filter_type_source_txt.setChecked(true);
				filter_type_self_txt.setChecked(false);
				filter_type_proxy_txt.setChecked(false);
				filter_type_distribution_txt.setChecked(false);
			}
		} else if(resId == R.id.filter_attr_recommend_txt){
         	// Recommend and top each toggle on their own, independent of each other and of the
         	// type tags.
         	if (filter_attr_recommend_txt.isChecked()) {
				filter_attr_recommend_txt.setChecked(false);
			} else {
				filter_attr_recommend_txt.setChecked(true);
			}

		} else if(resId == R.id.filter_attr_top_txt){
			if (filter_attr_top_txt.isChecked()) {
				filter_attr_top_txt.setChecked(false);
			} else {
				filter_attr_top_txt.setChecked(true);
			}

		} else if (resId == R.id.filter_rest_btn) {
			// Reset clears all six tags and the category tags but leaves the panel open.
			filter_type_proxy_txt.setChecked(false);
			filter_type_self_txt.setChecked(false);
			filter_type_distribution_txt.setChecked(false);
			filter_type_source_txt.setChecked(false);
			filter_attr_recommend_txt.setChecked(false);
			filter_attr_top_txt.setChecked(false);
			arrowChangeListLayout.resetTagViews();
		} else if (resId == R.id.filter_btn_view) {
			// Confirm notifies the listener, if one is set, and then closes the panel. The tags
			// keep their state for the next show.
			if (onBtnClickListener!=null) {
				onBtnClickListener.onBtnClick();
			}
			dismissPopWin();
		}

	}


	public boolean isCheckedItems() {
		// True when any of the six tags is checked or at least one category id is selected.
		return filter_type_proxy_txt.isChecked() || filter_type_self_txt.isChecked() || filter_type_distribution_txt.isChecked() || filter_type_source_txt.isChecked()
				|| filter_attr_recommend_txt.isChecked() || filter_attr_top_txt.isChecked() || (getCategoryIds()!=null && getCategoryIds().size()>0);
	}


	/**
	 * 设置用户除点击外的点击是否关闭之前的window
	 * @param popupWindow
	 * @param touchModal
	 */
	public void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {

		if(null == popupWindow) {
			return;
		}
		try{
			// setTouchModal is not public on PopupWindow, so it is looked up and called by
			// reflection. If the lookup or the call fails, the error is printed and the window
			// keeps its default touch handling.
			Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
			method.setAccessible(true);
			method.invoke(popupWindow, touchModal);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 定义按钮点击监听器
	 */
	public interface OnBtnClickListener {
		void onBtnClick() ;
	}
}
