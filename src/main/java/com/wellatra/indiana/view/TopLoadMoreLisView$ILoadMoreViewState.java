package com.wellatra.indiana.view;

//常量接口
public interface TopLoadMoreLisView$ILoadMoreViewState {
    /**
     * 正常
     */
    public final int LMVS_NORMAL = 0;
    /**
     * 数据正在加载
     */
    public final int LMVS_LOADING = 1;
    /**
     * 数据已经全部加载完，没有更多数据
     */
    public final int LMVS_OVER = 2;
}
