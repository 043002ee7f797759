/*
 * Lists shop headline entries as one of two kinds of card. An entry with a picture URL becomes an
 * image card with a header title, and one without becomes a text card with title and subtitle. An
 * entry that Util.isEmpty reports as empty shows a placeholder layout instead. Each bind sets all
 * three layouts, so exactly one of them is visible afterwards.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 店铺头条 show图片或者 文字 列表适配器
 * 
 */
public class CShopItemListAdapter extends BaseAdapter<PictureInfo> {


	public CShopItemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 每次都重新创建item视图，不复用convertView
		if (true) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_cshop_item, null);
			holder.headImgReLay = (RelativeLayout) convertView
					.findViewById(R.id.headImgReLay);
			holder.headerTextView = (TextView) convertView
					.findViewById(R.id.headerTextView);
			holder.imgView = (ImageView) convertView
					.findViewById(R.id.imgView);
			holder.textReLay = (RelativeLayout) convertView
					.findViewById(R.id.textReLay);
			holder.titleTxtView = (TextView) convertView
					.findViewById(R.id.titleTxtView);
			holder.subtitleTexView = (TextView) convertView
					.findViewById(R.id.subtitleTexView);
			holder.itemEmptyLayout = (RelativeLayout) convertView
					.findViewById(R.id.itemEmptyLayout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PictureInfo data = getItem(position);
		// The item object itself is passed to Util.isEmpty; when that reports empty, only the
		// placeholder layout is shown.
		if (!Util.isEmpty(data)) {
			holder.itemEmptyLayout.setVisibility(View.GONE);
			// A picture URL takes precedence: the title goes to the image card's header and the
			// subtitle is not shown at all.
			if (!Util.isEmpty(data.getPictureUrl())) {
				holder.headImgReLay.setVisibility(View.VISIBLE);
				holder.textReLay.setVisibility(View.GONE);
				holder.headerTextView.setText(data.getTitle());
				ImageLoaderUtil.displayImage(context, data.getPictureUrl(),
						holder.imgView);
			} else {
				holder.headImgReLay.setVisibility(View.GONE);
				holder.textReLay.setVisibility(View.VISIBLE);
				holder.titleTxtView.setText(data.getTitle());
				holder.subtitleTexView.setText(data.getSubtitle());
			}

		} else {
			holder.headImgReLay.setVisibility(View.GONE);
			holder.textReLay.setVisibility(View.GONE);
			holder.itemEmptyLayout.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * The fields are private yet getView reads and writes them directly, which Java allows because
	 * both sit inside the same outer class.
	 */
	public class ViewHolder {
		private RelativeLayout headImgReLay;
		private TextView headerTextView;
		private ImageView imgView;
		private RelativeLayout textReLay;
		private TextView titleTxtView;
		private TextView subtitleTexView;
		private RelativeLayout itemEmptyLayout;
	}
}
