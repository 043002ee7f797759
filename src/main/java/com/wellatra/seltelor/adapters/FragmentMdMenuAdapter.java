/*
 * A grid adapter that shows each item as an icon loaded from a URL with a title label. The class
 * is generic in T, but getView casts every list element to MaterialInfo, so it works only when the
 * list holds that type. Cells are recycled through a ViewHolder kept in the view's tag, and each
 * bind resets the label color and hides both badges before filling in the data.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class FragmentMdMenuAdapter<T> extends BaseAdapter<T> {
	public class ViewHolder {
		public ImageView item_icon = null;
		public TextView item_label = null;
		public ImageView item_e_red_package = null;
		public TextView item_e_red_new = null;
		public LinearLayout linLayView = null;
	}

	private float ratio;
	private int column;
	private int type;

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public void setType(int type) {
		this.type = type;
	}

	public FragmentMdMenuAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_md_gridview_item,
					null);
			holder = new ViewHolder();
			holder.item_icon = (ImageView) convertView
					.findViewById(R.id.item_icon);
			holder.item_label = (TextView) convertView
					.findViewById(R.id.item_label);
			holder.item_e_red_package = (ImageView) convertView
					.findViewById(R.id.item_e_red_package);
			holder.item_e_red_new = (TextView) convertView
					.findViewById(R.id.item_e_red_new);
			holder.linLayView = (LinearLayout) convertView
					.findViewById(R.id.linLayView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The color and the two badges are reset on each bind, so a recycled cell never keeps
		// state from an earlier position.
		holder.item_label.setTextColor(context.getResources().getColor(
				R.color.grey11));

		holder.item_e_red_package.setVisibility(View.GONE);
		holder.item_e_red_new.setVisibility(View.GONE);
		// The element is read straight from the inherited list and cast. A list holding any other
		// type throws ClassCastException here.
		MaterialInfo materialInfo = (MaterialInfo)list.get(position);

		ImageLoaderUtil.displayImage(context,
				materialInfo.getPictureUrl(), holder.item_icon);
		holder.item_label.setText(materialInfo.getTitle());
		// The icon's tag holds the bound position. The holder lives in convertView's tag, so the
		// two do not collide.
		holder.item_icon.setTag(position);

		return convertView;
	}

}
