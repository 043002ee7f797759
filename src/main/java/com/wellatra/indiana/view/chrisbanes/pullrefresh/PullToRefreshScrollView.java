/*
 * Wraps a ScrollView in the pull-to-refresh layout and judges readiness from its scroll offset: a
 * pull from the start needs the view scrolled to the top, and a pull from the end needs it
 * scrolled to the bottom of its single child.
 */
package com.wellatra.indiana.view.chrisbanes.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        if (child == null) {
            return true;
        }
        // With a 1500 px child in a 1000 px view, scrollY must reach 500; a child shorter than the
        // view makes the limit negative, so any offset counts as ready, as does having no child.
        return view.getScrollY() >= child.getHeight() - view.getHeight();
    }
}
