/*
 * Lists market products with a checkbox so the user can toggle which products belong to the
 * category being edited. The choice is tracked in three maps keyed by wk_itemid. setSelectedMap
 * seeds the current and original selections from each product's recommend or top flag. A click on
 * a row toggles its membership and records originally selected products that were unselected, and
 * the two getters expose the current and to-delete sets. Each bind and each click redraws the
 * row's category labels, adding one for the edited category when the product is selected; labels
 * wider than a once-computed width are capped so they ellipsize.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;
import com.wellatra.seltelor.view.AutoWrapView;

import java.util.List;

public class CategoryGoodsAttrAdapter extends CustomBaseAdapter<MarketProduct> {

	Drawable checkedDrawable;
	Drawable noCheckedDrawable;
	/**
	 * Width available to category labels, computed in the first getView and then reused. Zero
	 * means not yet computed, so it is recomputed on each bind while it stays 0.
	 */
	private int autoViewWidth;

	/**
	 * 12 dp is converted to pixels and then to sp, because TextView.setTextSize(float) takes its
	 * value in sp.
	 */
	private float categoryLabelTxtSize;

	/**
	 * selectedMap is the live selection and oldSelectedMap the selection as seeded. delSelectedMap
	 * holds seeded products the user has since unselected.
	 */
	ArrayMap<String, MarketProduct> selectedMap = new ArrayMap<>();  //当前选择map
	ArrayMap<String, MarketProduct> oldSelectedMap = new ArrayMap<>();  //原始选择map
	ArrayMap<String, MarketProduct> delSelectedMap = new ArrayMap<>();  //需要删除的map

	private Category editCategory;

	public CategoryGoodsAttrAdapter(Activity mContext, Category category) {
		super(mContext);
		this.editCategory = category;
		checkedDrawable = mContext.getResources().getDrawable(R.drawable.ck_checked);
		noCheckedDrawable = mContext.getResources().getDrawable(R.drawable.ck_nochecked);
		categoryLabelTxtSize = DensityUtil.px2sp(mContext, DensityUtil.dp2px(mContext, 12));

	}

	/**
	 * Adds to selectedMap and oldSelectedMap without clearing them, and onClick consults
	 * oldSelectedMap, so seeding belongs before the user toggles anything. A product is taken only
	 * if the edited category's name equals the first literal and isRecommend() is true, or equals
	 * the second literal and isTop() is true. Any other category name selects nothing.
	 */
	public void setSelectedMap(List<MarketProduct> infos) {
		for (MarketProduct info : infos) {
			if ("店长推荐".equals(editCategory.getName()) && info.isRecommend()) {  //店长推荐
				selectedMap.put(info.getWk_itemid(), info);
				oldSelectedMap.put(info.getWk_itemid(), info);
			} else if ("置顶商品".equals(editCategory.getName()) && info.isTop()) {
				selectedMap.put(info.getWk_itemid(), info);
				oldSelectedMap.put(info.getWk_itemid(), info);
			}
		}
	}

	/**
	 * Returns the live map itself, so the caller sees every later toggle.
	 */
	public ArrayMap<String, MarketProduct> getSelectedMap() {
		return selectedMap;
	}

	public ArrayMap<String, MarketProduct> getDelSelectedMap() {
		return delSelectedMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryClickListener listener;
		ViewHolder viewHolder;
		// One click listener is created per row view and stored in the view under the checkbox's
		// id as tag key, beside the ViewHolder in the default tag. A recycled row gets both back
		// without allocating.
		if (convertView == null) {
			listener = new CategoryClickListener();
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_list_category_goods_attr, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_category_goods_title);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.item_category_goods_type);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_category_goods_image);
			viewHolder.checkView = (ImageView) convertView.findViewById(R.id.iv_checkbox);
			viewHolder.categoryView = (AutoWrapView) convertView.findViewById(R.id.iv_category_container);
			viewHolder.dividerView = convertView.findViewById(R.id.v_divider);
			convertView.setTag(viewHolder);
			convertView.setOnClickListener(listener);
			convertView.setTag(viewHolder.checkView.getId(), listener);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			listener = (CategoryClickListener) convertView.getTag(viewHolder.checkView.getId());
		}
		// refresh points the row's listener at the current position and views, so a click on a
		// recycled row toggles the product now shown, not the one it was first built for.
		listener.refresh(viewHolder.categoryView, viewHolder.checkView, position);

		MarketProduct mo = dataList.get(position);
		viewHolder.titleView.setText(mo.getTitle());
		// The type label is one of two fixed strings, chosen by isSelfGoods().
		if (mo.isSelfGoods()) {
			viewHolder.typeView.setText("自营商品");
		} else {
			viewHolder.typeView.setText("代销商品");
		}
		ImageLoaderUtil.displayImage(context, mo.getIndex_image(), viewHolder.imageView, getDisplayImageOptions());
		// The row is measured first when the checkbox has no measured width yet, since the
		// subtraction needs those sizes. Example: parent 1080 px, divider left margin 30, row
		// paddings 20 and 20, checkbox 60 and image 200 give 1080-30-20-20-60-200 = 750.
		if (autoViewWidth == 0) {
			if (viewHolder.checkView.getMeasuredWidth() == 0) {
				ViewUtils.measureView(convertView);
			}
			int margin = 0;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.dividerView.getLayoutParams();
			margin = lp.leftMargin;
			autoViewWidth = parent.getMeasuredWidth() - margin - convertView.getPaddingLeft()
					- convertView.getPaddingRight() - viewHolder.checkView.getMeasuredWidth() - viewHolder.imageView.getMeasuredWidth();
		}
		addCategoryView(viewHolder.categoryView, viewHolder.checkView, mo);
		return convertView;
	}

	/**
	 * Clears and rebuilds the row's labels: one per category in the product's list, then one for
	 * the edited category if the product is in selectedMap. It then sets the checkbox image from
	 * that same membership test.
	 */
	final void addCategoryView(AutoWrapView categoryView, ImageView checkBox, MarketProduct mo) {
		categoryView.removeAllViews();
		if (mo.getCategory_list() != null && mo.getCategory_list().size() != 0) {
			for (Category categoryInfo : mo.getCategory_list()) {
				TextView txView = new TextView(context);
				txView.setSingleLine(true);
				txView.setEllipsize(TextUtils.TruncateAt.END);
				txView.setBackgroundResource(R.drawable.shape_category_label);
				txView.setTextColor(Color.BLACK);
				// Text size is set before measureText, so the paint measures at label size.
				txView.setTextSize(categoryLabelTxtSize);
				txView.setGravity(Gravity.CENTER);
				txView.setText(categoryInfo.getName());
				int txWidth = (int) txView.getPaint().measureText((Util.isEmpty(categoryInfo.getName()) ? ""
						: categoryInfo.getName()));
				// A label whose text is at least autoViewWidth wide gets a fixed width and is cut
				// with an ellipsis. Example: 800 px of text with autoViewWidth 750 gives 750 minus
				// the label's left and right padding.
				if (txWidth >= autoViewWidth) {
					txWidth = autoViewWidth - txView.getPaddingLeft() - txView.getPaddingRight();
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(txWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
					txView.setLayoutParams(lp);
				}
				categoryView.addView(txView);
			}
		}
		// The edited category's label comes from selectedMap rather than from the product's own
		// category list, so a toggle shows or removes it at once.
		if (selectedMap.get(mo.getWk_itemid()) != null) {
			TextView txView = new TextView(context);
			txView.setSingleLine(true);
			txView.setEllipsize(TextUtils.TruncateAt.END);
			txView.setBackgroundResource(R.drawable.shape_category_label);
			txView.setTextColor(Color.BLACK);
			txView.setTextSize(categoryLabelTxtSize);
			txView.setGravity(Gravity.CENTER);
			txView.setText(editCategory.getName());
			int txWidth = (int) txView.getPaint().measureText((Util.isEmpty(editCategory.getName()) ? ""
					: editCategory.getName()));
			if (txWidth >= autoViewWidth) {
				txWidth = autoViewWidth - txView.getPaddingLeft() - txView.getPaddingRight();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(txWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				txView.setLayoutParams(lp);
			}
			categoryView.addView(txView);
		}
		checkBox.setImageDrawable(selectedMap.get(mo.getWk_itemid()) != null ? checkedDrawable
				: noCheckedDrawable);
	}

	/**
	 * Holds the views and position of the row it is attached to; refresh must run on each bind
	 * before a click can hit the right product.
	 */
	private class CategoryClickListener implements View.OnClickListener {
		AutoWrapView categoryView;
		private ImageView checkBox;
		private int position;

		void refresh(AutoWrapView categoryView, ImageView checkBox, int position) {
			this.categoryView = categoryView;
			this.checkBox = checkBox;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Toggle rules by wk_itemid: a seeded product clicked off goes into delSelectedMap,
			// and clicking it on again takes it back out. A product not seeded only enters or
			// leaves selectedMap. Example: seeded A clicked twice ends in selectedMap and not in
			// delSelectedMap.
			MarketProduct productInfo = dataList.get(position);
			if (selectedMap.get(productInfo.getWk_itemid()) != null) {  //已经选择
				selectedMap.remove(productInfo.getWk_itemid());
				if (oldSelectedMap.get(productInfo.getWk_itemid()) != null  //原始包含,就标记为需删除
						) {
					delSelectedMap.put(productInfo.getWk_itemid(), productInfo);
				}
			} else {
				selectedMap.put(productInfo.getWk_itemid(), productInfo);
				if (delSelectedMap.get(productInfo.getWk_itemid()) != null) { //已标记删除的,取消删除
					delSelectedMap.remove(productInfo.getWk_itemid());
				}
			}
			// Redraws only this row's labels and checkbox from the updated maps, without notifying
			// the adapter.
			addCategoryView(categoryView, checkBox, productInfo);

		}
	}

    static class ViewHolder {
        TextView titleView;
        TextView typeView;
        ImageView imageView;
        ImageView checkView;
        AutoWrapView categoryView;
        View dividerView;
    }
}
