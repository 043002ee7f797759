package com.wellatra.seltelor.home.adapter.HViewHolder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * When the row stops, reports its first fully shown goods and that goods' left edge, so the row
 * can be put back there when it is bound again.
 */
class ScrollListener extends RecyclerView.OnScrollListener {

    final FightScrollViewHolder holder;

    ScrollListener(FightScrollViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Reports only when scrolling stops and a listener is set; moving states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && holder.listener != null) {
            // The row must use a LinearLayoutManager, or this cast fails.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Gives NO_POSITION (-1) when no item is fully shown. findViewByPosition(-1) then
            // returns null, so -1 is reported with left 0.
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            View view = layoutManager.findViewByPosition(position);
            holder.listener.onViewScroll(position, view != null ? view.getLeft() : 0, holder.materialInfo);
        }
    }
}
