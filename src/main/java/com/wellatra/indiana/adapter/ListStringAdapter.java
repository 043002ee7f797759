/*
 * Shows a menu of plain strings in rows at least 48dp tall, and marks one selected row with orange
 * text and a check drawable at its right end. The selected index lives in the adapter and is read
 * on every bind. setSelectedPosition does not refresh the list, so callers must notify the adapter
 * after changing it.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;

public class ListStringAdapter extends CustomBaseAdapter<String> {

    /**
     * Starts at 0, so the first entry is marked until another selection is set.
     */
    private int selectedPosition = 0;
    private Drawable selectedDrawable;
    private int minHeight;

    public ListStringAdapter(Activity context) {
        super(context);
        minHeight = DensityUtil.dp2px(context,48);
        // One drawable instance is loaded here and placed on whichever row is currently selected.
        selectedDrawable = context.getResources().getDrawable(R.drawable.bill_selected);
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListStringViewHolder holder;
        if (convertView == null) {
            holder = new ListStringViewHolder(this);

            convertView = inflater.inflate(R.layout.adapter_cloud_good_type_menu_item_indiana, null);
            // Set only at inflation, since a recycled row already carries the minimum height.
            convertView.setMinimumHeight(minHeight);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameTxtView);

            convertView.setTag(holder);
        } else {
            holder = (ListStringViewHolder) convertView.getTag();
        }

        holder.nameView.setText(dataList.get(position));

        // Both branches set the colour and the drawable, so a recycled row never keeps a stale
        // mark.
        if(selectedPosition == position){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.common_orange));
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
        }else{
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return convertView;
    }
}
