/*
 * Builds a paging grid from lazy_gridview: a LazyScrollView that holds a non-scrolling grid and a
 * footer with a spinner and a label. When the scroll view calls onBottom while the footer is in
 * the normal state and a load-more listener is set, the footer switches to loading and loadMore is
 * called. The caller must answer with onLoadMoreComplete, which moves the footer to finished or
 * back to normal. Until then, further bottom events are ignored, so each loadMore gets at most one
 * call in flight.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class LazyGridView extends LinearLayout implements LazyScrollView.OnScrollListener{

    private GridViewNoScroll gridView;
    private ListAdapter adapter;

    private View loading;
    private TextView loadMoreTxt;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Holds one of the ILoadMoreViewState values and is the only gate onBottom checks.
     */
    private int mState;//0:加载更多，1：加载中，2：加载完毕

    public interface OnLoadMoreListener {
        void loadMore();//上拉加载
    }
    public interface ILoadMoreViewState{
        int LMVS_NORMAL = 0;//默认
        int LMVS_LOADING = 1;//加载中
        int LMVS_OVER = 2;//完毕
    }

    public LazyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LazyGridView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // In the layout editor preview nothing is inflated, so gridView, loading and loadMoreTxt
        // stay null there.
        if (!isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.lazy_gridview, this);
            LazyScrollView scrollview = (LazyScrollView) findViewById(R.id.lazyScrollView);
            scrollview.setOnScrollListener(this);
            gridView = (GridViewNoScroll) findViewById(R.id.gridView);
            loading = findViewById(R.id.loading);
            loadMoreTxt = (TextView) findViewById(R.id.load_more_tv);
            updateLoadMoreViewState(ILoadMoreViewState.LMVS_NORMAL);
        }
    }
    /**
     * Loading shows only the spinner. Normal and over both show the label, each with its own text.
     * mState is assigned for any int, so a value outside the three cases changes the state without
     * touching the views.
     */
    private void updateLoadMoreViewState(int state){
        switch (state) {
            case ILoadMoreViewState.LMVS_NORMAL:
                loading.setVisibility(GONE);
                loadMoreTxt.setVisibility(VISIBLE);
                loadMoreTxt.setText("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");
                break;
            case ILoadMoreViewState.LMVS_LOADING:
                loading.setVisibility(VISIBLE);
                loadMoreTxt.setVisibility(GONE);
                break;
            case ILoadMoreViewState.LMVS_OVER:
                loading.setVisibility(GONE);
                loadMoreTxt.setVisibility(VISIBLE);
                loadMoreTxt.setText("\u5168\u90e8\u52a0\u8f7d\u5b8c\u6bd5");
                break;
        }
        mState = state;
    }

    /**
     * Passing true leaves the footer finished, and onBottom then does nothing, because only a
     * later call with false restores the normal state.
     */
    public void onLoadMoreComplete(boolean isOver){
        if(isOver){
            updateLoadMoreViewState(ILoadMoreViewState.LMVS_OVER);//全部加载完
        }else{
            updateLoadMoreViewState(ILoadMoreViewState.LMVS_NORMAL);//上拉加载更多
        }
    }
    /**
     * Top and mid-scroll events are not used; only onBottom drives paging.
     */
    @Override
    public void onTop() {

    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onBottom() {
        //加载更多
       if(mState==ILoadMoreViewState.LMVS_NORMAL && onLoadMoreListener!=null){
           updateLoadMoreViewState(ILoadMoreViewState.LMVS_LOADING);
           onLoadMoreListener.loadMore();
       }
    }

    public int getGridViewId() {
        return gridView.getId();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter is kept here so getAdapter returns exactly what was set on the inner grid.
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        gridView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        gridView.setOnItemClickListener(onItemClickListener);
    }
}
