/*
 * Callback run through onRefresh once a released pull enters loading.
 */
package com.wellatra.indiana.view;

public interface RefreshLoadMoreScrollView$IOnRefreshListener {
    public void OnRefresh();
}
