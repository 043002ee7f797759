/*
 * Shows a collapsible table of product SKUs under a header row that holds an optional icon, a
 * title and an arrow. loadView builds the header and an empty, hidden topLayout, and stores the
 * list, the goods title and the spec-mode flag; nothing is listed until changeArrow runs.
 * changeArrow rotates the arrow and either fills topLayout through arrowUp (a column header, the
 * first moreSize rows and an expand link) or empties it through arrowDown. addMoreView later
 * appends the remaining rows up to maxSize. Each row has three equal-width columns: spec text,
 * price and stock.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.ProductSku;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

import java.util.List;

public class GoodsSkuListLayout extends LinearLayout {

	/**
	 * Holds the header row and SKU rows. It is null until loadView accepts a list, and its
	 * visibility is what changeArrow reads to choose between expanding and collapsing.
	 */
	LinearLayout topLayout = null;
	/**
	 * Replaced each time loadView rebuilds the header.
	 */
	ImageView arrowView = null;
	private LayoutParams mLayoutParams;
	/**
	 * Milliseconds for each arrow rotation.
	 */
	private long ANIM_DURATION = 300;
	/**
	 * Number of rows shown on the first expand. It is also the start index for addMoreView, so the
	 * two stay in step.
	 */
	private int moreSize = 3;
	/**
	 * Upper bound on the total number of rows once addMoreView has run; with 60 SKUs, only indexes
	 * 0 to 49 are shown.
	 */
	private int maxSize = 50;
	private List<ProductSku> list = null;
	/**
	 * Package-private, like isLoadAll and isAniming, so classes in this package can reach it.
	 */
	int dp5Px;
	private int dp10Px;
	private int dp14Px;
	private String goodsTitle;
	/**
	 * isLoadAll becomes true only in addMoreView and is cleared by arrowUp and arrowDown. While
	 * isAniming is true, showAnim and hiddenAnim skip starting a rotation.
	 */
	boolean isLoadAll, isAniming;
	/**
	 * Chooses the source for the spec column in getItemLayout: name info combined with the goods
	 * title when true, value info otherwise.
	 */
	private boolean isSkuListNull;

	public GoodsSkuListLayout(Context context) {
		this(context, null);
	}

	public GoodsSkuListLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors delegate here, so init runs for every way of creating the view.
	 */
	public GoodsSkuListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		dp5Px = DensityUtil.dp2px(context, 5);
		dp10Px = 2 * dp5Px;
		dp14Px = DensityUtil.dp2px(context, 14);
		setOrientation(LinearLayout.VERTICAL);
		// A single MATCH_PARENT-width, WRAP_CONTENT-height params object is shared by the header,
		// topLayout and every full-width row added to it.
		mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Stays hidden until loadView accepts a list.
		setVisibility(View.GONE);
	}

	/**
	 * A resid of -1 means no icon. On accepted input it removes every earlier child, so a second
	 * call rebuilds the header and leaves topLayout empty and collapsed even if the list was
	 * expanded before.
	 */
	public void loadView(int resid, String title, List<ProductSku> mList, String mGoodsTitle, boolean isSkuListNull) {
		// Needs at least two SKUs and a non-empty goods title; otherwise the view is hidden.
		if ((mList == null) || (mList.size() <= 1) || (Util.isEmpty(mGoodsTitle))) {
			setVisibility(View.GONE);
			return;
		}
		// These fields are replaced only after the checks pass; a rejected call keeps the previous
		// list, but the view is hidden.
		this.list = mList;
		this.goodsTitle = mGoodsTitle;
		this.isSkuListNull = isSkuListNull;
		removeAllViews();
		RelativeLayout headerLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp14Px,dp14Px);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		ImageView iconView = null;
		if (resid != -1) {
			iconView = new ImageView(getContext());
			// RIGHT_OF needs a real id, so a generated id is assigned before titleParams refers to
			// it.
			iconView.setId(ViewUtils.generateViewId());
			iconView.setBackgroundResource(R.drawable.bg_red_round_tip);
			iconView.setImageResource(resid);
			headerLayout.addView(iconView, iconParams);
		}
		TextView titleTextView = new TextView(getContext());
		titleTextView.setPadding(dp10Px, dp10Px, dp10Px, dp10Px);
		titleTextView.setTextColor(getResources().getColor(R.color.grey11));
		titleTextView.setTextSize(12.0F);
		titleTextView.setText(title);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		if (iconView != null) {
			titleParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
		} else {
			// Without an icon, the title anchors to the parent's left edge instead.
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		headerLayout.addView(titleTextView, titleParams);
		this.arrowView = new ImageView(getContext());
		this.arrowView.setPadding(dp10Px, dp10Px, dp10Px, dp10Px);
		this.arrowView.setImageResource(R.drawable.arrow_down_black_xiao);
		RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		headerLayout.addView(arrowView, arrowParams);
		arrowView.setOnClickListener(new GoodsSkuArrowClickListener(this));
		addView(headerLayout, mLayoutParams);
		// Starts hidden, so the isShown check in changeArrow takes the expand branch on the first
		// tap.
		topLayout = new LinearLayout(getContext());
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setVisibility(View.GONE);
		addView(topLayout, mLayoutParams);
		setVisibility(View.VISIBLE);
	}

	/**
	 * Appends to topLayout without clearing it first; arrowDown does the clearing, so the two must
	 * alternate. Example: with 10 SKUs it adds the header row, rows 0 to 2 and the expand link;
	 * with 2 SKUs it adds the header and both rows, and no link.
	 */
	public void arrowUp() {
		if ((list == null) || (list.size() == 0)) {
			return;
		}
		this.isLoadAll = false;
		int pageSize;
		if (list.size() > moreSize) {
			pageSize = moreSize;
		} else {
			pageSize = list.size();
		}
		if (pageSize > 0) {
			topLayout.addView(getTitleLayout(), this.mLayoutParams);
		}
		for (int i = 0; i < pageSize; i++) {
			ProductSku mProductSku = list.get(i);
			topLayout.addView(getItemLayout(mProductSku), this.mLayoutParams);
		}
		// The expand link is added only when rows remain beyond the first moreSize.
		if (list.size() > moreSize) {
			TextView expandTextView = new TextView(getContext());
			expandTextView.setPadding(this.dp10Px, this.dp10Px, this.dp10Px, this.dp10Px);
			expandTextView.setTextColor(getResources().getColor(R.color.grey11));
			expandTextView.setTextSize(14.0F);
			expandTextView.setGravity(Gravity.CENTER);
			expandTextView.setText("展开更多");
			Drawable arrowDrawable = getResources().getDrawable(R.drawable.arrow_down_black_xiao);
			expandTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
			expandTextView.setCompoundDrawablePadding(this.dp5Px);
			// A wrap-content width with CENTER_HORIZONTAL centres the link inside the vertical
			// topLayout, unlike the full-width rows.
			LayoutParams expandParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			expandParams.gravity = Gravity.CENTER_HORIZONTAL;
			topLayout.addView(expandTextView, expandParams);
			expandTextView.setOnClickListener(new GoodsSkuExpandClickListener(this));
		}
		topLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides topLayout first and then drops every child, so the next arrowUp starts from an empty
	 * layout.
	 */
	final void arrowDown() {
		topLayout.setVisibility(View.GONE);
		topLayout.removeAllViews();
		isLoadAll = false;
	}

	/**
	 * Starts at moreSize, continuing after the rows arrowUp added, and appends the new rows to the
	 * end of topLayout. Example: 10 SKUs add indexes 3 to 9; 60 SKUs add 3 to 49. It uses list and
	 * topLayout without null checks, so arrowUp must have run.
	 */
	final void addMoreView() {
		int pageSize;
		if (list.size() > maxSize) {
			pageSize = maxSize;
		} else {
			pageSize = list.size();
		}
		for (int i = moreSize; i < pageSize; i++) {
			ProductSku mProductSku = list.get(i);
			topLayout.addView(getItemLayout(mProductSku), this.mLayoutParams);
		}
		isLoadAll = true;
	}

	/**
	 * Builds one SKU row. Its paddings, weights and gravities match getTitleLayout, so the values
	 * line up under their labels.
	 */
	private View getItemLayout(ProductSku mProductSku) {
		LinearLayout rowLayout = new LinearLayout(getContext());
		rowLayout.setBackgroundResource(R.drawable.border_common_line_only_bottom);
		// A weight sum of 3, with weight 1 on each of the three columns, gives each column a third
		// of the row.
		rowLayout.setWeightSum(3.0F);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams columnParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		columnParams.weight = 1.0F;
		TextView specTextView = new TextView(getContext());
		// Zero left padding keeps the spec text flush with the row's start, as in the title row.
		specTextView.setPadding(0, this.dp10Px, this.dp10Px, this.dp10Px);
		specTextView.setTextColor(getResources().getColor(R.color.grey11));
		specTextView.setTextSize(12.0F);
		specTextView.setEllipsize(TextUtils.TruncateAt.END);
		specTextView.setText(isSkuListNull ? mProductSku.getWpGoodsSkuNameInfo(goodsTitle) : mProductSku.getWpGoodsSkuValueInfo());
		specTextView.setGravity(Gravity.LEFT);
		rowLayout.addView(specTextView, columnParams);
		TextView priceTextView = new TextView(getContext());
		priceTextView.setPadding(this.dp10Px, this.dp10Px, this.dp10Px, this.dp10Px);
		priceTextView.setTextColor(getResources().getColor(R.color.grey11));
		priceTextView.setTextSize(12.0F);
		// Concatenating with the yen sign passes setText a String, whatever type getSale_price
		// returns.
		priceTextView.setText("￥" + mProductSku.getSale_price());
		priceTextView.setGravity(Gravity.CENTER);
		rowLayout.addView(priceTextView, columnParams);
		TextView stockTextView = new TextView(getContext());
		stockTextView.setPadding(this.dp10Px, this.dp10Px, this.dp10Px, this.dp10Px);
		stockTextView.setTextColor(getResources().getColor(R.color.grey11));
		stockTextView.setTextSize(12.0F);
		// Concatenation makes this a String, so the CharSequence overload of setText is used even
		// if the count is numeric; the two trailing spaces pad the right-aligned text.
		stockTextView.setText(mProductSku.getAutoSkuNum() + "  ");
		stockTextView.setGravity(Gravity.RIGHT);
		rowLayout.addView(stockTextView, columnParams);
		return rowLayout;
	}

	/**
	 * Builds the column labels for spec, price and stock, laid out exactly like the rows from
	 * getItemLayout.
	 */
	private View getTitleLayout() {
		LinearLayout rowLayout = new LinearLayout(getContext());
		rowLayout.setBackgroundResource(R.drawable.border_common_line_only_bottom);
		rowLayout.setWeightSum(3.0F);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams columnParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		columnParams.weight = 1.0F;
		TextView specTextView = new TextView(getContext());
		specTextView.setPadding(0, this.dp10Px, this.dp10Px, this.dp10Px);
		specTextView.setTextColor(getResources().getColor(R.color.grey11));
		specTextView.setTextSize(12.0F);
		specTextView.setText("规格");
		specTextView.setGravity(Gravity.LEFT);
		rowLayout.addView(specTextView, columnParams);
		TextView priceTextView = new TextView(getContext());
		priceTextView.setPadding(this.dp10Px, this.dp10Px, this.dp10Px, this.dp10Px);
		priceTextView.setTextColor(getResources().getColor(R.color.grey11));
		priceTextView.setTextSize(12.0F);
		priceTextView.setText("售价");
		priceTextView.setGravity(Gravity.CENTER);
		rowLayout.addView(priceTextView, columnParams);
		TextView stockTextView = new TextView(getContext());
		stockTextView.setPadding(this.dp10Px, this.dp10Px, this.dp10Px, this.dp10Px);
		stockTextView.setTextColor(getResources().getColor(R.color.grey11));
		stockTextView.setTextSize(12.0F);
		stockTextView.setText("库存");
		stockTextView.setGravity(Gravity.RIGHT);
		rowLayout.addView(stockTextView, columnParams);
		return rowLayout;
	}

	/**
	 * Decides by topLayout.isShown(), which is false while this layout or any ancestor is hidden.
	 * Collapsing rotates the arrow back and clears the rows; expanding rotates it and builds them.
	 * The rows change even when isAniming suppresses the rotation. Nothing happens before loadView
	 * has created topLayout.
	 */
	public void changeArrow(View view) {
		if (topLayout != null) {
			if (topLayout.isShown()) {
				hiddenAnim(view);
				arrowDown();
			} else {
				showAnim(view);
				arrowUp();
			}
		}
	}

	/**
	 * Turns the given view from 0 to 180 degrees over ANIM_DURATION, using the NineOldAndroids
	 * animator classes.
	 */
	private void showAnim(View view) {
		if (!isAniming) {
			com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
			com.nineoldandroids.animation.Animator rotationAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view,
					"rotation", new float[] { 0, 180 });
			animatorSet.playTogether(new com.nineoldandroids.animation.Animator[] { rotationAnimator });
			animatorSet.setDuration(ANIM_DURATION);
			animatorSet.addListener(new GoodsSkuListAnimListener(this));
			animatorSet.start();
		}
	}

	/**
	 * The reverse of showAnim, rotating from 180 back to 0 with a different listener attached.
	 */
	final void hiddenAnim(View view) {
		if (!isAniming) {
			com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
			com.nineoldandroids.animation.Animator rotationAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view,
					"rotation", new float[] { 180, 0 });
			animatorSet.playTogether(new com.nineoldandroids.animation.Animator[] { rotationAnimator });
			animatorSet.setDuration(ANIM_DURATION);
			animatorSet.addListener(new GoodsSkuListAnimStateListener(this));
			animatorSet.start();
		}
	}
}
