/*
 * Forwards a cashier row tap to the adapter's item listener with the position and holder captured
 * at bind time and the item id from getItemId. Shopkeeper rows are skipped, so tapping them does
 * nothing.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatra.seltelor.module.v4.entity.Cashier;

class CashierClickListener implements View.OnClickListener {

    final CashierAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    CashierClickListener(CashierAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(adapter.onItemClickListener != null && !adapter.getDataList().get(position).isShopkeeper()){
            adapter.onItemClickListener.onItemClick(holder, position, adapter.getItemId(position));
        }
    }
}
