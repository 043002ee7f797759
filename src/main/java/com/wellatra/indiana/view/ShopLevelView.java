/*
 * Shows a shop's level as a row of one to five repeated icons, optionally followed by an arrow
 * icon. drawLevel parses the score and lets calcLevelByShopScrore store the icon count and
 * drawable in two fields. It then clears any earlier row and adds that many ImageViews. Every
 * constructor ends in init, which only keeps the Context used to create the icons.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class ShopLevelView extends LinearLayout {

	private Context context = null;
	private int imageViewNumber = 0;
	private int imageViewName = 0;

	public ShopLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ShopLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public ShopLevelView(Context context) {
		this(context, null);
	}

	public ShopLevelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void init(Context context){
		this.context = context;
	}


	public void drawLevel(String shopScore){
		drawLevel(shopScore, true);
	}
	public void drawLevel(String shopScore, boolean hasArrow){
		// Clearing first makes repeated calls replace the row rather than append to it.
		removeAllViews();
		if(!Util.isEmpty(shopScore)){
			// Float.parseFloat throws NumberFormatException on a non-numeric score, and nothing
			// here catches it.
			float fShopScore = Float.parseFloat(shopScore);
			calcLevelByShopScrore(fShopScore);
			// The loop reads the fields just set by calcLevelByShopScrore, so that call has to
			// come first.
			for (int i = 0; i < imageViewNumber; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				imageView.setImageResource(imageViewName);
				imageView.setPadding(0, 0, 10, 0);
				addView(imageView);
			}
		}
		// The arrow is added even when the score is empty, giving a row with the arrow alone.
		if(hasArrow){
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setImageResource(R.drawable.bz_tbjt);
			imageView.setPadding(0, 0, 10, 0);
			addView(imageView);
		}
	}

	/**
	 * Each bound is an inclusive upper limit. Each of the four icon kinds covers five steps:
	 * hearts up to 250, diamonds up to 10000, blue crowns up to 500000, and gold crowns above
	 * that. E.g. 600 falls in the 1000 step and gives two diamonds, and any score of 10 or less,
	 * negatives included, gives one heart.
	 */
	private void calcLevelByShopScrore(float shopScore){
		if(shopScore<=10){
			imageViewNumber = 1;
			imageViewName = R.drawable.icon_shop_level_heart;
		}else if(shopScore<=40){
			imageViewNumber = 2;
			imageViewName = R.drawable.icon_shop_level_heart;
		}else if(shopScore<=90){
			imageViewNumber = 3;
			imageViewName = R.drawable.icon_shop_level_heart;
		}else if(shopScore<=150){
			imageViewNumber = 4;
			imageViewName = R.drawable.icon_shop_level_heart;
		}else if(shopScore<=250){
			imageViewNumber = 5;
			imageViewName = R.drawable.icon_shop_level_heart;
		}else if(shopScore<=500){
			imageViewNumber = 1;
			imageViewName = R.drawable.icon_shop_level_diamond;
		}else if(shopScore<=1000){
			imageViewNumber = 2;
			imageViewName = R.drawable.icon_shop_level_diamond;
		}else if(shopScore<=2000){
			imageViewNumber = 3;
			imageViewName = R.drawable.icon_shop_level_diamond;
		}else if(shopScore<=5000){
			imageViewNumber = 4;
			imageViewName = R.drawable.icon_shop_level_diamond;
		}else if(shopScore<=10000){
			imageViewNumber = 5;
			imageViewName = R.drawable.icon_shop_level_diamond;
		}else if(shopScore<=20000){
			imageViewNumber = 1;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		}else if(shopScore<=50000){
			imageViewNumber = 2;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		}else if(shopScore<=100000){
			imageViewNumber = 3;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		}else if(shopScore<=200000){
			imageViewNumber = 4;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		}else if(shopScore<=500000){
			imageViewNumber = 5;
			imageViewName = R.drawable.icon_shop_level_grade_blue_crown;
		}else if(shopScore<=1000000){
			imageViewNumber = 1;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		}else if(shopScore<=2000000){
			imageViewNumber = 2;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		}else if(shopScore<=5000000){
			imageViewNumber = 3;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		}else if(shopScore<=10000000){
			imageViewNumber = 4;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		}else{
			imageViewNumber = 5;
			imageViewName = R.drawable.icon_shop_level_grade_gold_crown;
		}
	}

}
