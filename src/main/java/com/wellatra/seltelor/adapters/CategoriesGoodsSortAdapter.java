/*
 * Shows goods in a drag-sortable list for changing their order. Each row shows the title, a
 * self-run or consignment label, sale price, commission, sales and favourite counts, and the
 * product image. DragSortListView calls drop(from, to) when a drag ends. The item is then moved
 * within the adapter's list, the list is refreshed and isEdit reports true.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.view.MoneyTextView;
import com.wellatra.seltelor.view.dragsortlistview.DragSortListView;

/**
 * @Description: 商品管理页,调整商品顺序适配器
 * 
 */
public class CategoriesGoodsSortAdapter extends
		CustomBaseAdapter<MarketProduct> implements DragSortListView.DropListener {

	/**
	 * Starts false and is set only by drop, never back to false, so it stays true even after later
	 * drops restore the first order.
	 */
	private boolean isEdit;

	public CategoriesGoodsSortAdapter(Activity activity) {
		super(activity);
	}

	public boolean isEdit() {
		return isEdit;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoriesGoodsSortHolder holder;
		if (convertView == null) {
			holder = new CategoriesGoodsSortHolder();
			convertView = inflater.inflate(
					R.layout.adapter_category_goods_sort_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.nameTxtView);
			holder.typeLabel = (TextView) convertView
					.findViewById(R.id.goodsTypeLabelTxtView);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.productImgView);
			holder.content = (TextView) convertView
					.findViewById(R.id.contentTxtView);
			holder.commission = (MoneyTextView) convertView
					.findViewById(R.id.commsionTxtView);
			holder.salePrice = (MoneyTextView) convertView
					.findViewById(R.id.salePriceTxtView);
			convertView.setTag(holder);
		} else {
			holder = (CategoriesGoodsSortHolder) convertView.getTag();
		}
		MarketProduct data = dataList.get(position);
		holder.name.setText(data.getTitle());
		// The label depends only on isSelfGoods: true gives the self-run label, anything else the
		// consignment label.
		if (data.isSelfGoods()) {
			holder.typeLabel.setText("自营商品");
		} else {
			holder.typeLabel.setText("代销商品");
		}
		holder.salePrice.setShowMoney(data.getSale_price());
		holder.commission.setShowMoney(data.getCommission());
		holder.content.setText("销量：" + data.getSales_num() + " 收藏："
				+ data.getUser_collection_num());
		ImageLoaderUtil.displayImage(context, data.getIndex_image(),
				holder.productImage, getDisplayImageOptions());
		return convertView;
	}

	class CategoriesGoodsSortHolder {
		ImageView productImage;
		TextView name;
		TextView typeLabel;
		MoneyTextView salePrice;
		MoneyTextView commission;
		TextView content;
	}

	/**
	 * A drop onto the same position changes nothing and leaves isEdit untouched.
	 */
	@Override
	public void drop(int from, int to) {
		if (from != to) {
			// The item is removed first and then inserted at to, counted in the shortened list:
			// for [A,B,C,D] with from 1 and to 3, removing B gives [A,C,D] and adding at 3 gives
			// [A,C,D,B].
			MarketProduct item = dataList.get(from);
			getDataList().remove(from);
			getDataList().add(to, item);
			// Refreshes the rows so the new order shows at once.
			notifyDataSetChanged();
			isEdit = true;
		}
	}
}
