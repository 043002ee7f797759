/*
 * Click listener bound to one bottom item; it captures that item's position and the list at
 * creation time and passes both to BuyerOrderListActivity.bottomClick on each click.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import java.util.List;

class BottomItemClickListener implements View.OnClickListener {
    final BuyerOrderListActivity activity;
    final int position;
    final List items;

    BottomItemClickListener(BuyerOrderListActivity activity, int position, List items) {
        this.activity = activity;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        activity.bottomClick(position, items);
    }
}
