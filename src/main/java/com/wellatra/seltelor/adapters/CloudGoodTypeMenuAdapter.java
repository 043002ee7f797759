/*
 * Shows menu names loaded from a string-array resource, with a trailing selected drawable only on
 * the row at selectedPosition (0 by default). Rows are recycled through a holder, and each bind
 * sets or clears the drawable.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;

import java.util.Arrays;

/**
 * 云货商品类型菜单适配器
 *
 */
public class CloudGoodTypeMenuAdapter extends CustomBaseAdapter<String> {

    private Drawable selectedDrawable;

    /**
     * The default of 0 marks the first menu item as selected before any call to
     * setSelectedPosition.
     */
    private int selectedPosition = 0;

    public CloudGoodTypeMenuAdapter(Activity context) {
        super(context);
        init();
    }

    private void init() {
        selectedDrawable = ContextCompat.getDrawable(context, R.drawable.bill_selected);
        // Arrays.asList gives a fixed-size list, so adding or removing items through dataList
        // throws UnsupportedOperationException.
        dataList = Arrays.asList(context.getResources().getStringArray(R.array.cloud_good_type_menu_names));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; the highlight moves on the next getView.
        this.selectedPosition = selectedPosition;
    }

    class MenuViewHolder {
        TextView nameText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null) {
            holder = new MenuViewHolder();
            convertView = inflater.inflate(R.layout.adapter_cloud_good_type_menu_item, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.nameTxtView);

            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        holder.nameText.setText(dataList.get(position));

        if (selectedPosition == position) {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
        } else {
            // Clears the drawable because a recycled row may have been the selected one before.
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
    }
}
