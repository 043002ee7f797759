/*
 * Renders a mixed category list in which each item picks its own row layout: a single Category
 * becomes a header row, a list of Categories becomes a two-cell grid row, and a list of
 * MarketingAdvertisement becomes a banner carousel. getItemViewType chooses the layout by looking
 * at the item, or at a list's first element. getView inflates a layout and caches its views in a
 * ViewHolder only when no recycled view is given, then binds the data through setHeader,
 * setCategories or setBanner. Header and grid taps go through onItemClick, which follows the
 * category's segue. Banner taps are logged to IStatistics and then passed to
 * Util.procMarketingData.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.InfiniteIndicatorLayout;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.slideview.BaseSliderView;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.slideview.DefaultSliderView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

import java.util.ArrayList;

/**
 * Description:
 * 	商品分类列表
 */
public class GoodsCategoriesAdapter extends BaseAdapter<Object> implements BaseSliderView.OnSliderClickListener{

	/**
	 * Multiplier that packs a row position and a cell index into one view tag. The grid has only
	 * two cells, so the index always stays below it.
	 */
	private final int CATEGORIES_OFFSET = 100;
	/**
	 * Starts true in the constructor and is read only in setBanner, so a change takes effect the
	 * next time a banner row is bound.
	 */
	private boolean isAutoScroll;

	public GoodsCategoriesAdapter(Activity context) {
		super(context);
		isAutoScroll = true;
	}

	/**
	 * Returns this so the call can be chained right after construction.
	 */
	public GoodsCategoriesAdapter setAutoScroll(boolean isAutoScroll) {
		this.isAutoScroll = isAutoScroll;
		return this;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		int viewType = getItemViewType(position);
		Object obj = getItem(position);
		// A new view is inflated only when none is recycled. Because getViewTypeCount reports
		// three types, ListView hands back only a view of the same type, so the cached ViewHolder
		// matches the layout.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			switch (viewType) {


			case 0:		//header
				convertView = inflater.inflate(R.layout.fragment_category_listview_header_item, null);
				viewHolder.layout_header = (RelativeLayout)convertView.findViewById(R.id.layout_header);
				viewHolder.layout_header.setBackgroundResource(R.drawable.border_grey_only_bottom_white_bg_no_padding);
				// The header gets 15dp horizontal and 10dp vertical padding, converted to pixels
				// for the current screen density.
				int dp_15 = Util.dpToPx(context.getResources(), 15);
				int dp_10= Util.dpToPx(context.getResources(), 10);
				viewHolder.layout_header.setPadding(dp_15, dp_10, dp_15, dp_10);
				viewHolder.item_icon = (ImageView)convertView.findViewById(R.id.item_icon);
				viewHolder.item_name = (TextView)convertView.findViewById(R.id.item_name);
				viewHolder.item_more = (TextView)convertView.findViewById(R.id.item_more);
				break;
			case 1:		//categories
				convertView = inflater.inflate(R.layout.fragment_category_listview_girds_item, null);
				// Each grid row holds exactly two cells. Their ids are looked up by built names
				// such as "tv_title0" and "tv_title1".
				viewHolder.layout_child = new RelativeLayout[2];
				viewHolder.tv_title = new TextView[2];
				viewHolder.tv_subtitle = new TextView[2];
				viewHolder.iv_icon = new ImageView[2];
				for(int i=0; i<viewHolder.layout_child.length; i++){
					viewHolder.layout_child[i] = (RelativeLayout)convertView.findViewById(getViewId("layout_child"+i));
					viewHolder.tv_title[i] = (TextView)convertView.findViewById(getViewId("tv_title"+i));
					viewHolder.tv_subtitle[i] = (TextView)convertView.findViewById(getViewId("tv_subtitle"+i));
					viewHolder.iv_icon[i] = (ImageView)convertView.findViewById(getViewId("iv_icon"+i));
				}
				break;
			case 2:		//banner
				convertView = inflater.inflate(R.layout.fragment_category_listview_banner_item, null);
				// The row is inflated with a null parent, so it gets its 100dp height from
				// explicit AbsListView params.
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dpToPx(context.getResources(), 100)));
				viewHolder.bannerLayout = (InfiniteIndicatorLayout)convertView.findViewById(R.id.bannerLayout);
				break;
			default:
				break;
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Binding runs for both new and recycled views. Each cast matches the type that
		// getItemViewType chose for this item.
		switch (viewType) {
		case 0:
			Category category = (Category)obj;
			setHeader(category, viewHolder, position);
			break;
		case 1:
			ArrayList<Category> categories = (ArrayList<Category>)obj;
			setCategories(categories, viewHolder, position);
			break;
		case 2:
			ArrayList<MarketingAdvertisement> banners = (ArrayList<MarketingAdvertisement>)obj;
			setBanner(banners, viewHolder, position);
			break;
		}
		return convertView;
	}

	private void setHeader(Category category, ViewHolder viewHolder, int position) {
		if (!Util.isEmpty(category.getCat_icon())) {
			viewHolder.item_icon.setVisibility(View.VISIBLE);
			ImageLoaderUtil.displayImage(context, category.getCat_icon(), viewHolder.item_icon, getDisplayImageOptions(viewHolder.item_icon.getWidth(), viewHolder.item_icon.getHeight()));
		} else {
			viewHolder.item_icon.setVisibility(View.GONE);
		}
		viewHolder.item_name.setText(category.getCat_name());

		// The click handler reads the position back from the tag and fetches the item again at
		// click time.
		viewHolder.layout_header.setTag(position);
		viewHolder.layout_header.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();
				Category category1 = (Category)getItem(pos);
				onItemClick(category1);
			}
		});
	}

	/**
	 * Fills at most two cells, because the holder's arrays have length 2. The list passed in must
	 * therefore hold one or two categories.
	 */
	private void setCategories(ArrayList<Category> categories, ViewHolder viewHolder, int position) {
		int i;
		for (i = 0; i < categories.size(); i++) {
			viewHolder.tv_title[i].setText(categories.get(i).getCat_name());
			viewHolder.tv_subtitle[i].setText(categories.get(i).getCat_desc());
			ImageLoaderUtil.displayImage(context, categories.get(i).getCat_icon(), viewHolder.iv_icon[i], getDisplayImageOptions(viewHolder.iv_icon[i].getWidth(), viewHolder.iv_icon[i].getHeight()));
			viewHolder.tv_title[i].setVisibility(View.VISIBLE);
			viewHolder.tv_subtitle[i].setVisibility(View.VISIBLE);
			viewHolder.iv_icon[i].setVisibility(View.VISIBLE);

			// tag encodes row position and index inside the row
			viewHolder.layout_child[i].setTag(position * CATEGORIES_OFFSET + i);
			viewHolder.layout_child[i].setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int pos = (Integer) v.getTag();

					// Decodes the tag. For example, tag 701 gives row 701 / 100 = 7 and cell 701 %
					// 100 = 1.
					ArrayList<Category> rowCategories = (ArrayList<Category>)getItem(pos / CATEGORIES_OFFSET);
					int index = pos % CATEGORIES_OFFSET;
					// Ignores the click when the row no longer has a category at that index, for
					// example a hidden second cell.
					if (rowCategories != null && rowCategories.size() > index) {
						onItemClick(rowCategories.get(index));
					}
				}
			});
		}
		// Unused cells are made INVISIBLE rather than GONE, so a lone category keeps its place.
		// The tag is still refreshed, so a listener left from an earlier binding decodes this row,
		// and the size check above turns its click into a no-op.
		for (; i < viewHolder.layout_child.length; i++) {
			viewHolder.tv_title[i].setVisibility(View.INVISIBLE);
			viewHolder.tv_subtitle[i].setVisibility(View.INVISIBLE);
			viewHolder.iv_icon[i].setVisibility(View.INVISIBLE);
			viewHolder.layout_child[i].setTag(position * CATEGORIES_OFFSET + i);
		}
	}

	private void setBanner(ArrayList<MarketingAdvertisement> banners, ViewHolder viewHolder, int position) {

		// All slides are removed and rebuilt on every bind, because a recycled banner row may
		// still hold another row's slides.
		viewHolder.bannerLayout.stopAutoScroll();
		viewHolder.bannerLayout.removeAllSliders();
		viewHolder.bannerLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
		viewHolder.bannerLayout.stopAutoScroll();
		for (int i = 0; i < banners.size(); i++) {
			DefaultSliderView mSliderView = new DefaultSliderView(context);
			// Each slide's bundle carries its advertisement and its index, which onSliderClick
			// reads back.
			mSliderView.image(banners.get(i).getImg()).setOnSliderClickListener(this).getBundle().putSerializable("banner", banners.get(i));
			mSliderView.getBundle().putInt("position", i);
			viewHolder.bannerLayout.addSlider(mSliderView);
		}
		viewHolder.bannerLayout.setInfinite(false);
		viewHolder.bannerLayout.notifyDataChange();
		if (isAutoScroll) {
			viewHolder.bannerLayout.startAutoScroll();
		} else {
			viewHolder.bannerLayout.stopAutoScroll();
		}
	}
	@Override
	public int getItemViewType(int position) {
		// A list is classified by its first element, so a list item must not be empty.
		Object obj = getItem(position);
		if (obj instanceof Category) {
			return 0;
		} else if (obj instanceof ArrayList<?>) {
			obj = ((ArrayList<?>) obj).get(0);
			if (obj instanceof Category) {
				return 1;
			} else if (obj instanceof MarketingAdvertisement) {
				return 2;
			}
		}
		// Any other item falls back to the header layout.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the three layouts returned by getItemViewType.
		return 3;
	}

	public class ViewHolder{
		public RelativeLayout layout_header = null;
		public ImageView item_icon = null;
		public TextView item_name = null, item_more = null;
		public RelativeLayout layout_child[] = null;
		public TextView tv_title[] = null;
		public TextView tv_subtitle[] = null;
		public ImageView iv_icon[] = null;
		public InfiniteIndicatorLayout bannerLayout;
	}


	@Override
	public void onSliderClick(BaseSliderView slider) {
		MarketingAdvertisement advertisement = (MarketingAdvertisement) slider.getBundle().getSerializable("banner");
		// Logs the tap with the slide's index before handing the advertisement on.
		IStatistics.getInstance(context).pageStatisticWithMarketing("category", "banner", "tap", slider.getBundle().getInt("position"), advertisement);
		Util.procMarketingData(context, advertisement);
	}

	/**
	 * Does nothing when the category or its segue is null.
	 */
	final void onItemClick(Category category){
		if(category != null){
			if (category.getSegue() != null) {
				new WebViewNativeMethodController(context, null).segueAppSpecifiedPages(category.getSegue());
			}
		}
	}
}
