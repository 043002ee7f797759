/*
 * Shows strings as menu rows of at least 48 dp, with one selected position drawn in red text with
 * a check drawable at the right and every other row in grey with no drawable. The selection is
 * kept here as a position, and setting it does not redraw the list.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.utils.DensityUtil;

public class ListStringAdapter extends CustomBaseAdapter<String> {

	/**
	 * 48 dp converted to pixels once, applied as each new row's minimum height.
	 */
	private int minHeight;
	private Drawable selectedDrawable;
	/**
	 * Starts at the first row; a value outside the list range matches no row, so nothing is
	 * highlighted.
	 */
	private int selectedPosition = 0;

	public ListStringAdapter(Activity context) {
		super(context);
		minHeight = DensityUtil.dp2px(context, 48);
		selectedDrawable = context.getResources().getDrawable(R.drawable.bill_selected);
	}

	/**
	 * Only stores the position; the caller must refresh the list for the highlight to move.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListStringViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new ListStringViewHolder();
			convertView = inflater.inflate(R.layout.adapter_cloud_good_type_menu_item, null);
			convertView.setMinimumHeight(minHeight);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameTxtView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ListStringViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText(dataList.get(position));
		//选择状态，右边的选中标志和文字的颜色变化
		if(selectedPosition == position) {
			viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.red11));
			viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
		} else {
			// Unselected rows reset both colour and drawable because a recycled view may last have
			// shown the selected row.
			viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.grey10));
			viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		return convertView;
	}

	class ListStringViewHolder {
		TextView nameView;
	}
}
