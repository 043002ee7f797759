/*
 * Builds a grid of icon-and-title cells from a MaterialInfo. setNavigator clears the view, sets
 * the cell width to the screen width divided by the column count, and adds the rows needed to hold
 * every item, with one full set of columns per row. Cells past the end of the list are added empty
 * so rows stay aligned. Each cell is tagged with {index, material or null} and gets a click
 * listener built around this view. needShowTitle must be called before setNavigator because titles
 * are hidden as the cells are built.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class UINavigatorView extends LinearLayout {
	private Context context = null;

	private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions = null;
	/**
	 * Cell width in pixels, recomputed on each setNavigator call and used for both the cell and
	 * its square icon.
	 */
	private int width = 0;
	/**
	 * Titles show unless needShowTitle(false) is called before the cells are built.
	 */
	private boolean needShowTitle = true;
	OnViewItemClickListener listener = null;

	public UINavigatorView setOnViewItemClickListener(
			OnViewItemClickListener onViewItemClickListener) {
		this.listener = onViewItemClickListener;
		return this;
	}

	public UINavigatorView(Context context) {
		this(context, null);
	}

	public UINavigatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UINavigatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public UINavigatorView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

		init(context);
	}

	private void init(Context context) {
		this.context = context;
		displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()

		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
				.considerExifParams(true).cacheInMemory(true).cacheOnDisk(true)

				.build();
		setOrientation(VERTICAL);

		setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	public UINavigatorView needShowTitle(boolean needShowTitle) {
		this.needShowTitle = needShowTitle;
		return this;
	}

	public UINavigatorView setNavigator(MaterialInfo materialInfo) {
		removeAllViews();
		// For example, 1080 pixels over 4 columns gives 270-pixel cells.
		width = (int) (context.getResources().getDisplayMetrics().widthPixels / materialInfo
				.getColumn());
		if (materialInfo.getMaterialList() != null
				&& materialInfo.getMaterialList().size() > 0) // 货道列表为空，默认什么都不添加
		{
			int arraySize = materialInfo.getMaterialList().size();

			// Rounds up, so 10 items in 4 columns give (10 + 3) / 4 = 3 rows.
			int rowCount = (arraySize + (int) materialInfo.getColumn() - 1)
					/ (int) materialInfo.getColumn();

			for (int i = 0; i < rowCount; i++) {

				LinearLayout layout = new LinearLayout(context);
				layout.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				layout.setOrientation(HORIZONTAL);
				for (int j = 0; j < materialInfo.getColumn(); j++) {

					// Flat index into the list; in row 1, column 2 with 4 columns this is 6.
					int k = i * (int) materialInfo.getColumn() + j;
					MaterialInfo mInfo = null;
					if (k < arraySize) {
						mInfo = materialInfo.getMaterialList().get(k);

					}
					if (mInfo != null) {
						// Copies the parent's material type onto each child item, changing the
						// list entries themselves.
						mInfo.setMaterialType(materialInfo.getMaterialType());
					}
					LinearLayout singleLayout = getSingleLayout(mInfo);
					// Empty cells also get a tag, with a null material, and a click listener.
					singleLayout.setTag(new Object[] { k, mInfo });
					setOnClick(singleLayout);
					layout.addView(singleLayout);
				}

				addView(layout);

			}
		}
		return this;
	}

	private void setOnClick(LinearLayout layout) {
		layout.setOnClickListener(new NavigatorClickListener(this));

	}

	private LinearLayout getSingleLayout(MaterialInfo mInfo) {

		LinearLayout layout = new LinearLayout(context);
		// The fixed width plus a weight of 1 lets the cells share any space left in the row.
		layout.setLayoutParams(new LinearLayout.LayoutParams(width,
				LayoutParams.WRAP_CONTENT, 1));
		layout.setOrientation(VERTICAL);
		ImageView imageView = getImage();
		layout.addView(imageView);

		TextView textView = getTitle();
		layout.addView(textView);
		if (mInfo != null) {
			textView.setText(mInfo.getTitle());
			// Loads the title icon URL, not the picture URL, into the icon.
			ImageLoaderUtil.displayImage(context, mInfo.getTitleIconUrl(),
					imageView, displayImageOptions);
		}
		if (!needShowTitle) {
			textView.setVisibility(GONE);
		}
		return layout;

	}

	private ImageView getImage() {

		ImageView imageView = new ImageView(context);
		// Sizes the icon as a width by width square, so it is as wide as its cell.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width, width);

		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;

	}

	private TextView getTitle() {

		TextView textView = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);
		return textView;

	}

	public static interface OnViewItemClickListener {
		abstract public void onViewItemClick(int position, Object object);
	}
}
