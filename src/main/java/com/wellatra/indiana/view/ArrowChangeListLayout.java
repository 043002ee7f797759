/*
 * Builds a vertical category filter panel: a title row with an arrow, a first row of up to three
 * categories, any further categories in a collapsible bottom block, and a divider line. loadView
 * fills tagTextViews with one TagTextView per category, so array index i matches list index i.
 * getCategoryIds and resetTagViews read and clear the checked state through that array.
 * changeArrow toggles the bottom block and rotates the arrow; it returns at once when no bottom
 * block has been built.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.Category;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.tagView.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选分类 列表
 */
public class ArrowChangeListLayout extends LinearLayout {

	/**
	 * One cell per category, index-aligned with the list given to loadView; null until loadView
	 * runs with a non-empty list.
	 */
	TagTextView[] tagTextViews;
	private LinearLayout bottomLayout = null;
	/**
	 * When true, showAnim and hiddenAnim skip the arrow rotation.
	 */
	boolean isAniming;
	/**
	 * Arrow rotation duration in milliseconds.
	 */
	private long ANIM_DURATION = 300;

	public ArrowChangeListLayout(Context context) {
		super(context);

	}

	public ArrowChangeListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArrowChangeListLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 设置分类列表
	 * 
	 * @param categoryList
	 *            集合
	 */
	public void loadView(List<Category> categoryList) {

		// A null or empty list leaves the earlier content and tagTextViews untouched.
		if (categoryList == null || categoryList.size() == 0) {
			return;
		}

		this.removeAllViews();
		this.setOrientation(LinearLayout.VERTICAL);
		android.widget.LinearLayout.LayoutParams lps;
		ImageView ivArrow;

		// Every slot is filled by exactly one row cell below, and the final loop dereferences
		// every slot.
		tagTextViews = new TagTextView[categoryList.size()];
		// This single MATCH_PARENT width, WRAP_CONTENT height params object is reused for the
		// title, the rows and the divider.
		lps = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// title 分类 和箭头
		RelativeLayout titleLayout = new RelativeLayout(getContext());
		TextView textView = new TextView(getContext());
		textView.setText("分类");
		// Padding values are raw pixels; setTextSize without a unit is in sp.
		textView.setPadding(8, 8, 8, 8);
		textView.setTextColor(getResources().getColor(R.color.grey11));
		textView.setTextSize(15);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		titleLayout.addView(textView, params);

		ivArrow = new ImageView(getContext());
		ivArrow.setPadding(10, 10, 10, 10);
		ivArrow.setImageResource(R.drawable.arrow_down_black_xiao);
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		titleLayout.addView(ivArrow, params);
		// Only the arrow gets a click listener; the title text has none.
		ivArrow.setOnClickListener(new ArrowClickListener(this));

		this.addView(titleLayout, lps);
		View oneLayout;
		// With three or fewer categories, every row is added directly to this layout and no
		// bottomLayout is built.
		if (categoryList.size() <= 3) {
			// Runs once for exactly three categories and zero times for one or two, since size / 3
			// is then 0.
			for (int i = 0; i < categoryList.size() / 3; i++) {
				oneLayout = LayoutInflater.from(getContext()).inflate(
						R.layout.arrow_change_list_layout, null);
				tagTextViews[i * 3] = (TagTextView) oneLayout
						.findViewById(R.id.filter_category_txt_left);
				tagTextViews[i * 3 + 1] = (TagTextView) oneLayout
						.findViewById(R.id.filter_category_txt_middle);
				tagTextViews[i * 3 + 2] = (TagTextView) oneLayout
						.findViewById(R.id.filter_category_txt_right);
				this.addView(oneLayout, lps);
			}

			// One left over: the category takes the left cell, and the other two cells are made
			// INVISIBLE rather than GONE, so they still take up their space in the row.
			if (categoryList.size() % 3 == 1) {
				oneLayout = LayoutInflater.from(getContext()).inflate(
						R.layout.arrow_change_list_layout, null);
				tagTextViews[categoryList.size() - 1] = (TagTextView) oneLayout
						.findViewById(R.id.filter_category_txt_left);
				oneLayout.findViewById(R.id.filter_category_txt_middle)
						.setVisibility(INVISIBLE);
				oneLayout.findViewById(R.id.filter_category_txt_right)
						.setVisibility(INVISIBLE);

				this.addView(oneLayout, lps);
			} else if (categoryList.size() % 3 == 2) {
				oneLayout = LayoutInflater.from(getContext()).inflate(
						R.layout.arrow_change_list_layout, null);
				tagTextViews[categoryList.size() - 2] = (TagTextView) oneLayout
						.findViewById(R.id.filter_category_txt_left);
				tagTextViews[categoryList.size() - 1] = (TagTextView) oneLayout
						.findViewById(R.id.filter_category_txt_middle);
				oneLayout.findViewById(R.id.filter_category_txt_right)
						.setVisibility(INVISIBLE);

				this.addView(oneLayout, lps);
			}

		} else {

			// More than three: the first three categories go in a row added directly to this
			// layout, and the remaining rows go into bottomLayout.
			oneLayout = LayoutInflater.from(getContext()).inflate(
					R.layout.arrow_change_list_layout, null);
			tagTextViews[0] = (TagTextView) oneLayout
					.findViewById(R.id.filter_category_txt_left);
			tagTextViews[1] = (TagTextView) oneLayout
					.findViewById(R.id.filter_category_txt_middle);
			tagTextViews[2] = (TagTextView) oneLayout
					.findViewById(R.id.filter_category_txt_right);

			this.addView(oneLayout, lps);

			bottomLayout = new LinearLayout(getContext());
			bottomLayout.setOrientation(LinearLayout.VERTICAL);

			View bottomLayoutItem;
			// Starts at 1 because row 0 was built above; e.g. with 8 categories this runs for i =
			// 1, filling indexes 3 to 5, and the remainder branch below fills 6 and 7.
			for (int i = 1; i < categoryList.size() / 3; i++) {
				bottomLayoutItem = LayoutInflater.from(getContext()).inflate(
						R.layout.arrow_change_list_layout, null);
				tagTextViews[i * 3] = (TagTextView) bottomLayoutItem
						.findViewById(R.id.filter_category_txt_left);
				tagTextViews[i * 3 + 1] = (TagTextView) bottomLayoutItem
						.findViewById(R.id.filter_category_txt_middle);
				tagTextViews[i * 3 + 2] = (TagTextView) bottomLayoutItem
						.findViewById(R.id.filter_category_txt_right);
				bottomLayout.addView(bottomLayoutItem, lps);
			}

			if (categoryList.size() % 3 == 1) {
				bottomLayoutItem = LayoutInflater.from(getContext()).inflate(
						R.layout.arrow_change_list_layout, null);
				tagTextViews[categoryList.size() - 1] = (TagTextView) bottomLayoutItem
						.findViewById(R.id.filter_category_txt_left);
				bottomLayoutItem.findViewById(R.id.filter_category_txt_middle)
						.setVisibility(INVISIBLE);
				bottomLayoutItem.findViewById(R.id.filter_category_txt_right)
						.setVisibility(INVISIBLE);

				bottomLayout.addView(bottomLayoutItem, lps);
			} else if (categoryList.size() % 3 == 2) {
				bottomLayoutItem = LayoutInflater.from(getContext()).inflate(
						R.layout.arrow_change_list_layout, null);
				tagTextViews[categoryList.size() - 2] = (TagTextView) bottomLayoutItem
						.findViewById(R.id.filter_category_txt_left);
				tagTextViews[categoryList.size() - 1] = (TagTextView) bottomLayoutItem
						.findViewById(R.id.filter_category_txt_middle);
				bottomLayoutItem.findViewById(R.id.filter_category_txt_right)
						.setVisibility(INVISIBLE);

				bottomLayout.addView(bottomLayoutItem, lps);
			}

			// The extra rows start collapsed until changeArrow shows them.
			bottomLayout.setVisibility(View.GONE);
			this.addView(bottomLayout);
		}

		// 分割线
		ImageView underLine = new ImageView(getContext());
		// Divider is not clickable.
		underLine.setClickable(false);
		underLine.setPadding(0, 10, 0, 6);
		underLine.setImageDrawable(new ColorDrawable(getResources().getColor(
				R.color.common_line_color)));
		this.addView(underLine, lps);

		// Binds each category's id and name into the cell at the same index; CategoryClickListener
		// receives that index.
		for (int i = 0; i < tagTextViews.length; i++) {
			tagTextViews[i].setTagId(categoryList.get(i).getId());
			tagTextViews[i].setText(categoryList.get(i).getName());
			tagTextViews[i].setOnClickListener(new CategoryClickListener(this,
					i));

		}
	}

	public List<String> getCategoryIds() {
		List<String> categoryIds;

		// Before any loadView call with a non-empty list, an empty list is returned.
		if (tagTextViews == null) {

			categoryIds = new ArrayList<String>();
		} else {
			categoryIds = new ArrayList<String>();
			for (int i = 0; i < tagTextViews.length; i++) {
				// Ids come out in list order, one per checked cell.
				if (tagTextViews[i].isChecked()) {
					categoryIds.add(tagTextViews[i].getTagId());
				}
			}
		}
		return categoryIds;
	}

	public void changeArrow(View v) {

		// bottomLayout stays null until loadView has been called with more than three categories.
		if (bottomLayout == null) {
			return;
		}
		// isShown also requires this layout and its ancestors to be visible, so if the panel
		// itself is hidden the block is treated as collapsed and gets shown.
		if (bottomLayout.isShown()) {
			// Visibility switches at once; only the arrow rotation is animated.
			hiddenAnim(v);
			bottomLayout.setVisibility(View.GONE);
		} else {
			showAnim(v);
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	public void resetTagViews() {

		if (tagTextViews != null) {
			for (int i = 0; i < tagTextViews.length; i++) {
				tagTextViews[i].setChecked(false);
			}
		}
	}

	/**
	 * 展开视图
	 * 
	 */
	private void showAnim(View v) {
		// Rotates the arrow from 0 to 180 degrees over ANIM_DURATION; the set holds a single
		// animator.
		if (!isAniming) {
			// 旋转动画
			com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
			animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(v, "rotation", new float[] { 0.0F, 180.0F }));
			animatorSet.setDuration(ANIM_DURATION);
			animatorSet.addListener(new ShowAnimListener(this));
			animatorSet.start();
		}
	}

	/**
	 * 隐藏视图
	 * 
	 */
	private void hiddenAnim(View v) {
		// Reverse rotation, from 180 back to 0 degrees.
		if (!isAniming) {
			// 旋转动画
			com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
			animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(v, "rotation", new float[] { 180.0F, 0.0F }));
			animatorSet.setDuration(ANIM_DURATION);
			animatorSet.addListener(new HideAnimListener(this));
			animatorSet.start();
		}
	}

}
