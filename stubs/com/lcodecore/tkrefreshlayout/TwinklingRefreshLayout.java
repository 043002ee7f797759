// Stand-in for TwinklingRefreshLayout (not served by any registry): a FrameLayout around a list that asks its listener for a refresh when pulled down at the top of the list and for more when pulled up at its end.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private View targetView;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int touchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (targetView == null && getChildCount() > 0) {
            targetView = getChildAt(0);
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        addView(header.getView(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        header.getView().setVisibility(GONE);
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) {
            removeView(bottomView.getView());
        }
        bottomView = bottom;
        addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottom.getView().setVisibility(GONE);
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.getView().setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
            bottomView.reset();
            bottomView.getView().setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore && targetView != null) {
            float dy = ev.getY() - downY;
            // A refresh starts as soon as the finger moves past the touch slop, while
            // TwinklingRefreshLayout waits until the pull passes the header height and the finger
            // lifts.
            if (dy > touchSlop && !targetView.canScrollVertically(-1)) {
                startRefresh();
            } else if (dy < -touchSlop && enableLoadmore && !targetView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        if (headerView != null) {
            headerView.getView().setVisibility(VISIBLE);
        }
        if (listener != null) {
            // Reports one fraction of 1, while TwinklingRefreshLayout reports the fraction again
            // and again as the pull grows.
            listener.onPullingDown(this, 1f);
        }
        onRefresh(this);
    }

    private void startLoadMore() {
        loadingMore = true;
        if (bottomView != null) {
            // The footer is still GONE here the first time it is shown, so this height and every
            // height passed below are 0.
            float height = bottomView.getView().getHeight();
            bottomView.getView().setVisibility(VISIBLE);
            bottomView.onPullingUp(1f, height, height);
            bottomView.onPullReleasing(1f, height, height);
            bottomView.startAnim(height, height);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }
}
