/*
 * Forwards a tap on the empty-state button to the owning search result fragment's emptyBtnClick.
 */
package com.wellatra.seltelor.module.search;

import android.view.View;

class EmptyButtonClickListener implements View.OnClickListener {

    final AbstractSearchResultFragment fragment;

    EmptyButtonClickListener(AbstractSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emptyBtnClick();
    }

}
