/*
 * Adds the adapter-view layer of the pull-to-refresh widget: the adapter and item-click listener
 * are forwarded to the wrapped AbsListView, an empty view is placed over it inside the wrapper
 * frame, and the base class's two readiness questions are answered from the list's scroll
 * position. The base class asks isReadyForPullStart and isReadyForPullEnd while deciding whether a
 * vertical drag should become a pull.
 */
package com.wellatra.indiana.view.chrisbanes.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Moves the empty view out of any other parent into the refreshable view's wrapper so it fills
     * the same area, then hands it to the list, which shows it while the adapter is empty. It is
     * made clickable so it consumes touches on it. A null argument only clears the list's empty
     * view.
     */
    public final void setEmptyView(View emptyView) {
        FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();
        if (emptyView != null) {
            emptyView.setClickable(true);
            ViewParent parent = emptyView.getParent();
            if (parent != refreshableViewWrapper) {
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(emptyView);
                }
                refreshableViewWrapper.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        // With no adapter, no data or no laid-out children there is nothing to scroll, so a pull
        // may start at once.
        if (view.getAdapter() == null || view.getAdapter().isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        // Ready only when the first item is shown and its top edge has not moved above the top
        // padding: a top of 0 with padding 0 passes, a top of -5 fails.
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        if (view.getAdapter() == null || view.getAdapter().isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        // Ready only when the last item is visible and its bottom sits at or above the inner
        // bottom edge; in an 800 px view with 20 px bottom padding the last child's bottom must be
        // at most 780.
        int lastItemPosition = view.getCount() - 1;
        if (view.getLastVisiblePosition() >= lastItemPosition) {
            View lastVisibleChild = view.getChildAt(view.getChildCount() - 1);
            return lastVisibleChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
        }
        return false;
    }
}
