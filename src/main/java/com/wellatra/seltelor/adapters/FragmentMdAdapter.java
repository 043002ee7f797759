/*
 * Fills menu rows from int pairs, each holding an image resource id and a string resource id. Both
 * marker views are hidden on every bind. The 'new' badge is shown again only for the third row
 * when GlobalSimpleDB reports the new-shop setting as true.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.database.GlobalSimpleDB;

/**
 * 名店管理显示的adapter
 *
 */
public class FragmentMdAdapter extends BaseAdapter<int[]> {
	public FragmentMdAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FragmentMdAdapter$ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.viewgroup_md_menu_layout,
					null);
			holder = new FragmentMdAdapter$ViewHolder(this);
			holder.item_icon = (ImageView) convertView
					.findViewById(R.id.frgment_earn_menu_iv_icon);
			holder.item_label = (TextView) convertView
					.findViewById(R.id.frgment_earn_menu_tv_content);
			holder.item_e_red_package = (ImageView) convertView
					.findViewById(R.id.iv_red_pocket);
			holder.item_e_red_new = (TextView) convertView
					.findViewById(R.id.b_new);
			convertView.setTag(holder);
		} else {
			holder = (FragmentMdAdapter$ViewHolder) convertView.getTag();
		}
		// Index 0 goes to setImageResource and index 1 to setText(int), so both must be resource
		// ids; an array shorter than two throws.
		int[] material = getItem(position);
		holder.item_icon.setImageResource(material[0]);
		holder.item_label.setText(material[1]);
		// 默认隐藏
		holder.item_e_red_package.setVisibility(View.GONE);
		holder.item_e_red_new.setVisibility(View.GONE);
		// The badge is tied to position 2 itself, so it follows whatever item sits third in the
		// list.
		if (position == 2 && GlobalSimpleDB.getNewShopSetting(context)) {
			holder.item_e_red_new.setVisibility(View.VISIBLE);
		} else {
			holder.item_e_red_new.setVisibility(View.GONE);
		}
		return convertView;
	}

}
