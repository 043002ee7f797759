/*
 * Click handler bound to one list row that asks the order adapter to pay the order at the position
 * it was built with.
 */
package com.wellatra.indiana.adapter;

import android.view.View;

final class SetupClickListener implements View.OnClickListener {
    final SetupCenterOrderAdapter adapter;
    private final int position;

    SetupClickListener(SetupCenterOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.payOrder(position);
    }
}
