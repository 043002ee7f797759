/*
 * RecyclerView with pull-down and scroll-to-end refresh. onTouchEvent measures a downward pull
 * that begins at the top and starts a header refresh once the pull passes refreshDistance.
 * FooterScrollListener calls onFooterReached when a downward scroll hits the bottom. Only one
 * refresh runs at a time, and while it runs onDraw paints the inflated header or footer over the
 * list. Callers end it with onRefreshComplete, or with onLoadNoMoreComplete, which also stops
 * footer loads until the next header refresh.
 */
package com.wellatra.indiana.view.UIComponent.ExRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

public class ExRecyclerView extends RecyclerView {

    private OnRefreshListener onRefreshListener;
    private View headerView;
    private View footerView;
    private boolean headerRefreshing = false;
    private boolean footerRefreshing = false;
    /**
     * Set once the last page is loaded; it blocks footer refreshes until a header refresh clears
     * it.
     */
    private boolean noMore = false;
    /**
     * Touch Y where the pull started, or -1 while the list is away from its top or no gesture is
     * tracked.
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
        // A pull of 60 dp is needed, which is 120 px on a density of 2.0.
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        addOnScrollListener(new FooterScrollListener(this));
    }

    public void setHeaderView(int layoutId) {
        headerView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    public void setFooterView(int layoutId) {
        footerView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void onRefreshComplete() {
        headerRefreshing = false;
        footerRefreshing = false;
        invalidate();
    }

    public void onLoadNoMoreComplete() {
        noMore = true;
        onRefreshComplete();
    }

    void onFooterReached() {
        // Ignored while any refresh runs or after no-more, so the repeated onScrolled calls at the
        // bottom start only one load.
        if (!headerRefreshing && !footerRefreshing && !noMore && onRefreshListener != null) {
            footerRefreshing = true;
            invalidate();
            onRefreshListener.onFooterRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull that began mid-list starts counting from the point where the list reaches
                // its top.
                if (downY < 0 && !canScrollVertically(-1)) {
                    downY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Pull measured from that start: with downY 200 and a 120 px threshold, a release
                // at 330 starts a refresh and a release at 300 does not.
                if (downY >= 0 && e.getY() - downY > refreshDistance && !headerRefreshing && !footerRefreshing
                        && onRefreshListener != null) {
                    headerRefreshing = true;
                    noMore = false;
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
        if (headerRefreshing && headerView != null) {
            drawStateView(c, headerView, 0);
        }
        if (footerRefreshing && footerView != null) {
            measureStateView(footerView);
            // The footer sits flush with the bottom edge, so it is measured first to learn its
            // height.
            drawStateView(c, footerView, getHeight() - footerView.getMeasuredHeight());
        }
    }

    private void measureStateView(View view) {
        // Width matches the list and height is the view's own wrap height, since the view is drawn
        // by hand rather than added as a child.
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, getWidth(), view.getMeasuredHeight());
    }

    private void drawStateView(Canvas c, View view, int top) {
        measureStateView(view);
        c.save();
        c.translate(0, top);
        view.draw(c);
        c.restore();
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
            if (dy > 0 && !view.canScrollVertically(1)) {
                recyclerView.onFooterReached();
            }
        }
    }
}
