/*
 * Relays tab-bar events to ShopDistribBuyFragment. A new sort tab stores its label key and order,
 * then restarts the grid's loading; the list/grid switch goes straight to the fragment.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.view.search.SearchTabView;

class ShopDistribBuyTabListener implements SearchTabView.OnMenuSelectedListener {

    final ShopDistribBuyFragment outerFragment;

    ShopDistribBuyTabListener(ShopDistribBuyFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onMenuSelectedListener(SearchTabView.SearchTab selectedMenu, String key, String order) {
        outerFragment.label = key;
        outerFragment.orderType = order;
        // This starts a top refresh instead of requesting here, so the reload picks up the label
        // and orderType just stored.
        outerFragment.staggeredGridView.setTopRefreshing();
    }

    @Override
    public void onSwitchListGrid(String title) {
        outerFragment.switchListGrid(title);
    }
}
