/*
 * Feeds a list that mixes three item kinds, chosen by runtime type in getItemViewType: a String
 * becomes a header row, a CategoryBrand becomes a big grid of up to five images, and an ArrayList
 * of MarketingAdvertisement becomes a small row of up to two images. getView inflates the matching
 * layout on first use and reuses it through the tagged ViewHolder, then showBigGrid or
 * showSmallGird loads images and attaches click listeners built with this adapter. Each clickable
 * image's tag encodes the row position times an offset, plus its slot index. The small-row height
 * is measured once from a recycled row and reused after that.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Model.marketing.CategoryBrand;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.utils.BitmapCenterCropPreProcessor;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;

/**
 * 品牌与类目列表适配器
 */
public class FragmentBrandAdapter extends BaseAdapter<Object> {

	/**
	 * Big-grid tag multiplier: position 3, slot 2 gives tag 302; with at most five slots, position
	 * = tag / 100 and slot = tag % 100.
	 */
	private final int GRID_OFFSET = 100;
	/**
	 * Small-row tag multiplier: position 3, slot 1 gives tag 3001.
	 */
	private final int SMALL_OFFSET = 1000;

	/**
	 * Replaced in the constructor with half the screen width minus 1dp, and used as the
	 * center-crop width for small images.
	 */
	private int PIC_SMALL_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;
	/**
	 * Starts as WRAP_CONTENT and is replaced by a measured pixel height the first time a small row
	 * is reused.
	 */
	private int PIC_SMALL_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**
	 * Header title colors, assigned in turn as header rows are inflated.
	 */
	private int[] COLORS = new int[] { 0xffff3385, 0xff9b3ab7, 0xfffe704a };
	/**
	 * Counts inflated header rows, not bound ones, so a recycled header keeps the color it got at
	 * inflation.
	 */
	private int headPosition = 0;

	public FragmentBrandAdapter(Context context) {
		super(context);
		// The context must be an Activity or this cast throws. Example: a 1080 px wide screen at
		// density 3 gives 540 − 3 = 537 px.
		PIC_SMALL_WIDTH = Util.getScreenWidth((Activity) context) / 2 - DensityUtil.dp2px(context, 1);
		headPosition = 0;
	}

	/**
	 * A single holder type serves all three layouts; only the fields for the inflated layout are
	 * set, and the rest stay null.
	 */
	public class ViewHolder {
		// header
		public ImageView item_icon = null;
		public TextView item_name = null;
		public TextView item_more = null;

		// big
		public ImageView item_grid_icon[] = null;

		// small
		public ImageView item_icons[] = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The type is resolved before recycling, so both inflation and binding follow the item's
		// runtime class.
		int type = getItemViewType(position);
		Object obj = getItem(position);

		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case 0: // header

				convertView = inflater.inflate(R.layout.fragment_category_listview_header_item, null);
				holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
				holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
				// Example: the third header inflated has headPosition 2 and gets COLORS[2]; the
				// fourth wraps around to COLORS[0].
				holder.item_name.setTextColor(COLORS[headPosition % COLORS.length]);
				headPosition++;
				holder.item_more = (TextView) convertView.findViewById(R.id.item_more);
				break;

			case 1: // big grid
				convertView = inflater.inflate(R.layout.fragment_category_big_grid_item, null);

				// 宽度为屏幕宽度，高度为宽度的一半
				AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
				if (params == null) {
					params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				params.width = context.getResources().getDisplayMetrics().widthPixels;
				params.height = params.width / 2;
				convertView.setLayoutParams(params);

				holder.item_grid_icon = new ImageView[5];
				for (int i = 0; i < 5; i++) {
					// View ids are resolved by name through getViewId, item_grid_icon0 to
					// item_grid_icon4, so the layout must define all five.
					holder.item_grid_icon[i] = (ImageView) convertView.findViewById(getViewId("item_grid_icon" + i));
				}
				break;

			case 2: // small grid
				convertView = inflater.inflate(R.layout.fragment_category_small_grid_item, null);
				holder.item_icons = new ImageView[2];
				for (int i = 0; i < 2; i++) {
					holder.item_icons[i] = (ImageView) convertView.findViewById(getViewId("item_icon" + i));
				}
				// A freshly inflated small row uses PIC_SMALL_HEIGHT, which is WRAP_CONTENT until
				// one row has been measured.
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						PIC_SMALL_HEIGHT));
				break;
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// On the first reuse of a small row, it is measured with AT_MOST limits of the screen
			// width and height, and that height is stored for every later small row.
			if (type == 2) {
				if (PIC_SMALL_HEIGHT == ViewGroup.LayoutParams.WRAP_CONTENT) {
					convertView.measure(
							View.MeasureSpec.makeMeasureSpec(Util.getScreenWidth((Activity) context),
									View.MeasureSpec.AT_MOST),
							View.MeasureSpec.makeMeasureSpec(Util.getScreenHeight((Activity) context),
									View.MeasureSpec.AT_MOST));
					PIC_SMALL_HEIGHT = convertView.getMeasuredHeight();
				}

				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						PIC_SMALL_HEIGHT));

			}
		}

		switch (type) {
		case 0: // header
			holder.item_icon.setVisibility(View.GONE);
			// Header rows show only the item's toString() text; the icon and "more" views are
			// always hidden.
			holder.item_name.setText(obj.toString());
			holder.item_more.setVisibility(View.GONE);
			break;

		case 1: // big grid
			CategoryBrand big_brand = (CategoryBrand) obj;
			showBigGrid(big_brand, holder, position);
			break;

		case 2: // small grid
			@SuppressWarnings("unchecked")
			ArrayList<MarketingAdvertisement> small_brand = (ArrayList<MarketingAdvertisement>) obj;
			showSmallGird(small_brand, holder, position);
			break;

		default:
			break;
		}

		return convertView;
	}

	/**
	 * Does nothing when brand_info is null or empty. Otherwise at most five pictures are shown;
	 * for example, a size of 3 fills slots 0 to 2 and makes slots 3 and 4 INVISIBLE, so the grid
	 * keeps its layout.
	 */
	private void showBigGrid(CategoryBrand pictures, ViewHolder holder, int position) {
		if (pictures.getBrand_info() != null && pictures.getBrand_info().size() > 0) {
			int count = pictures.getBrand_info().size() > 5 ? 5 : pictures.getBrand_info().size();

			for (int i = 0; i < count; i++) {
				MarketingAdvertisement pic = (MarketingAdvertisement) pictures.getBrand_info().get(i);

				// A null picture or an empty image URL skips its slot without changing that slot's
				// visibility.
				if (pic != null && !Util.isEmpty(pic.getImg())) {
					// The size passed is the view's current getWidth() and getHeight().
					ImageLoaderUtil.displayImage(context, pic.getImg(), holder.item_grid_icon[i],
							getDisplayImageOptions(holder.item_grid_icon[i].getWidth(),
									holder.item_grid_icon[i].getHeight()));
					holder.item_grid_icon[i].setVisibility(View.VISIBLE);
					holder.item_grid_icon[i].setTag(position * GRID_OFFSET + i); // encoding
					holder.item_grid_icon[i].setOnClickListener(new FragmentBrandItemClickListener(this));
				}
			}

			for (int i = count; i < holder.item_grid_icon.length; i++) {
				holder.item_grid_icon[i].setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * Does nothing for a null or empty list; each shown image gets its own options and a
	 * FragmentBrandGroupClickListener.
	 */
	private void showSmallGird(ArrayList<MarketingAdvertisement> pictures, ViewHolder holder, int position) {
		if (pictures != null && pictures.size() > 0) {

			// Pictures beyond the two item_icons views are not shown.
			int count = Math.min(pictures.size(), holder.item_icons.length);
			for (int i = 0; i < count; i++) {
				MarketingAdvertisement pic = pictures.get(i);

				if (pic != null && !Util.isEmpty(pic.getImg())) {
					// Options are built for each picture: center-crop to PIC_SMALL_WIDTH by 60dp,
					// cached on disk and in memory, with a transparent drawable while loading or
					// for an empty URI.
					com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().preProcessor(new BitmapCenterCropPreProcessor(
							PIC_SMALL_WIDTH, Util.dpToPx(context.getResources(), 60))).cacheOnDisk(true).cacheInMemory(true)
							.showImageOnLoading(R.drawable.common_transparent).showImageForEmptyUri(R.drawable.common_transparent).build();
					ImageLoaderUtil.displayImage(context, pic.getImg(), holder.item_icons[i], options);
					holder.item_icons[i].setVisibility(View.VISIBLE);
					holder.item_icons[i].setTag(position * SMALL_OFFSET + i); // encoding
					holder.item_icons[i].setOnClickListener(new FragmentBrandGroupClickListener(this));
				}
			}
			// Hiding starts at pictures.size(), so a single picture hides slot 1, and two or more
			// hide nothing.
			for (int i = pictures.size(); i < holder.item_icons.length; i++) {
				holder.item_icons[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Types must stay within 0 to 2 to match getViewTypeCount; any item that is not a String,
	 * CategoryBrand or ArrayList falls through to 0 and is bound as a header row.
	 */
	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		Object item = getItem(position);
		if (item instanceof String) {
			return 0;
		} else if (item instanceof CategoryBrand) {
			return 1;
		} else if (item instanceof ArrayList) {
			return 2;
		}

		return viewType;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

}
