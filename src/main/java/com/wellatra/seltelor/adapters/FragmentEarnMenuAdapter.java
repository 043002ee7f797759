/*
 * Builds grid cells for MaterialInfo items, sizing each icon to an equal share of the screen width
 * and loading its picture. Callers set the column count and the fallback height ratio through
 * setColumn and setRatio before cells are drawn. When the column count is below 1, the sizing step
 * is skipped. Tapping an icon broadcasts a click event through EventDispatcher that carries the
 * cell's position, read from the icon's tag.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.EventDispatcher;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

public class FragmentEarnMenuAdapter extends BaseAdapter<MaterialInfo> {
	/**
	 * Fallback height-to-width ratio for materials whose own ratio is not positive.
	 */
	private float ratio;
	/**
	 * Number of grid columns used to divide the screen width; values below 1 disable sizing.
	 */
	private int column;


	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public FragmentEarnMenuAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		FragmentEarnMenuAdapter$ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.viewgroup_earn_menu_layout,
					null);
			holder = new FragmentEarnMenuAdapter$ViewHolder(this);
			holder.item_icon = (ImageView) convertView
					.findViewById(R.id.frgment_earn_menu_iv_icon);
			holder.item_label = (TextView) convertView
					.findViewById(R.id.frgment_earn_menu_tv_content);
			convertView.setTag(holder);
		} else {
			holder = (FragmentEarnMenuAdapter$ViewHolder) convertView.getTag();
		}

		MaterialInfo material = list.get(position);
		if (column >= 1 && material != null) {
			int padding = material.getPadding();
			// Subtracts the 0.5dp gaps between columns, divides the rest evenly, then removes
			// padding on both sides. For example, with a screen of 1080px, 3 columns, gaps
			// totalling 3px and padding 10: (1080−3)/3 − 20 = 339px.
			int width = (Util.getScreenWidth((Activity) context) -
					DensityUtil.dp2px(context, 0.5f * (column - 1)))
					/ column - padding * 2;
			float ratio = material.getRatio();
			// A material ratio that is zero, negative or NaN falls back to the adapter-wide ratio.
			if (!(ratio > 0)) {
				ratio = this.ratio;
			}
			// Truncates toward zero; for example, width 339 with ratio 0.5 gives 169.
			int height = (int) (width * ratio);
			holder.item_icon.getLayoutParams().width = width;
			holder.item_icon.getLayoutParams().height = height;
			holder.item_icon.setPadding(padding, padding, padding, padding);
		}

		// Skipped when material is null, like the sizing block above.
		if (material != null) {
			ImageLoaderUtil.displayImage(context, material.getPictureUrl(),
					holder.item_icon);
		}
		// Rewritten on every bind so a recycled cell reports its new position when tapped.
		holder.item_icon.setTag(position);
		holder.item_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int position = (Integer) arg0.getTag();
				EventDispatcher.getInstance().broadcastEvent(
						EventDispatcher.ENGINE_EVT_EARN_MENU_ITEM_CLICK,
						position);
			}
		});

		return convertView;
	}
}
