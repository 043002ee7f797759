/*
 * Lists goods titles one per row using the platform's single-line list item, with a semicolon
 * separating each title from the next.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.CartShopGoods;

/**
 * 不在配送范围内的商品名称列表, 以分号分隔
 */
public class DeliveryRangeGoodsListAdapter extends CustomBaseAdapter<CartShopGoods> {

    public DeliveryRangeGoodsListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView goodsNameView;
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
        }
        // The text view is looked up on every call, recycled or not, because no holder is kept.
        goodsNameView = (TextView) convertView.findViewById(android.R.id.text1);

        CartShopGoods goods = dataList.get(position);
        goodsNameView.setText(goods.getGoods_title());
        // Every row but the last gets a trailing semicolon: with three goods, rows 0 and 1 end in
        // ";" and row 2 does not.
        if (position != getCount() - 1) {
            goodsNameView.append(";");
        }
        return convertView;
    }
}
