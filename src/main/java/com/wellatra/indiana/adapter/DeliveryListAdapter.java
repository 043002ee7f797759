/*
 * Shows delivery options, one row per OrderFreightBalance with its name and formatted fee. Rows
 * are built with the view-holder pattern over the inherited dataList and inflater. The two
 * constructors let either an Activity or a Fragment host the list.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.OrderFreightBalance;
import com.wellatra.indiana.library.R;

public class DeliveryListAdapter extends CustomBaseAdapter<OrderFreightBalance> {

    public DeliveryListAdapter(Activity context) {
        super(context);
    }

    public DeliveryListAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliveryViewHolder holder;
        // Views are looked up once, when a row is inflated, and cached in its tag; recycled rows
        // fetch the holder back instead.
        if (convertView == null) {
            holder = new DeliveryViewHolder(this);

            convertView = inflater.inflate(R.layout.adapter_delivery_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.deliveryNameTxtView);
            holder.priceView = (TextView) convertView.findViewById(R.id.deliveryPriceTxtView);

            convertView.setTag(holder);
        } else {
            holder = (DeliveryViewHolder) convertView.getTag();
        }

        OrderFreightBalance balance = dataList.get(position);
        holder.nameView.setText(balance.getName());
        // The fee text arrives preformatted from the entity, so no number formatting happens here.
        holder.priceView.setText(balance.getFormatFee());

        return convertView;
    }
}
