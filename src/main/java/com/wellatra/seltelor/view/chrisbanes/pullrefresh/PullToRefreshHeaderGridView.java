/*
 * Pull-to-refresh wrapper around a grid with header and footer support. It can also stretch a
 * caller-supplied view while the user pulls from the top, using the base height set through
 * setmZoomViewHeight.
 */
package com.wellatra.seltelor.view.chrisbanes.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatra.seltelor.view.GridViewWithHealderAndFooter.GridViewWithHeaderAndFooter;

public class PullToRefreshHeaderGridView extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

    private View mZoomView;
    private int mZoomViewHeight;

    public PullToRefreshHeaderGridView(Context context) {
        super(context);
    }

    public PullToRefreshHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
        GridViewWithHeaderAndFooter gridView = new GridViewWithHeaderAndFooter(context, attrs);
        gridView.setId(android.R.id.list);
        return gridView;
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    public void setmZoomViewHeight(int zoomViewHeight) {
        mZoomViewHeight = zoomViewHeight;
    }

    @Override
    protected void onPullScroll(int scrollValue) {
        if (mZoomView != null && mZoomView.getLayoutParams() != null && scrollValue <= 0) {
            mZoomView.getLayoutParams().height = mZoomViewHeight - scrollValue;
            mZoomView.requestLayout();
        }
    }
}
