/*
 * Lays out one horizontal row of equal-width image cells from a MaterialInfo. setMultiImageGroups
 * clears the row and sets its height from the screen width split by the column count and scaled by
 * the ratio. It then adds one cell per column and loads a picture only where a material exists.
 * Each loaded cell is tagged with {index, material} and gets a click listener built around this
 * view. The constructors call init, which fills context, width and the image options that
 * setMultiImageGroups relies on.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class SingleLineMultiImageGroupView extends LinearLayout {

	/**
	 * Kept from init so that getImage and the image loader can create views and load pictures
	 * later.
	 */
	private Context context = null;
	/**
	 * Screen width in pixels, set in init and used as the width of the whole row.
	 */
	private int width = 0;
	OnViewItemClickListener listener =null;
	public SingleLineMultiImageGroupView setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener){
		this.listener = onViewItemClickListener;
		return this;
	}

	public SingleLineMultiImageGroupView setLayoutWidthHeight(int containWidth,float ratio){
		// Row height is containWidth times ratio, truncated; for example 360 times 1.5 gives 540
		// pixels.
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(containWidth*ratio)));
		return this;
	}
	public SingleLineMultiImageGroupView setMultiImageGroups(MaterialInfo materialInfo){
		
		// Clears the old cells so that repeated calls rebuild the row instead of appending to it.
		removeAllViews();
		if(materialInfo!=null && materialInfo.getMaterialList().size()>0){
			// Each cell is a screen width divided by the column count, so 1080 pixels over 3
			// columns with ratio 1.0 gives a row 360 pixels high.
			setLayoutWidthHeight((int)(width/materialInfo.getColumn()), materialInfo.getRatio());
			for(int i=0;i< materialInfo.getColumn();i++){
				// With r of 0 the cell keeps a MATCH_PARENT height, and its weight of 1 splits the
				// row width evenly.
				ImageView imageView = getImage(0);
				// Columns past the end of the list still get an empty cell, so the filled cells
				// keep the same width.
				if(i<materialInfo.getMaterialList().size()){
					ImageLoaderUtil.displayImage(context, materialInfo.getMaterialList().get(i).getPictureUrl(), imageView, displayImageOptions);
					// The tag holds the position and the material so that the click listener can
					// read both from the clicked view.
					imageView.setTag(new Object[]{i,materialInfo.getMaterialList().get(i)});
					imageView.setOnClickListener(new ImageGroupClickListener(this));
				}
				addView(imageView);
			}
			
		}
		return this;
		
	}
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions = null; 
	public SingleLineMultiImageGroupView(Context context) {
		this(context, null);
	}

	public SingleLineMultiImageGroupView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleLineMultiImageGroupView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SingleLineMultiImageGroupView(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

		init(context);
	}

	private void init(Context context) {
		this.context = context;
		displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()

		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
				.considerExifParams(true).cacheInMemory(true).cacheOnDisk(true)

				.build();

		width = context.getResources().getDisplayMetrics().widthPixels;
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds a center-cropped cell with weight 1; a positive r sets a fixed height of width times
	 * r, and otherwise the cell fills the parent.
	 */
	private ImageView getImage(float r) {
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);

		if (r > 0) {
			layoutParams.height = (int) (width * r);
		}
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	public static interface OnViewItemClickListener {
		abstract public void onViewItemClick(int position, Object object);
	}
}
