/*
 * Adds a loading header above a ListView for fetching more entries at the top. The header holds a
 * small spinner and a text line, and a three-value state decides which of the two shows and which
 * text appears. A call to onTop in the normal state switches to loading and asks the
 * OnRollListener to refresh. The caller must then call onLoadMoreComplete, which returns to
 * normal, or to the over state when nothing is left. A scroll listener is attached at
 * construction.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TopLoadMoreLisView extends ListView {
    private static final int LMVS_NORMAL = 0;
    private static final int LMVS_LOADING = 1;
    private static final int LMVS_OVER = 2;

    private TextView loadMoreTv;
    private View loadingView;
    private LinearLayout mHeadView;
    private int mState;
    private String loadMoreTxt = "下拉加载更多消息记录";
    private String noDataTxt = "无更多消息记录";
    private boolean isHiddenHeadWhenComplete = false;
    OnRollListener onRollListener;
    int mFirstItemIndex = -1;
    Handler handler = new Handler();
    Runnable runnable = new TopLoadMoreRunnable(this);

    public TopLoadMoreLisView(Context context) {
        super(context);
        init(context);
    }

    public TopLoadMoreLisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Ten density-independent pixels in real pixels, e.g. 20 px at density 2.0.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mHeadView = new LinearLayout(context);
        mHeadView.setGravity(Gravity.CENTER);
        mHeadView.setPadding(0, padding, 0, padding);
        loadingView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loadMoreTv = new TextView(context);
        mHeadView.addView(loadingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeadView.addView(loadMoreTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        updateLoadMoreViewState(LMVS_NORMAL);
        // Not selectable, so tapping the header does not count as a click on a list item.
        addHeaderView(mHeadView, null, false);
        setOnScrollListener(new TopLoadMoreScrollListener(this));
    }

    /**
     * Loading shows only the spinner. Normal and over show only the text: the no-data text for
     * over and the load-more text otherwise.
     */
    private void updateLoadMoreViewState(int status) {
        loadingView.setVisibility(status == LMVS_LOADING ? View.VISIBLE : View.GONE);
        loadMoreTv.setVisibility(status == LMVS_LOADING ? View.GONE : View.VISIBLE);
        loadMoreTv.setText(status == LMVS_OVER ? noDataTxt : loadMoreTxt);
        mState = status;
    }

    public void onLoadMoreComplete(boolean isBottom) {
        // Hiding here is undone by the next onTop, which makes the header visible again.
        if (isHiddenHeadWhenComplete) {
            mHeadView.setVisibility(View.GONE);
        }
        updateLoadMoreViewState(isBottom ? LMVS_OVER : LMVS_NORMAL);
    }

    public void onTop() {
        // Acting only from the normal state stops a second refresh from starting while one is
        // loading, and stops all further requests once the over state is reached.
        if (mState == LMVS_NORMAL && onRollListener != null) {
            mHeadView.setVisibility(View.VISIBLE);
            updateLoadMoreViewState(LMVS_LOADING);
            onRollListener.refresh();
        }
    }

    public int getHeaderViewHeight() {
        // Zero until a layout pass has measured the header.
        return mHeadView.getMeasuredHeight();
    }

    public void setLoadMoreTxt(String loadMoreTxt) {
        this.loadMoreTxt = loadMoreTxt;
        // Re-applying the current state shows the new text at once.
        updateLoadMoreViewState(mState);
    }

    public void setNoDataTxt(String noDataTxt) {
        this.noDataTxt = noDataTxt;
        updateLoadMoreViewState(mState);
    }

    public void setHiddenHeadWhenComplete(boolean isHiddenHeadWhenComplete) {
        this.isHiddenHeadWhenComplete = isHiddenHeadWhenComplete;
    }

    public void setOnRollListener(OnRollListener onRollListener) {
        this.onRollListener = onRollListener;
    }

    public abstract static class OnRollListener {
        public abstract void refresh();

        public void onScroll() {
        }
    }
}
