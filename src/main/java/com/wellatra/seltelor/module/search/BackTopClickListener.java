/*
 * Forwards a tap on the back-to-top control to the owning search result fragment's backTopClick.
 */
package com.wellatra.seltelor.module.search;

import android.view.View;

class BackTopClickListener implements View.OnClickListener {

    final AbstractSearchResultFragment fragment;

    BackTopClickListener(AbstractSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.backTopClick();
    }

}
