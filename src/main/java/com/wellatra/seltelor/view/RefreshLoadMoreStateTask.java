/*
 * Sets the load-more footer state: 2 when loadMoreFlag is true and 0 otherwise. The flag is fixed
 * when the task is built, so the task can be run later unchanged.
 */
package com.wellatra.seltelor.view;

class RefreshLoadMoreStateTask implements Runnable {

    final RefreshLoadMoreListView listView;
    final boolean loadMoreFlag;
    
    RefreshLoadMoreStateTask(RefreshLoadMoreListView listView, boolean loadMoreFlag) {
        this.listView = listView;
        this.loadMoreFlag = loadMoreFlag;
    }
    
    @Override
    public void run() {
        if (loadMoreFlag) {
            listView.updateLoadMoreViewState(2);
        } else {
            listView.updateLoadMoreViewState(0);
        }
    }
}
