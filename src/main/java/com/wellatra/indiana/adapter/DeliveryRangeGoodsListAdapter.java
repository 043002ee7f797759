/*
 * Lists the names of cart goods, one row each, and ends every row but the last with a semicolon.
 * Row views are cached in a holder stored in the view's tag. The list can be hosted by an Activity
 * or a Fragment.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.CartShopGoods;
import com.wellatra.indiana.library.R;

public class DeliveryRangeGoodsListAdapter extends CustomBaseAdapter<CartShopGoods> {

    public DeliveryRangeGoodsListAdapter(Activity context) {
        super(context);
    }

    public DeliveryRangeGoodsListAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliveryRangeGoodsViewHolder holder;
        if (convertView == null) {
            holder = new DeliveryRangeGoodsViewHolder(this);

            convertView = inflater.inflate(R.layout.adapter_delivery_range_goods_item, null);
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.goodsNameTxtView);

            convertView.setTag(holder);
        } else {
            holder = (DeliveryRangeGoodsViewHolder) convertView.getTag();
        }

        CartShopGoods goods = dataList.get(position);
        // setText runs first, so a recycled row drops its old suffix before a new one is appended.
        holder.goodsNameView.setText(goods.getGoods_title());
        // With three goods A, B and C, the rows read "A;", "B;" and "C".
        if(position == getCount() - 1){
            holder.goodsNameView.append("");
        }else{
            holder.goodsNameView.append(";");
        }

        return convertView;
    }
}
