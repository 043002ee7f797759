/*
 * Handles taps on a recommended product in the no-results list. It records a search statistic
 * tagged "recommend" and passes the row's position and bound product to the holder's onItemClick.
 * Nothing happens when the holder has no product.
 */
package com.wellatra.seltelor.module.search.adapter;

import android.view.View;

import com.wellatra.seltelor.istatistics.IStatistics;

class RecommendItemClickListener implements View.OnClickListener {

    final GlobalSearchEmptyAdapter.RecommendProductViewHolder holder;
    /**
     * Fixed when the listener is created during bind, so it always matches that bind's row.
     */
    final int position;

    RecommendItemClickListener(GlobalSearchEmptyAdapter.RecommendProductViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.product != null) {
            IStatistics.getInstance(holder.context).pageStatisticWithSearch(null,
                    "recommend");
            holder.onItemClick(position, holder.product);
        }
    }

}
