/*
 * Collapses the list header with a negative top padding equal to its content height. It stamps the
 * last-update text with the current local time and returns the list to view state 0.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import java.util.Date;

class RefreshHeaderUpdateTask implements Runnable {

    final RefreshLoadMoreListView listView;
    
    RefreshHeaderUpdateTask(RefreshLoadMoreListView listView) {
        this.listView = listView;
    }
    
    @Override
    public void run() {
        listView.mLastUpdateTextView.setVisibility(View.VISIBLE);
        listView.mHeadView.setPadding(0, -1 * listView.mHeadContentHeight, 0, 0);
        listView.mLastUpdateTextView.setText("最近更新:" + new Date().toLocaleString());
        listView.switchViewState(0);
    }
}
