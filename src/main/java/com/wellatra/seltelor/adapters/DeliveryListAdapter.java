/*
 * Shows each OrderFreightBalance as a two-line row from the platform's simple_list_item_2 layout,
 * with the name on the first line and the formatted fee on the second. Row views are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.OrderFreightBalance;

/**
 * 配送方式列表: 名称和运费
 */
public class DeliveryListAdapter extends CustomBaseAdapter<OrderFreightBalance> {

    public DeliveryListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout root's own layout params are not
            // applied to the row.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);
            holder.nameView = (TextView) convertView.findViewById(android.R.id.text1);
            holder.priceView = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set when it was created, since every row
            // this adapter inflates gets one.
            holder = (ViewHolder) convertView.getTag();
        }

        OrderFreightBalance balance = dataList.get(position);
        holder.nameView.setText(balance.getName());
        holder.priceView.setText(balance.getFormatFee());
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView priceView;
    }
}
