/*
 * Opens the shop search screen for the fragment's aid, passing null for the three remaining search
 * arguments.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.view.View;

import com.wellatra.seltelor.shopmamager.index.search.ShopIndexSearchV4Activity;

class IndexFragmentSearchClickListener implements View.OnClickListener {

    final IndexFragment outerFragment;

    IndexFragmentSearchClickListener(IndexFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        ShopIndexSearchV4Activity.startActivity(outerFragment.getActivity(), outerFragment.aid, null, null, null);
    }
}
