/*
 * Stops a row's banner auto-scroll when the ListView moves that row's view to its scrap heap, so
 * rows scrolled out of use stop cycling. Only views tagged with a
 * GoodsCategoriesAdapter.ViewHolder are touched.
 */
package com.wellatra.seltelor.market.shoppingguide;

import android.view.View;
import android.widget.AbsListView;

import com.wellatra.seltelor.adapters.GoodsCategoriesAdapter;

class ScrapHeapRecyclerListener implements AbsListView.RecyclerListener {

    final CategoriesFragment fragment;

    ScrapHeapRecyclerListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMovedToScrapHeap(View view) {

        if (view != null && view.getTag() != null && view.getTag() instanceof GoodsCategoriesAdapter.ViewHolder) {
            // 停止自动滚动
            GoodsCategoriesAdapter.ViewHolder viewHolder = (GoodsCategoriesAdapter.ViewHolder) view.getTag();
            // A holder may have no banner layout, and then there is nothing to stop.
            if (viewHolder.bannerLayout != null) {
                viewHolder.bannerLayout.stopAutoScroll();
            }
        }
    }
}
