/*
 * Shows a shop score as a row of icons, and can add one more fixed icon at the end. drawLevel
 * clears the row, parses the score, and has calcLevelByShopScrore write the icon count and
 * drawable into two fields. It then adds that many ImageViews. Scores fall into four icon kinds:
 * hearts, then diamonds, then blue crowns, then gold crowns. Each kind shows 1 to 5 icons as the
 * score moves up through its bands.
 */
package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

public class ShopLevelView extends LinearLayout {

	private Context context = null;
	/**
	 * Icon count from the last calcLevelByShopScrore call, from 1 to 5.
	 */
	private int imageViewNumber = 0;
	/**
	 * Drawable resource id for the icons, despite the name.
	 */
	private int imageViewName = 0;

	public ShopLevelView(Context context) {
		this(context, null);
	}

	public ShopLevelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShopLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ShopLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public void init(Context mContext) {
		context = mContext;
	}

	public void drawLevel(String shopScore) {
		drawLevel(shopScore, true);
	}

	public void drawLevel(String shopScore, boolean isShowMore) {
		// The row is cleared first, so calling drawLevel again replaces the icons instead of
		// adding to them.
		removeAllViews();
		if (!Util.isEmpty(shopScore)) {
			// Float.parseFloat throws NumberFormatException on non-numeric text. Null or empty
			// scores skip the score icons, but the extra icon can still be added.
			float score = Float.parseFloat(shopScore);
			calcLevelByShopScrore(score);
			for (int i = 0; i < imageViewNumber; i++) {
				ImageView iv = new ImageView(context);
				iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				iv.setImageResource(imageViewName);
				// Each icon gets 10 px of right padding to space the row.
				iv.setPadding(0, 0, 10, 0);
				addView(iv);
			}
		}
		// The trailing bz_tbjt icon is added whether or not a score was drawn.
		if (isShowMore) {
			ImageView iv = new ImageView(context);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			iv.setImageResource(R.drawable.bz_tbjt);
			iv.setPadding(0, 0, 10, 0);
			addView(iv);
		}
	}

	private void calcLevelByShopScrore(float score) {
		// The upper bounds are inclusive and are checked in ascending order. So 10 gives 1 heart,
		// 11 gives 2 hearts, 300 gives 1 diamond, and anything above 10000000 gives 5 gold crowns.
		// Zero and negative scores fall into the first band: 1 heart.
		if (score <= 10) {
			imageViewNumber = 1;
			imageViewName = R.drawable.icon_shop_level_heart;
		} else if (score <= 40) {
			imageViewNumber = 2;
			imageViewName = R.drawable.icon_shop_level_heart;
		} else if (score <= 90) {
			imageViewNumber = 3;
			imageViewName = R.drawable.icon_shop_level_heart;
		} else if (score <= 150) {
			imageViewNumber = 4;
			imageViewName = R.drawable.icon_shop_level_heart;
		} else if (score <= 250) {
			imageViewNumber = 5;
			imageViewName = R.drawable.icon_shop_level_heart;
		} else if (score <= 500) {
			imageViewNumber = 1;
			imageViewName = R.drawable.icon_shop_level_diamond;
		} else if (score <= 1000) {
			imageViewNumber = 2;
			imageViewName = R.drawable.icon_shop_level_diamond;
		} else if (score <= 2000) {
			imageViewNumber = 3;
			imageViewName = R.drawable.icon_shop_level_diamond;
		} else if (score <= 5000) {
			imageViewNumber = 4;
			imageViewName = R.drawable.icon_shop_level_diamond;
		} else if (score <= 10000) {
			imageViewNumber = 5;
			imageViewName = R.drawable.icon_shop_level_diamond;
		} else if (score <= 20000) {
			imageViewNumber = 1;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		} else if (score <= 50000) {
			imageViewNumber = 2;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		} else if (score <= 100000) {
			imageViewNumber = 3;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		} else if (score <= 200000) {
			imageViewNumber = 4;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		} else if (score <= 500000) {
			imageViewNumber = 5;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		} else if (score <= 1000000) {
			imageViewNumber = 1;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		} else if (score <= 2000000) {
			imageViewNumber = 2;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		} else if (score <= 5000000) {
			imageViewNumber = 3;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		} else if (score <= 10000000) {
			imageViewNumber = 4;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		} else {
			imageViewNumber = 5;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		}
	}
}
