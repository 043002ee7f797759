/*
 * Click handler for one coupon row. On each click it reads the row's current layout position and
 * takes the coupon at that index in the adapter's data list. It then reports the row view and that
 * coupon's pid to the adapter's item-click listener.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatra.seltelor.entities.CouponItem;

class CouponItemClickListener implements android.view.View.OnClickListener {

    final ShopCouponAdapter adapter;
    final RecyclerView.ViewHolder holder;

    CouponItemClickListener(ShopCouponAdapter outerClass, RecyclerView.ViewHolder holder) {
        this.adapter = outerClass;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens rather than stored at bind time, so the
        // lookup tracks rows that have since moved.
        int position = holder.getLayoutPosition();
        CouponItem item = adapter.mDatas.get(position);
        adapter.mOnItemClickLitener.onItemClick(holder.itemView, item.getCouponInfo().getPid());
    }
}
