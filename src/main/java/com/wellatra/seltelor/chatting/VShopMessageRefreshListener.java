/*
 * Maps pull gestures for VShopMessageActivity. Pulling down always asks for the next page through
 * load_more, with no check on list size. Pulling up reloads through refresh.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class VShopMessageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final VShopMessageActivity activity;

    VShopMessageRefreshListener(final VShopMessageActivity owner){
        activity = owner;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
        activity.load_more();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        activity.refresh();
    }
}
