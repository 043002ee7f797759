/*
 * Extends RecyclerView with pull-down refresh at the top, load-more at the bottom and an optional
 * pinned item drawn over the top edge. One refreshing flag is shared by both triggers, so only one
 * refresh of either kind runs until onRefreshComplete clears it. A downward drag of more than 60
 * dp, measured from the top of the list, fires onHeaderRefresh, and an optional header view is
 * drawn at the top while refreshing. Scrolling down into the end of the list fires
 * onFooterRefresh. Pinning needs pinnedEnable(true) and an adapter that extends
 * BaseRecyclerViewAdapter.
 */
package com.wellatra.seltelor.view.UIComponent.ExRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

public class ExRecyclerView extends RecyclerView {

    private OnRefreshListener onRefreshListener;
    private View headerView;
    private boolean refreshing = false;
    private boolean pinnedEnable = false;
    /**
     * Y of the point where the drag was at the top of the list, or -1 while there is no such
     * point.
     */
    private float downY = -1;
    private int refreshDistance;

    public ExRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ExRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 60 dp in pixels, e.g. 180 px at density 3.0.
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        addOnScrollListener(new FooterScrollListener(this));
        addItemDecoration(new PinnedItemDecoration(this));
    }

    public ExRecyclerView initialize(int spanCount) {
        setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        return this;
    }

    public ExRecyclerView pinnedEnable(boolean pinnedEnable) {
        this.pinnedEnable = pinnedEnable;
        return this;
    }

    public ExRecyclerView setHeaderView(int layoutId) {
        // Inflated with this as parent but not attached, so it gets its layout params yet is only
        // drawn by hand in onDraw.
        headerView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        invalidate();
    }

    boolean isPinnedEnable() {
        return pinnedEnable;
    }

    void onFooterReached() {
        if (!refreshing && onRefreshListener != null) {
            refreshing = true;
            onRefreshListener.onFooterRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press made while the list is already at the top starts a pull.
                downY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began mid-list starts measuring from the moment it reaches the top.
                if (downY < 0 && !canScrollVertically(-1)) {
                    downY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: downY 100 and a release at 300 give 200 px, which exceeds 180 px at
                // density 3.0 and starts a refresh.
                if (downY >= 0 && e.getY() - downY > refreshDistance && !refreshing && onRefreshListener != null) {
                    refreshing = true;
                    invalidate();
                    onRefreshListener.onHeaderRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // The header shows only while refreshing and scrolled to the top. It is drawn at the top
        // edge of the canvas rather than added as an item.
        if (refreshing && headerView != null && !canScrollVertically(-1)) {
            headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, getWidth(), headerView.getMeasuredHeight());
            headerView.draw(c);
        }
    }

    public interface OnRefreshListener {
        void onHeaderRefresh();

        void onFooterRefresh();
    }

    static class FooterScrollListener extends RecyclerView.OnScrollListener {
        final ExRecyclerView recyclerView;

        FooterScrollListener(ExRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // Positive dy means scrolling toward the end; with no room left to scroll further, the
            // bottom has been reached.
            if (dy > 0 && !view.canScrollVertically(1)) {
                recyclerView.onFooterReached();
            }
        }
    }

    static class PinnedItemDecoration extends RecyclerView.ItemDecoration {
        final ExRecyclerView recyclerView;
        private RecyclerView.ViewHolder pinnedHolder;
        private int pinnedPosition = NO_POSITION;

        PinnedItemDecoration(ExRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (!recyclerView.isPinnedEnable() || !(parent.getAdapter() instanceof BaseRecyclerViewAdapter) || parent.getChildCount() == 0) {
                return;
            }
            BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) parent.getAdapter();
            View firstChild = parent.getChildAt(0);
            int first = parent.getChildAdapterPosition(firstChild);
            // No pinned item is drawn while the very first item is fully in view.
            if (first == NO_POSITION || (first == 0 && firstChild.getTop() >= 0)) {
                return;
            }
            int position = first;
            // Walks back from the first visible item to the nearest pinned one; if none is found
            // there is nothing to draw.
            while (position >= 0 && !adapter.isPinnedItem(position)) {
                position--;
            }
            if (position < 0) {
                return;
            }
            // The holder is created and bound only when the pinned position changes, then reused
            // on later frames.
            if (pinnedHolder == null || pinnedPosition != position) {
                pinnedHolder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
                adapter.bindViewHolder(pinnedHolder, position);
                pinnedPosition = position;
            }
            View view = pinnedHolder.itemView;
            // Measured to the list width and drawn at the top edge over the children, since
            // onDrawOver runs after they are drawn.
            view.measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, parent.getWidth(), view.getMeasuredHeight());
            view.draw(c);
        }
    }
}
