/*
 * Routes pull gestures on a CashMessageActivityV2 list. Pulling down loads the next page when the
 * activity's list holds more than three items, and otherwise reloads from the start. Pulling up
 * always reloads.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class CashMessageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final CashMessageActivityV2 activity;

    CashMessageRefreshListener(final CashMessageActivityV2 owner){
        activity = owner;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
        if(activity.list.size() > 3){
            activity.load_more();
        }else{
            activity.refresh();
        }
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        activity.refresh();
    }
}
