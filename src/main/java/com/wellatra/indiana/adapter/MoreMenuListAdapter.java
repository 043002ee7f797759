/*
 * Binds MenuInfo items to rows that show an icon, a name and an optional count badge. Each row's
 * child views are cached in a holder stored as the row's tag and reused when the list recycles the
 * row. An optional text colour, set before binding, applies to every row's name.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.MenuInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class MoreMenuListAdapter extends CustomBaseAdapter<MenuInfo> {

	/**
	 * Colour resource for the menu names. Zero, the default, or any non-positive value means
	 * grey15 is used.
	 */
	private int txtColorResId;

	public MoreMenuListAdapter(Activity activity) {
		super(activity);
	}

	public void setTxtColorResId(int txtColorResId) {
		this.txtColorResId = txtColorResId;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		MenuViewHolder holder = null;
		if (arg1 == null) {
			holder = new MenuViewHolder(this);
			arg1 = inflater.inflate(R.layout.adapter_more_menu_list_item, null);

			holder.iconImgView = (ImageView) arg1
					.findViewById(R.id.menuIconImgView);
			holder.menuTxtView = (TextView) arg1
					.findViewById(R.id.menuTxtView);
			holder.newMsgCountTxtView = (TextView) arg1
					.findViewById(R.id.newMsgCountTxtView);

			arg1.setTag(holder);
		} else {
			holder = (MenuViewHolder) arg1.getTag();
		}

		MenuInfo menu = dataList.get(arg0);

		holder.iconImgView.setImageResource(menu.getMenuIconResId());
		holder.menuTxtView.setText(menu.getMenuName());
		// A positive id is tried first. If resolving it throws, for example because the id names
		// no colour, the row falls back to grey15, so a recycled row never keeps an earlier
		// colour.
		if (txtColorResId > 0) {
			try {
				holder.menuTxtView.setTextColor(context.getResources().getColor(
						txtColorResId));
			} catch (Exception e) {
				e.printStackTrace();
				holder.menuTxtView.setTextColor(context.getResources().getColor(
						R.color.grey15));
			}
		} else {
			holder.menuTxtView.setTextColor(context.getResources().getColor(
					R.color.grey15));
		}

		// The badge is hidden whenever the count is empty, so a recycled row never shows another
		// item's count.
		if (!Util.isEmpty(menu.getCount())) {
			holder.newMsgCountTxtView.setText(menu.getCount());
			holder.newMsgCountTxtView.setVisibility(View.VISIBLE);
		} else {
			holder.newMsgCountTxtView.setVisibility(View.GONE);
		}

		return arg1;
	}

}
