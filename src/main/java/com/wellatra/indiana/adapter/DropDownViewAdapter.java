/*
 * Renders a static drop-down menu of ExpandTabViewData entries; each row shows its text, and the
 * highlighted entry also shows a check icon. Rows are at least 48dp tall. Each row reuses a
 * DropDownViewAdapter$ViewHolder kept in its tag.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.view.MultiExpandView.ExpandTabViewData;

/**
 * <ul>
 * <li><b>DropDownViewAdapter</b> 静态下拉菜单的适配器额</li>
 * </ul>
 */
public class DropDownViewAdapter extends CustomBaseAdapter<ExpandTabViewData> {

    /**
     * Minimum row height in pixels, converted from 48dp once in the constructor.
     */
    private int minHeight = 0;

    public DropDownViewAdapter(Activity activity) {
        super(activity);
        minHeight = DensityUtil.dp2px(activity,48);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpandTabViewData result = dataList.get(position);

        DropDownViewAdapter$ViewHolder holder;
        if (convertView == null) {
            holder = new DropDownViewAdapter$ViewHolder(this);
            convertView = inflater.inflate(R.layout.adapter_dropdown_view_item, null);
            // Set only at inflation, since a recycled row already carries the minimum height.
            convertView.setMinimumHeight(minHeight);

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);

            convertView.setTag(holder);
        } else {
            holder = (DropDownViewAdapter$ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(result.getShowText());

        // A hilite of 1 takes index 1 of the entry's text-colour and check-icon arrays; any other
        // value takes colour index 0 and hides the icon. Both arrays therefore need two entries
        // for highlighted rows.
        if(result.getHilite()==1){
            holder.tv_name.setTextColor(result.getTextColor()[1]);
            holder.iv_select.setImageResource(result.getCheckIconResId()[1]);
            holder.iv_select.setVisibility(View.VISIBLE);
        }else{
            holder.tv_name.setTextColor(result.getTextColor()[0]);
            // GONE frees the icon's space; the image itself is left unchanged because it is
            // hidden.
            holder.iv_select.setVisibility(View.GONE);
        }

        return convertView;
    }
}
