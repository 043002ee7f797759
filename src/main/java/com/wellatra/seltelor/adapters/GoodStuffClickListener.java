/*
 * Click listener holding its adapter; a click runs an empty body and changes nothing.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

class GoodStuffClickListener implements View.OnClickListener {

    final GoodStuffListAdapter2 adapter;

    GoodStuffClickListener(GoodStuffListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
