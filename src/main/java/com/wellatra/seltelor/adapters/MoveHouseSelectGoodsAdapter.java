/*
 * Lists product items, each with a selection icon. Selection is kept in selectedMap, keyed by
 * auction id, and getView picks the highlighted or normal icon by whether the row's id is in the
 * map. Rows are recycled through a view holder and a click listener kept in the row's tags, with
 * the listener given the current position on every bind. Callers read the selection with
 * getSelectedList and reset it with cleanSeletedMap.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ResponseTaobaoItemObject;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveHouseSelectGoodsAdapter extends CustomBaseAdapter<ResponseTaobaoItemObject> {

	OnCheckBoxCLicker onCheckBoxCLicker;
	/**
	 * Keyed by auction id, so one product counts once; being a HashMap, its order is not the order
	 * of the list.
	 */
	Map<String, ResponseTaobaoItemObject> selectedMap = new HashMap<String, ResponseTaobaoItemObject>();

	public MoveHouseSelectGoodsAdapter(Activity context) {
		super(context);
	}

	public MoveHouseSelectGoodsAdapter(Fragment fragment) {
		super(fragment);
	}

	/**
	 * 获取选中 的 商品数据
	 */
	public List<ResponseTaobaoItemObject> getSelectedList() {
		// Builds a new list on every call, so changing it does not change the selection.
		List<ResponseTaobaoItemObject> list = new ArrayList<ResponseTaobaoItemObject>();
		for (ResponseTaobaoItemObject item : selectedMap.values()) {
			list.add(item);
		}
		return list;
	}

	public void cleanSeletedMap() {
		selectedMap.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoveHouseSelectGoodsViewHolder viewHolder;
		MoveHouseSelectGoodsClickListener itemClick;
		if (convertView == null) {
			viewHolder = new MoveHouseSelectGoodsViewHolder(this);
			itemClick = new MoveHouseSelectGoodsClickListener(this);

			convertView = inflater.inflate(R.layout.activity_move_goods_item, null);

			viewHolder.itemLayout = convertView.findViewById(R.id.move_goods_item_layout);
			viewHolder.goodsIconView = (ImageView) convertView.findViewById(R.id.good_icon);
			viewHolder.selectIconView = (ImageView) convertView.findViewById(R.id.item_move_goods_calltype);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.good_title);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.good_price);
			viewHolder.volumeView = (TextView) convertView.findViewById(R.id.good_info);

			viewHolder.itemLayout.setOnClickListener(itemClick);
			convertView.setTag(viewHolder);
			// The listener is stored under the item layout's id, so a recycled row can get it back
			// in the else branch.
			convertView.setTag(viewHolder.itemLayout.getId(), itemClick);
		} else {
			viewHolder = (MoveHouseSelectGoodsViewHolder) convertView.getTag();
			itemClick = (MoveHouseSelectGoodsClickListener) convertView.getTag(viewHolder.itemLayout.getId());
		}

		ResponseTaobaoItemObject detail = dataList.get(position);

		// Must be reset on each bind, because a recycled row's listener still holds its old
		// position.
		itemClick.setPosition(position);

		viewHolder.titleView.setText(detail.getTitle());
		viewHolder.priceView.setText(detail.getPrice());
		// The volume number is followed by the suffix "笔".
		viewHolder.volumeView.setText(detail.getVolume() + "笔");
		// Both branches set an icon, so a recycled row never shows the previous item's selection
		// state.
		viewHolder.selectIconView.setImageResource(selectedMap.get(detail.getAuctionId()) != null ? R.drawable.share_goods_hd
				: R.drawable.share_goods_normal);

		// The icon view's layout-param width and height are passed to getDisplayImageOptions for
		// this image.
		ImageLoaderUtil.displayImage(context, detail.getImg(), viewHolder.goodsIconView, getDisplayImageOptions(
				viewHolder.goodsIconView.getLayoutParams().width, viewHolder.goodsIconView.getLayoutParams().height));

		return convertView;
	}

	public void setOnClickItem(OnCheckBoxCLicker onCheckBoxCLicker) {
		this.onCheckBoxCLicker = onCheckBoxCLicker;
	}

	/**
	 * Callback that callers register through setOnClickItem; its one method takes an int count.
	 */
	public interface OnCheckBoxCLicker {

		public void selectedCount(int count);
	}
}
