/*
 * A ListView that loads older records from the top. Its non-selectable header shows a prompt, a
 * spinner, or a no-more-data message. A call to onTop in the normal state switches the header to
 * loading and asks the roll listener for data. The caller must then call onLoadMoreComplete, which
 * returns the view to normal or moves it to the over state. The over state blocks further loads
 * until a later onLoadMoreComplete(false).
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

public class TopLoadMoreLisView extends ListView {
    private final String LOAD_MORE_TXT = "下拉加载更多消息记录";
    private final String NO_DATA_TXT = "无更多消息记录";
    private TextView load_more_tv;
    private View loadingView;
    /**
     * Holds one of the ILoadMoreViewState codes; only NORMAL lets onTop start a load.
     */
    private int mState;
    private View mHeadView;

    TopLoadMoreLisView$OnRollListener onRollListener;

    int mFirstItemIndex = -1;
    private String loadMoreTxt = LOAD_MORE_TXT;
    private String noDataTxt = NO_DATA_TXT;
    private boolean isHiddenHeadWhenComplete = false;

    public TopLoadMoreLisView(Context context) {
        super(context);
        init();
    }

    public TopLoadMoreLisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopLoadMoreLisView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init();
    }

    private void init() {
        initHeadView();
        setOnScrollListener(new TopLoadMoreScrollListener(this));
    }

    private void initHeadView() {
        // In the layout editor no header is inflated, so the header fields stay null.
        if (isInEditMode())
            return;
        mHeadView = LayoutInflater.from(getContext()).inflate(
                R.layout.more_loading_top, null);
        loadingView = mHeadView.findViewById(R.id.loading);
        load_more_tv = (TextView) mHeadView.findViewById(R.id.load_more_tv);
        updateLoadMoreViewState(TopLoadMoreLisView$ILoadMoreViewState.LMVS_NORMAL);
        // Passing isSelectable as false keeps the header from being selected or clicked as a list
        // item.
        addHeaderView(mHeadView, null, false);
    }

    private void updateLoadMoreViewState(int status) {
        switch (status) {
            case TopLoadMoreLisView$ILoadMoreViewState.LMVS_NORMAL:
                loadingView.setVisibility(View.GONE);
                load_more_tv.setVisibility(View.VISIBLE);
                load_more_tv.setText(loadMoreTxt);
                break;
            case TopLoadMoreLisView$ILoadMoreViewState.LMVS_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                load_more_tv.setVisibility(View.GONE);
                break;
            case TopLoadMoreLisView$ILoadMoreViewState.LMVS_OVER:
                loadingView.setVisibility(View.GONE);
                load_more_tv.setVisibility(View.VISIBLE);
                load_more_tv.setText(noDataTxt);
                break;
        }
        // The code is stored even when it matched no case, and in that case the views are left
        // unchanged.
        mState = status;
    }

    /**
     * 完成加载更多事件
     *
     * @param isBottom 是否到底
     */
    public void onLoadMoreComplete(boolean isBottom) {
        // When hiding is enabled, the header disappears here and becomes visible again in onTop.
        if (isHiddenHeadWhenComplete) {
            mHeadView.setVisibility(View.GONE);
        }
        if (isBottom) {
            updateLoadMoreViewState(TopLoadMoreLisView$ILoadMoreViewState.LMVS_OVER);
        } else {
            updateLoadMoreViewState(TopLoadMoreLisView$ILoadMoreViewState.LMVS_NORMAL);
        }
    }


    Handler handler = new Handler();
    Runnable runnable = new TopLoadMoreRunnable(this);

    /**
     * 到顶事件
     */
    public void onTop() {
        // In the loading or over state, or with no listener, this does nothing. Switching to
        // loading before the callback stops a second top event from firing it again.
        if (mState == TopLoadMoreLisView$ILoadMoreViewState.LMVS_NORMAL && onRollListener != null) {
            mHeadView.setVisibility(View.VISIBLE);
            updateLoadMoreViewState(TopLoadMoreLisView$ILoadMoreViewState.LMVS_LOADING);
            onRollListener.onTop();
        }
    }

    /**
     * 获取头部高度
     */
    public int getHeaderViewHeight() {
        // Returns zero before the header has been measured or when no header was inflated.
        return mHeadView == null ? 0 : mHeadView.getMeasuredHeight();
    }

    public String getLoadMoreTxt() {
        return loadMoreTxt;
    }

    public void setLoadMoreTxt(String loadMoreTxt) {
        // The new prompt appears only the next time the state becomes normal; the current label is
        // not refreshed.
        this.loadMoreTxt = loadMoreTxt;
    }

    public String getNoDataTxt() {
        return noDataTxt;
    }

    public void setNoDataTxt(String noDataTxt) {
        // Like the prompt text, this applies only on the next switch to the over state.
        this.noDataTxt = noDataTxt;
    }

    /**
     * 完成加载更多后是否隐藏头部View
     */
    public boolean isHiddenHeadWhenComplete() {
        return isHiddenHeadWhenComplete;
    }

    public void setHiddenHeadWhenComplete(boolean isHiddenHeadWhenComplete) {
        this.isHiddenHeadWhenComplete = isHiddenHeadWhenComplete;
    }

    public void setOnRollListener(TopLoadMoreLisView$OnRollListener l) {
        onRollListener = l;
    }
}
