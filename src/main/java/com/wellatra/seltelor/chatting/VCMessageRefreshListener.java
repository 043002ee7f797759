/*
 * Routes pull gestures on a VCMessageActivity list. Pulling down loads the next page once the list
 * holds more than three items, and reloads from the start otherwise. Pulling up always reloads.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class VCMessageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final VCMessageActivity activity;

    VCMessageRefreshListener(final VCMessageActivity owner){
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
