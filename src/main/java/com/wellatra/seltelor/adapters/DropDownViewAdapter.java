/*
 * Binds the rows of a drop-down option list from ExpandTabViewData. Each newly inflated row gets a
 * minimum height of 48dp, converted to pixels once in the constructor. An item with hilite 1 uses
 * the second text color and check icon, and every other item uses the first color with the icon
 * hidden.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.view.MultiExpandView.ExpandTabViewData;

/**
 * 下拉选项列表
 */
public class DropDownViewAdapter extends CustomBaseAdapter<ExpandTabViewData> {
    private int minHeight = 0;

    public DropDownViewAdapter(Activity context) {
        super(context);
        // The dp value is converted once here, so that getView does not recompute it for every
        // row.
        minHeight = DensityUtil.dp2px(context, 48);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        ExpandTabViewData byndleSingle = dataList.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.adapter_dropdown_view_item, null);
            // Applied only on inflation; recycled rows already carry this minimum height.
            convertView.setMinimumHeight(minHeight);

            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(byndleSingle.getShowText());
        // For a selected item, getTextColor() and getCheckIconResId() need at least two entries
        // each; other items read only index 0 of the colors and never touch the icon array.
        if (byndleSingle.getHilite() == 1) {// 已选中
            viewHolder.tv_name.setTextColor(byndleSingle.getTextColor()[1]);
            viewHolder.iv_select.setImageResource(byndleSingle.getCheckIconResId()[1]);
            viewHolder.iv_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_name.setTextColor(byndleSingle.getTextColor()[0]);
            // Hiding the icon here stops a recycled row from keeping a previous selection's check
            // mark.
            viewHolder.iv_select.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_name = null;
        public ImageView iv_select = null;
    }
}
