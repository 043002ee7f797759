/*
 * Shows a promotion badge at a fixed 101 by 84 dp size: an image loaded from a URL with a price
 * text over it. setActivePrice hides the badge when there is no image URL; otherwise it fills it,
 * scales the whole view, and sets negative top and right margins to close the gap that scaling
 * leaves at those edges.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatra.indiana.entities.DoubleEleven;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

public class ActiveLabelView extends RelativeLayout {

	private Context context = null;
	private RelativeLayout layout_active = null;
	private ImageView iv_bg = null;
	private MoneyTextView tv_active_label = null;

	/**
	 * Badge size in pixels, set once in init; setActivePrice uses these to compute the margin
	 * offsets.
	 */
	private int width = 0;
	private int height = 0;

	public ActiveLabelView(Context context) {
		this(context, null);
	}

	public ActiveLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ActiveLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(21)
	public ActiveLabelView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context);
	}

	public void init(Context context) {
		this.context = context;
		// Inflated without a parent, so the inflated root's own size is replaced by the fixed
		// params added below.
		View view = inflate(context, R.layout.active_label_view_layout_indiana,
				null);

		width = Util.dpToPx(context.getResources(), 101);
		height = Util.dpToPx(context.getResources(), 84);

		this.addView(view, new LayoutParams(width, height));

		layout_active = (RelativeLayout) view
				.findViewById(R.id.layout_active);
		iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
		tv_active_label = (MoneyTextView) view
				.findViewById(R.id.tv_active_label);
	}

	/**
	 * 设置标签缩放大小
	 * 
	 * @param doubleEleven
	 */
	public void setActivePrice(float scale, DoubleEleven doubleEleven) {

		/**
		 * 如果没有标签资源隐藏标签显示
		 */
		if (doubleEleven == null || Util.isEmpty(doubleEleven.getImgUrl())) {

			this.setVisibility(View.GONE);
			return;
		}

		this.setVisibility(View.VISIBLE);

		ImageLoaderUtil.displayImage(context, doubleEleven.getImgUrl(), iv_bg);
		tv_active_label.setShowMoney(String.valueOf(doubleEleven
				.getPromotionPrice()));

		// Scaling is about the view's pivot, which defaults to its centre, so the drawn badge
		// shrinks inward from every edge.
		this.setScaleX(scale);
		this.setScaleY(scale);

		/**
		 * 根据缩放比例和宽度、高度改变标签显示偏移位置
		 */
		int mTop = 0;
		int mRight = 0;

		// Half of the size lost to scaling on each axis; e.g. with height 84 px and scale 0.5,
		// (int)(84 * 0.5 / 2) = 21, so the top margin becomes -21. A scale above 1 gives positive
		// margins.
		mTop = (int) (height * (1.0F - scale) / 2);
		mRight = (int) (width * (1.0F - scale) / 2);

		mTop = -mTop;
		mRight = -mRight;

		// Margins are applied only once the view has a parent and params of one of these two
		// kinds; otherwise the scale still takes effect without the offset.
		if (getParent() != null && getLayoutParams() != null) {

			if (getLayoutParams() instanceof LayoutParams) {

				LayoutParams params = (LayoutParams) this.getLayoutParams();
				params.setMargins(0, mTop, mRight, 0);
				this.setLayoutParams(params);
			} else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
				params.setMargins(0, mTop, mRight, 0);
				this.setLayoutParams(params);
			}
		}
	}
}
